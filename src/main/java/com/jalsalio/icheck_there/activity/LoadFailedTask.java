/*
 * Posted by LeaveListLoadTask when the response is empty or null; shows a failure toast and hides
 * the spinner.
 */
package com.jalsalio.icheck_there.activity;

import android.view.View;

import com.jalsalio.icheck_there.utils.ToastUtil;

class LoadFailedTask implements Runnable {
    final LeaveListLoadTask parent;

    LoadFailedTask(LeaveListLoadTask leaveTask) {
        parent = leaveTask;
    }

    @Override
    public void run() {
        ToastUtil.showToast(parent.activity, "获取数据失败");
        parent.activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
