/*
 * Posted from PhoneChangeVerifyCodeTask's finally block, so verifyDialog is closed on every path
 * the request takes.
 */
package com.jalsalio.icheck_there.activity;

class VerifyCodeFinally implements Runnable {
    final PhoneChangeVerifyCodeTask task;

    VerifyCodeFinally(PhoneChangeVerifyCodeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // 关闭加载圈
        task.activity.verifyDialog.dismiss();
    }
}
