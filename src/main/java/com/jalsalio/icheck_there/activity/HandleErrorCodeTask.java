/*
 * Posted by LeaveHandleRequestTask when network_code is not 200; HttpUtils shows the code to the
 * user, then the activity's progress dialog is dismissed.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.HttpUtils;

class HandleErrorCodeTask implements Runnable {
    final LeaveHandleRequestTask parent;
    private final int code;

    HandleErrorCodeTask(LeaveHandleRequestTask leaveTask, int errorCode) {
        parent = leaveTask;
        code = errorCode;
    }

    @Override
    public void run() {
        HttpUtils.showNetworkError(parent.activity, code);
        parent.activity.progressDialog.dismiss();
    }
}
