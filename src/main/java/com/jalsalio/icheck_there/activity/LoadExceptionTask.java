/*
 * Posted by LeaveListLoadTask for any exception other than JSONException; it only hides the
 * spinner, with no message.
 */
package com.jalsalio.icheck_there.activity;

import android.view.View;

class LoadExceptionTask implements Runnable {
    final LeaveListLoadTask parent;

    LoadExceptionTask(LeaveListLoadTask leaveTask) {
        parent = leaveTask;
    }

    @Override
    public void run() {
        parent.activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
