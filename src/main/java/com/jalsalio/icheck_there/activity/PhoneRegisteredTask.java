/*
 * Posted by GetCodeTask for statusCode 10007. It closes phoneDialog and toasts that the phone
 * number is already registered.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class PhoneRegisteredTask implements Runnable {
    final GetCodeTask task;

    PhoneRegisteredTask(GetCodeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.phoneDialog.dismiss();
        ToastUtil.show(task.activity, "手机号码已被注册");
    }
}
