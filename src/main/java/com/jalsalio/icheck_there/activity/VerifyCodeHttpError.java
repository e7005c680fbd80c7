/*
 * Passes a non-200 network_code from PhoneChangeVerifyCodeTask, with the activity and
 * verifyDialog, to HttpUtils.showError on the UI thread.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.HttpUtils;

class VerifyCodeHttpError implements Runnable {
    final PhoneChangeVerifyCodeTask task;
    private final int errorCode;

    VerifyCodeHttpError(PhoneChangeVerifyCodeTask task, int errorCode) {
        this.task = task;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        HttpUtils.showError(task.activity, task.activity.verifyDialog, errorCode);
    }
}
