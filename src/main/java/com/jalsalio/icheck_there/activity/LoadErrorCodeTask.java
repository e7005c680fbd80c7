/*
 * Posted by LeaveListLoadTask when network_code is not 200: HttpUtils shows the code and the
 * spinner is hidden; item clicks are left as they were.
 */
package com.jalsalio.icheck_there.activity;

import android.view.View;

import com.jalsalio.icheck_there.utils.HttpUtils;

class LoadErrorCodeTask implements Runnable {
    final LeaveListLoadTask parent;
    private final int code;

    LoadErrorCodeTask(LeaveListLoadTask leaveTask, int errorCode) {
        parent = leaveTask;
        code = errorCode;
    }

    @Override
    public void run() {
        HttpUtils.showNetworkError(parent.activity, code);
        parent.activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
