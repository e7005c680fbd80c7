/*
 * Runs on the UI thread for a GetCodeTask outcome: closes the activity's phoneDialog and toasts
 * that fetching the code failed.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class GetCodeFetchFailedTask implements Runnable {
    final GetCodeTask task;

    GetCodeFetchFailedTask(GetCodeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.phoneDialog.dismiss();
        ToastUtil.show(task.activity, "验证码获取失败，请重试");
    }
}
