/*
 * Posted by LeaveDataFetchTask with any decrypted statusCode other than 10001, and maps it to a
 * toast.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class FetchStatusErrorTask implements Runnable {
    final LeaveDataFetchTask parent;
    private final int code;

    FetchStatusErrorTask(LeaveDataFetchTask leaveTask, int errorCode) {
        parent = leaveTask;
        code = errorCode;
    }

    @Override
    public void run() {
        // Only 0, 1 and 10004 show a toast and dismiss the progress dialog; every other code
        // returns at once, leaving the dialog as it is.
        switch (code) {
            case 0:
                ToastUtil.showToast(parent.activity, "信息验证失败，请重新进入应用或重新登录");
                parent.activity.progressDialog.dismiss();
                return;
            case 1:
                ToastUtil.showToast(parent.activity, "请求异常");
                parent.activity.progressDialog.dismiss();
                return;
            case 10004:
                ToastUtil.showToast(parent.activity, "课程为空");
                parent.activity.progressDialog.dismiss();
                return;
            default:
                return;
        }
    }
}
