/*
 * Posted by FirstLoginVerifyCodeTask for statusCode 10018. It closes codeDialog and toasts that
 * the code is expired or wrong.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class InvalidCodeTask implements Runnable {
    final FirstLoginVerifyCodeTask task;

    InvalidCodeTask(FirstLoginVerifyCodeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.codeDialog.dismiss();
        ToastUtil.show(task.activity, "验证码失效或者错误");
    }
}
