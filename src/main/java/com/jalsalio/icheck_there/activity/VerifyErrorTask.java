/*
 * Posted by FirstLoginVerifyCodeTask for statusCode 1. It toasts that verification hit an error
 * and asks for a retry, then closes codeDialog.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class VerifyErrorTask implements Runnable {
    final FirstLoginVerifyCodeTask task;
    
    VerifyErrorTask(FirstLoginVerifyCodeTask task) {
        this.task = task;
    }
    
    public void run() {
        ToastUtil.show(task.activity, "验证出现异常，请重试");
        task.activity.codeDialog.dismiss();
    }
}
