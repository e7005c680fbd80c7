/*
 * Runs on the UI thread for a GetCodeTask outcome: closes phoneDialog and toasts that the SMS
 * limit is exceeded, so the user should try tomorrow.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class GetCodeSmsLimitTask implements Runnable {
    final GetCodeTask task;

    GetCodeSmsLimitTask(GetCodeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.phoneDialog.dismiss();
        ToastUtil.show(task.activity, "您获取短信次数已超过限制，请明天再试");
    }
}
