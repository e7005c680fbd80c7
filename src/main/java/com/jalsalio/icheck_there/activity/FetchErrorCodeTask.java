/*
 * Posted by LeaveDataFetchTask when network_code is not 200: HttpUtils shows that code, then the
 * activity's progress dialog is dismissed.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.HttpUtils;

class FetchErrorCodeTask implements Runnable {
    final LeaveDataFetchTask parent;
    private final int code;

    FetchErrorCodeTask(LeaveDataFetchTask leaveTask, int errorCode) {
        parent = leaveTask;
        code = errorCode;
    }

    @Override
    public void run() {
        HttpUtils.showNetworkError(parent.activity, code);
        parent.activity.progressDialog.dismiss();
    }
}
