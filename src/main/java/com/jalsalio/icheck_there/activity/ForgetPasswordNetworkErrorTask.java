/*
 * Posted when the verify reply's result cannot be decrypted: closes validationDialog and toasts a
 * connection error that asks the user to check the network.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

// Handle verify network error
class ForgetPasswordNetworkErrorTask implements Runnable {
    final ForgetPasswordVerifyCodeTask task;

    ForgetPasswordNetworkErrorTask(ForgetPasswordVerifyCodeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.validationDialog.dismiss();
        ToastUtil.show(task.activity, "网络连接异常,请检测网络");
    }
}
