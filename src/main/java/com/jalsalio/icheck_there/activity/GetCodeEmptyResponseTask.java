/*
 * Handles an empty reply to the code request by toasting a retry message, closing phoneDialog and
 * logging. GetCodeTask posts this before returning.
 */
package com.jalsalio.icheck_there.activity;

import android.util.Log;

import com.jalsalio.icheck_there.utils.ToastUtil;

class GetCodeEmptyResponseTask implements Runnable {
    final GetCodeTask task;

    GetCodeEmptyResponseTask(GetCodeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ToastUtil.show(task.activity, "获取验证码失败，请重新获取");
        task.activity.phoneDialog.dismiss();
        Log.w(task.activity.TAG, "返回数据为空，容联获取验证码失败");
    }
}
