/*
 * Posted by GetCodeTask when the result field fails to decrypt. It closes phoneDialog and toasts a
 * network-connection error.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class GetCodeNetworkErrorTask implements Runnable {
    final GetCodeTask task;

    GetCodeNetworkErrorTask(GetCodeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.phoneDialog.dismiss();
        ToastUtil.show(task.activity, "网络连接异常,请检测网络");
    }
}
