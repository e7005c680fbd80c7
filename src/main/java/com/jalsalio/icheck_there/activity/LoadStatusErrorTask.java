/*
 * Receives from LeaveListLoadTask any decrypted statusCode other than 10001.
 */
package com.jalsalio.icheck_there.activity;

import android.view.View;

import com.jalsalio.icheck_there.utils.ToastUtil;

/**
 * Maps list status codes to toasts; codes not listed only hide the spinner.
 */
class LoadStatusErrorTask implements Runnable {
    final LeaveListLoadTask parent;
    private final int code;

    LoadStatusErrorTask(LeaveListLoadTask leaveTask, int errorCode) {
        parent = leaveTask;
        code = errorCode;
    }

    @Override
    public void run() {
        // INVISIBLE keeps the bar's layout space; every branch sets it, so the spinner is always
        // hidden once this runs. Here 10004 gets its own no-records toast, unlike the 10004
        // message in FetchStatusErrorTask.
        switch (code) {
            case 0:
                ToastUtil.showToast(parent.activity, "信息验证失败，请重新进入应用或重新登录");
                parent.activity.progressBar.setVisibility(View.INVISIBLE);
                return;
            case 1:
                ToastUtil.showToast(parent.activity, "请求异常");
                parent.activity.progressBar.setVisibility(View.INVISIBLE);
                return;
            case 10004:
                ToastUtil.showToast(parent.activity, "没有请假条记录");
                parent.activity.progressBar.setVisibility(View.INVISIBLE);
                return;
            default:
                parent.activity.progressBar.setVisibility(View.INVISIBLE);
                return;
        }
    }
}
