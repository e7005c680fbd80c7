/*
 * Posted by LeaveListLoadTask when decrypting the result field throws; shows a network toast and
 * hides the spinner.
 */
package com.jalsalio.icheck_there.activity;

import android.view.View;

import com.jalsalio.icheck_there.utils.ToastUtil;

class LoadNetworkErrorTask implements Runnable {
    final LeaveListLoadTask parent;

    LoadNetworkErrorTask(LeaveListLoadTask leaveTask) {
        parent = leaveTask;
    }

    @Override
    public void run() {
        ToastUtil.showToast(parent.activity, "网络连接异常,请检查网络");
        parent.activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
