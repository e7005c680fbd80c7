/*
 * Closes the phoneDialog of SendCodeTask's activity and toasts that the SMS request limit is
 * exceeded, suggesting the user try again tomorrow.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

// Handle SMS limit exceeded
class SendSmsLimitTask implements Runnable {
    final SendCodeTask task;

    SendSmsLimitTask(SendCodeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.phoneDialog.dismiss();
        ToastUtil.show(task.activity, "您获取短信次数已超过限制，请明天再试");
    }
}
