/*
 * Posted from FetchCodeTask's finally block, so sendCodeDialog is closed on every path the request
 * takes.
 */
package com.jalsalio.icheck_there.activity;

class FetchCodeFinally implements Runnable {
    final FetchCodeTask task;

    FetchCodeFinally(FetchCodeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // 关闭加载圈
        task.activity.sendCodeDialog.dismiss();
    }
}
