/*
 * Fallback for any statusCode PhoneChangeVerifyCodeTask does not list; shows a request-failed
 * toast and closes verifyDialog.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class VerifyCodeRequestFailed implements Runnable {
    final PhoneChangeVerifyCodeTask task;

    VerifyCodeRequestFailed(PhoneChangeVerifyCodeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ToastUtil.show(task.activity, "请求失败");
        task.activity.verifyDialog.dismiss();
    }
}
