/*
 * Hands a non-200 network_code and validationDialog to HttpUtils.handleNetworkCode. It does not
 * dismiss the dialog itself; the finally step of the verify task posts that dismissal afterwards.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.HttpUtils;

// Handle server errors in verify
class ForgetPasswordServerErrorTask implements Runnable {
    final ForgetPasswordVerifyCodeTask task;
    private final int networkCode;

    ForgetPasswordServerErrorTask(ForgetPasswordVerifyCodeTask task, int code) {
        this.task = task;
        networkCode = code;
    }

    @Override
    public void run() {
        HttpUtils.handleNetworkCode(task.activity, task.activity.validationDialog, networkCode);
    }
}
