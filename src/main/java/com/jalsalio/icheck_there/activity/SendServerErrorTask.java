/*
 * Passes a non-200 network_code and phoneDialog to HttpUtils.handleNetworkCode, then closes
 * phoneDialog itself. DismissSendDialogTask from SendCodeTask's finally step runs after it.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.HttpUtils;

// Handle server error response
class SendServerErrorTask implements Runnable {
    final SendCodeTask task;
    private final int networkCode;

    SendServerErrorTask(SendCodeTask task, int code) {
        this.task = task;
        networkCode = code;
    }

    @Override
    public void run() {
        HttpUtils.handleNetworkCode(task.activity, task.activity.phoneDialog, networkCode);
        task.activity.phoneDialog.dismiss();
    }
}
