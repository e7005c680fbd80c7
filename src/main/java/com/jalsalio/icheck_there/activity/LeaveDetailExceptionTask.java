/*
 * Reports a LeaveDetailTask failure with no toast: hides the spinner and calls the activity's
 * showLoadError.
 */
package com.jalsalio.icheck_there.activity;

import android.view.View;

class LeaveDetailExceptionTask implements Runnable {
    final LeaveDetailTask parent;

    LeaveDetailExceptionTask(final LeaveDetailTask detailTask) {
        parent = detailTask;
    }

    @Override
    public void run() {
        parent.activity.progressBar.setVisibility(View.INVISIBLE);
        parent.activity.showLoadError();
    }
}
