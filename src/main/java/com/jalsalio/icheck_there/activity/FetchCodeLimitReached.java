/*
 * Handles statusCode 10019 from FetchCodeTask: closes sendCodeDialog and tells the user the SMS
 * limit is exceeded and to try tomorrow.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class FetchCodeLimitReached implements Runnable {
    final FetchCodeTask task;

    FetchCodeLimitReached(FetchCodeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.sendCodeDialog.dismiss();
        ToastUtil.show(task.activity, "您获取短信次数已超过限制，请明天再试");
    }
}
