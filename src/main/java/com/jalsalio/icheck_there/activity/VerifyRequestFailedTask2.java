package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

// Handle general request failure in verify
class VerifyRequestFailedTask2 implements Runnable {
    final VerifyCodeTask2 task;

    VerifyRequestFailedTask2(VerifyCodeTask2 task2) {
        task = task2;
    }

    @Override
    public void run() {
        // Fallback for any unlisted status code.
        ToastUtil.show(task.activity, "请求失败");
        task.activity.validationDialog.dismiss();
    }
}
