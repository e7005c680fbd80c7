/*
 * Posted when the send-code request returns a null or empty body: toasts that getting the code
 * failed, closes phoneDialog and logs the empty reply.
 */
package com.jalsalio.icheck_there.activity;

import android.util.Log;

import com.jalsalio.icheck_there.utils.ToastUtil;

// Handle empty response from server
class SendEmptyResponseTask implements Runnable {
    final SendCodeTask task;

    SendEmptyResponseTask(SendCodeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ToastUtil.show(task.activity, "获取验证码失败，请重新获取");
        task.activity.phoneDialog.dismiss();
        Log.w(task.activity.tag, "返回数据为空，容联获取验证码失败");
    }
}
