/*
 * Passes a non-200 network_code from FetchCodeTask, with the activity and sendCodeDialog, to
 * HttpUtils.showError on the UI thread.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.HttpUtils;

class FetchCodeHttpError implements Runnable {
    final FetchCodeTask task;
    /**
     * Holds the network_code read on the worker thread until the UI thread runs this.
     */
    private final int errorCode;

    FetchCodeHttpError(FetchCodeTask task, int errorCode) {
        this.task = task;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        HttpUtils.showError(task.activity, task.activity.sendCodeDialog, errorCode);
    }
}
