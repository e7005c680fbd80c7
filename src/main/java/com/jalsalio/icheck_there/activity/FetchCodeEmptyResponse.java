/*
 * Posted by FetchCodeTask when the server body is null or empty; it shows a retry toast, closes
 * sendCodeDialog and logs a warning under the activity's tag.
 */
package com.jalsalio.icheck_there.activity;

import android.util.Log;

import com.jalsalio.icheck_there.utils.ToastUtil;

class FetchCodeEmptyResponse implements Runnable {
    final FetchCodeTask task;

    FetchCodeEmptyResponse(FetchCodeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ToastUtil.show(task.activity, "获取验证码失败，请重新获取");
        // 关闭加载圈
        task.activity.sendCodeDialog.dismiss();
        Log.w(task.activity.tag, "返回数据为空，返回数据为空，容联获取验证码失败");
    }
}
