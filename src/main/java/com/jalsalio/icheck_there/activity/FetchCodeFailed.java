/*
 * Handles statusCode 10015 from FetchCodeTask on the UI thread by closing sendCodeDialog and
 * asking the user to retry.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class FetchCodeFailed implements Runnable {
    final FetchCodeTask task;

    FetchCodeFailed(FetchCodeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.sendCodeDialog.dismiss();
        ToastUtil.show(task.activity, "验证码获取失败，请重试");
    }
}
