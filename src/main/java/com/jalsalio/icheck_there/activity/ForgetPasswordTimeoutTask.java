/*
 * Posted when the verify request returns a null or empty body: toasts a timeout with a retry
 * prompt, closes validationDialog and logs that no data came back.
 */
package com.jalsalio.icheck_there.activity;

import android.util.Log;

import com.jalsalio.icheck_there.utils.ToastUtil;

// Handle empty response from verify request
class ForgetPasswordTimeoutTask implements Runnable {
    final ForgetPasswordVerifyCodeTask task;

    ForgetPasswordTimeoutTask(ForgetPasswordVerifyCodeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ToastUtil.show(task.activity, "验证超时，请重试");
        task.activity.validationDialog.dismiss();
        Log.w(task.activity.tag, "返回数据为空，出现异常");
    }
}
