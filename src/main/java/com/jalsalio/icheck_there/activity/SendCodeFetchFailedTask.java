/*
 * Closes the phoneDialog of SendCodeTask's activity first, then toasts that fetching the code
 * failed and asks for a retry. It must run on the UI thread.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

// Handle code fetch failure
class SendCodeFetchFailedTask implements Runnable {
    final SendCodeTask task;

    SendCodeFetchFailedTask(SendCodeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.phoneDialog.dismiss();
        ToastUtil.show(task.activity, "验证码获取失败，请重试");
    }
}
