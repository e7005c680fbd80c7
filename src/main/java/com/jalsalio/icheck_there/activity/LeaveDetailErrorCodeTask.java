/*
 * Takes an error code along with a LeaveDetailTask: HttpUtils.showNetworkError shows it, then the
 * spinner is hidden and the activity's showLoadError runs.
 */
package com.jalsalio.icheck_there.activity;

import android.view.View;

import com.jalsalio.icheck_there.utils.HttpUtils;

class LeaveDetailErrorCodeTask implements Runnable {
    final LeaveDetailTask parent;
    private final int code;

    LeaveDetailErrorCodeTask(LeaveDetailTask detailTask, int errorCode) {
        parent = detailTask;
        code = errorCode;
    }

    @Override
    public void run() {
        HttpUtils.showNetworkError(this.parent.activity, this.code);
        this.parent.activity.progressBar.setVisibility(View.INVISIBLE);
        this.parent.activity.showLoadError();
    }
}
