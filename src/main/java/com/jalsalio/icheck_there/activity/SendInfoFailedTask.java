/*
 * Runs on the UI thread for statusCode 0 from SendCodeTask: prompts the user to reopen the app or
 * log in again, then closes phoneDialog.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

// Handle info verification failure
class SendInfoFailedTask implements Runnable {
    final SendCodeTask task;

    SendInfoFailedTask(SendCodeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ToastUtil.show(task.activity, "信息验证失败，请重新进入应用或重新登陆");
        task.activity.phoneDialog.dismiss();
    }
}
