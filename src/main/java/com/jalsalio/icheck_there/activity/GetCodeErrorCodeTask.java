/*
 * Reacts to a non-200 network_code from GetCodeTask by passing the code and phoneDialog to
 * HttpUtils.handleNetworkCode, then closes phoneDialog itself.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.HttpUtils;

class GetCodeErrorCodeTask implements Runnable {
    final GetCodeTask task;
    private final int code;

    GetCodeErrorCodeTask(GetCodeTask task, int code) {
        this.task = task;
        this.code = code;
    }

    @Override
    public void run() {
        HttpUtils.handleNetworkCode(task.activity, task.activity.phoneDialog, code);
        task.activity.phoneDialog.dismiss();

    }
}
