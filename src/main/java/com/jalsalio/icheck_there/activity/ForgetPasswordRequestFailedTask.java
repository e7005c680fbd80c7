/*
 * Fallback for verify statusCodes other than 0, 1, 10001 and 10018: toasts that the request
 * failed, then closes validationDialog on the UI thread.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

// Handle general request failure in verify
class ForgetPasswordRequestFailedTask implements Runnable {
    final ForgetPasswordVerifyCodeTask task;

    ForgetPasswordRequestFailedTask(ForgetPasswordVerifyCodeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ToastUtil.show(task.activity, "请求失败");
        task.activity.validationDialog.dismiss();
    }
}
