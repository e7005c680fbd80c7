/*
 * Runs on the UI thread for a failed info check from ForgetPasswordVerifyCodeTask: shows a prompt
 * to reopen the app or log in again, then closes validationDialog.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

// Handle info verification failure
class ForgetPasswordInfoFailedTask implements Runnable {
    final ForgetPasswordVerifyCodeTask task;

    ForgetPasswordInfoFailedTask(ForgetPasswordVerifyCodeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Used for status 0.
        ToastUtil.show(task.activity, "信息验证失败，请重新进入应用或重新登陆");
        task.activity.validationDialog.dismiss();
    }
}
