/*
 * Runs on the UI thread when the leave result cannot be decrypted: toasts a connection error,
 * hides the progress bar and calls showLoadError.
 */
package com.jalsalio.icheck_there.activity;

import android.view.View;

import com.jalsalio.icheck_there.utils.ToastUtil;

// Handle network error
class LeaveNetworkErrorTask implements Runnable {
    final LeaveDetailTask task;

    LeaveNetworkErrorTask(LeaveDetailTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ToastUtil.show(task.activity, "网络连接异常");
        task.activity.progressBar.setVisibility(View.INVISIBLE);
        task.activity.showLoadError();
    }
}
