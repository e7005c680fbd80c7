/*
 * Handles statusCode 10007 from FetchCodeTask by closing sendCodeDialog and telling the user the
 * number is already registered.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class FetchCodePhoneRegistered implements Runnable {
    final FetchCodeTask task;

    FetchCodePhoneRegistered(FetchCodeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // 关闭加载圈
        task.activity.sendCodeDialog.dismiss();
        ToastUtil.show(task.activity, "手机号码已被注册");
    }
}
