/*
 * Toasts a request-failed message and closes phoneDialog. GetCodeTask posts this for unknown
 * status codes and for exceptions during the request.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class GetCodeRequestFailedTask implements Runnable {
    final GetCodeTask task;

    GetCodeRequestFailedTask(GetCodeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ToastUtil.show(task.activity, "请求失败");
        task.activity.phoneDialog.dismiss();
    }
}
