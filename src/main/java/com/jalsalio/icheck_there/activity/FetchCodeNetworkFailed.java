/*
 * Used by FetchCodeTask when the result field cannot be decrypted; it closes sendCodeDialog and
 * shows a network-error toast.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class FetchCodeNetworkFailed implements Runnable {
    final FetchCodeTask task;

    FetchCodeNetworkFailed(FetchCodeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.sendCodeDialog.dismiss();
        ToastUtil.show(task.activity, "网络连接异常,请检测网络");
    }
}
