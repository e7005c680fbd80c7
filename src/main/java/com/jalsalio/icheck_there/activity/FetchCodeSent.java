/*
 * Handles statusCode 10001 from FetchCodeTask: closes sendCodeDialog and tells the user the
 * verification code has been sent.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class FetchCodeSent implements Runnable {
    final FetchCodeTask task;

    FetchCodeSent(FetchCodeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.sendCodeDialog.dismiss();
        ToastUtil.show(task.activity, "验证码已经发送，请注意查收");
    }
}
