package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

/**
 * Status 0: the login has expired. This task closes codeDialog.
 */
class InfoVerifyFailTask implements Runnable {
    final FirstLoginVerifyCodeTask task;
    
    InfoVerifyFailTask(FirstLoginVerifyCodeTask task) {
        this.task = task;
    }
    
    public void run() {
        ToastUtil.show(task.activity, "信息验证失败，请重新进入应用或重新登陆");
        task.activity.codeDialog.dismiss();
    }
}
