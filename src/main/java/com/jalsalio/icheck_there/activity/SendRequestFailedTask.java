package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

// Handle general request failure
class SendRequestFailedTask implements Runnable {
    final SendCodeTask task;

    SendRequestFailedTask(SendCodeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Fallback for unlisted status codes; also posted when the request throws.
        ToastUtil.show(task.activity, "请求失败");
        task.activity.phoneDialog.dismiss();
    }
}
