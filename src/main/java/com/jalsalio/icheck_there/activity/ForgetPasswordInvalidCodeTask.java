/*
 * Posted by ForgetPasswordVerifyCodeTask for statusCode 10018 and run on the UI thread: closes
 * validationDialog, then toasts that the code has expired or is wrong.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

// Handle invalid verification code
class ForgetPasswordInvalidCodeTask implements Runnable {
    final ForgetPasswordVerifyCodeTask task;

    ForgetPasswordInvalidCodeTask(ForgetPasswordVerifyCodeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.validationDialog.dismiss();
        ToastUtil.show(task.activity, "验证码失效或者错误");
    }
}
