/*
 * Posted when the phone-change verification gets a null or empty response; shows a
 * failed-verification toast, closes verifyDialog and logs a warning.
 */
package com.jalsalio.icheck_there.activity;

import android.util.Log;

import com.jalsalio.icheck_there.utils.ToastUtil;

class VerifyCodeEmptyResponse implements Runnable {
    final PhoneChangeVerifyCodeTask task;

    VerifyCodeEmptyResponse(PhoneChangeVerifyCodeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ToastUtil.show(task.activity, "验证失败");
        // 关闭加载圈
        task.activity.verifyDialog.dismiss();
        Log.w(task.activity.tag, "返回数据为空，出现异常");
    }
}
