/*
 * Posted for statusCode 1 in the decrypted verify reply: toasts a generic request exception
 * message, then closes validationDialog on the UI thread.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

// Handle request error in verify
class ForgetPasswordRequestErrorTask implements Runnable {
    final ForgetPasswordVerifyCodeTask task;

    ForgetPasswordRequestErrorTask(ForgetPasswordVerifyCodeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ToastUtil.show(task.activity, "请求异常");
        task.activity.validationDialog.dismiss();
    }
}
