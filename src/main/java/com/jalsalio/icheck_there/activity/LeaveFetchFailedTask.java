/*
 * Runs on the UI thread when the leave detail request returns no data: toasts the failure, hides
 * the progress bar and calls the activity's showLoadError.
 */
package com.jalsalio.icheck_there.activity;

import android.view.View;

import com.jalsalio.icheck_there.utils.ToastUtil;

// Handle fetch leave data failure
class LeaveFetchFailedTask implements Runnable {
    final LeaveDetailTask task;

    LeaveFetchFailedTask(LeaveDetailTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ToastUtil.show(task.activity, "获取数据失败");
        task.activity.progressBar.setVisibility(View.INVISIBLE);
        task.activity.showLoadError();
    }
}
