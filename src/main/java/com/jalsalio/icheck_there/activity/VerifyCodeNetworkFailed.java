/*
 * Used when PhoneChangeVerifyCodeTask cannot decrypt the result field; closes verifyDialog and
 * shows a network-error toast asking to check the connection.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class VerifyCodeNetworkFailed implements Runnable {
    final PhoneChangeVerifyCodeTask task;

    VerifyCodeNetworkFailed(PhoneChangeVerifyCodeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.verifyDialog.dismiss();
        ToastUtil.show(task.activity, "网络连接异常,请检测网络");
    }
}
