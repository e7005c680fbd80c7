/*
 * Fallback for any statusCode FetchCodeTask does not list; shows a plain request-failed toast and
 * closes sendCodeDialog.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class FetchCodeRequestFailed implements Runnable {
    final FetchCodeTask task;

    FetchCodeRequestFailed(FetchCodeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ToastUtil.show(task.activity, "请求失败");
        task.activity.sendCodeDialog.dismiss();
    }
}
