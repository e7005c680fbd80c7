/*
 * Posted by LeaveHandleRequestTask only when decrypting the reply's result field throws; shows a
 * network-error toast and dismisses the progress dialog.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class HandleNetworkErrorTask implements Runnable {
    final LeaveHandleRequestTask parent;

    HandleNetworkErrorTask(LeaveHandleRequestTask leaveTask) {
        parent = leaveTask;
    }

    @Override
    public void run() {
        ToastUtil.showToast(parent.activity, "网络连接异常");
        parent.activity.progressDialog.dismiss();
    }
}
