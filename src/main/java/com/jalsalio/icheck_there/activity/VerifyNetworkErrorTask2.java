package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

// Handle verify network error
class VerifyNetworkErrorTask2 implements Runnable {
    final VerifyCodeTask2 task;

    VerifyNetworkErrorTask2(VerifyCodeTask2 task2) {
        task = task2;
    }

    @Override
    public void run() {
        // Posted when decryption of the result fails.
        task.activity.validationDialog.dismiss();
        ToastUtil.show(task.activity, "网络连接异常,请检测网络");
    }
}
