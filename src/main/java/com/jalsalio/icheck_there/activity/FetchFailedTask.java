/*
 * Posted by LeaveDataFetchTask when the POST returns an empty or null response; shows a failure
 * toast and dismisses the progress dialog.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class FetchFailedTask implements Runnable {
    final LeaveDataFetchTask parent;

    FetchFailedTask(LeaveDataFetchTask leaveTask) {
        parent = leaveTask;
    }

    @Override
    public void run() {
        ToastUtil.showToast(parent.activity, "获取失败");
        parent.activity.progressDialog.dismiss();
    }
}
