/*
 * Posted by LeaveHandleRequestTask both for an empty response and for any exception it catches;
 * shows a send-failed toast and dismisses the progress dialog.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class HandleSendFailedTask implements Runnable {
    final LeaveHandleRequestTask parent;

    HandleSendFailedTask(LeaveHandleRequestTask leaveTask) {
        parent = leaveTask;
    }

    @Override
    public void run() {
        ToastUtil.showToast(parent.activity, "发送失败");
        parent.activity.progressDialog.dismiss();
    }
}
