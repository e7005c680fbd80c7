/*
 * Posted by GetCodeTask for statusCode 10001 after startTimer(). It closes phoneDialog and tells
 * the user the code was sent.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class GetCodeSentTask implements Runnable {
    final GetCodeTask task;

    GetCodeSentTask(GetCodeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.phoneDialog.dismiss();
        ToastUtil.show(task.activity, "验证码已经发送，请注意查收");
    }
}
