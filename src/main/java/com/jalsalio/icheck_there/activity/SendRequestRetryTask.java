package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

// Handle request error, asking the user to fetch again
class SendRequestRetryTask implements Runnable {
    final SendCodeTask task;

    SendRequestRetryTask(SendCodeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Used for status 1 when sending the code.
        task.activity.phoneDialog.dismiss();
        ToastUtil.show(task.activity, "请求出现异常，请重新获取");
    }
}
