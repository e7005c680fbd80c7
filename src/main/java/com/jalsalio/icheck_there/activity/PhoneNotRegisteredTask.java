/*
 * Posted by SendCodeTask for statusCode 10017: closes phoneDialog and toasts that the phone number
 * is not registered.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

// Handle phone not registered
class PhoneNotRegisteredTask implements Runnable {
    final SendCodeTask task;

    PhoneNotRegisteredTask(SendCodeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.phoneDialog.dismiss();
        ToastUtil.show(task.activity, "手机号码未注册");
    }
}
