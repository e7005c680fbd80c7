/*
 * Posted when the send-code result cannot be decrypted: closes phoneDialog and toasts a connection
 * error that asks the user to check the network.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

// Handle network error
class SendNetworkErrorTask implements Runnable {
    final SendCodeTask task;

    SendNetworkErrorTask(SendCodeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.phoneDialog.dismiss();
        ToastUtil.show(task.activity, "网络连接异常,请检测网络");
    }
}
