/*
 * Posted for statusCode 10001 after startCountdown has been called: toasts that the code was sent,
 * then closes phoneDialog.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

// Handle successful SMS dispatch
class SendCodeSentTask implements Runnable {
    final SendCodeTask task;

    SendCodeSentTask(SendCodeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ToastUtil.show(task.activity, "验证码已经发送，请注意查收");
        task.activity.phoneDialog.dismiss();
    }
}
