/*
 * Handles statusCode 1 from FetchCodeTask: shows a request-error toast asking to fetch again, then
 * closes sendCodeDialog.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class FetchCodeRequestError implements Runnable {
    final FetchCodeTask task;

    FetchCodeRequestError(FetchCodeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ToastUtil.show(task.activity, "请求出现异常，请重新获取");
        task.activity.sendCodeDialog.dismiss();
    }
}
