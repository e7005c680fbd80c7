/*
 * Posted by LeaveHandleRequestTask with any decrypted statusCode other than 10001, and maps it to
 * a toast.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class HandleStatusErrorTask implements Runnable {
    final LeaveHandleRequestTask parent;
    private final int code;

    HandleStatusErrorTask(LeaveHandleRequestTask leaveTask, int errorCode) {
        parent = leaveTask;
        code = errorCode;
    }

    @Override
    public void run() {
        // Codes 0 and 1 share their messages with FetchStatusErrorTask, but the third case here is
        // 10012, not 10004; any code outside these three returns without dismissing the dialog.
        switch (code) {
            case 0:
                ToastUtil.showToast(parent.activity, "信息验证失败，请重新进入应用或重新登录");
                parent.activity.progressDialog.dismiss();
                return;
            case 1:
                ToastUtil.showToast(parent.activity, "请求异常");
                parent.activity.progressDialog.dismiss();
                return;
            case 10012:
                ToastUtil.showToast(parent.activity, "API请求异常");
                parent.activity.progressDialog.dismiss();
                return;
            default:
                return;
        }
    }
}
