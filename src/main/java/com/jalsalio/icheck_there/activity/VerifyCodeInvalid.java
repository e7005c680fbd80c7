/*
 * Handles statusCode 10018 from PhoneChangeVerifyCodeTask: closes verifyDialog and tells the user
 * the code is expired or wrong.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class VerifyCodeInvalid implements Runnable {
    final PhoneChangeVerifyCodeTask task;

    VerifyCodeInvalid(PhoneChangeVerifyCodeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.verifyDialog.dismiss();
        ToastUtil.show(task.activity, "验证码失效或者错误");
    }
}
