/*
 * Handles statusCode 0 from PhoneChangeVerifyCodeTask: tells the user verification failed and to
 * re-enter or log in again, then closes verifyDialog.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class VerifyCodeAuthFailed implements Runnable {
    final PhoneChangeVerifyCodeTask task;

    VerifyCodeAuthFailed(PhoneChangeVerifyCodeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ToastUtil.show(task.activity,
                "信息验证失败，请重新进入应用或重新登陆");
        task.activity.verifyDialog.dismiss();
    }
}
