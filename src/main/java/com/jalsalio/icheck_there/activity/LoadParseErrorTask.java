/*
 * Posted by LeaveListLoadTask for any JSONException, such as a missing key; it only hides the
 * spinner.
 */
package com.jalsalio.icheck_there.activity;

import android.view.View;

class LoadParseErrorTask implements Runnable {
    final LeaveListLoadTask parent;

    LoadParseErrorTask(LeaveListLoadTask leaveTask) {
        parent = leaveTask;
    }

    @Override
    public void run() {
        parent.activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
