/*
 * Handles statusCode 1 from PhoneChangeVerifyCodeTask by showing a verification-error retry toast
 * and closing verifyDialog.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class VerifyCodeError implements Runnable {
    final PhoneChangeVerifyCodeTask task;

    VerifyCodeError(PhoneChangeVerifyCodeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ToastUtil.show(task.activity, "验证出现异常，请重试");
        // 关闭加载圈
        task.activity.verifyDialog.dismiss();
    }
}
