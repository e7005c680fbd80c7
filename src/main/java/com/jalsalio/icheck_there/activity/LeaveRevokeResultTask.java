/*
 * Maps a status code handed over with a LeaveDetailTask to the detail screen's state: codes 0 and
 * 1 show a toast and the load-error view, while 10013 shows a withdrawn notice in place of the
 * details.
 */
package com.jalsalio.icheck_there.activity;

import android.view.View;

import com.jalsalio.icheck_there.R;
import com.jalsalio.icheck_there.utils.ToastUtil;

class LeaveRevokeResultTask implements Runnable {
    final LeaveDetailTask parent;
    private final int code;

    LeaveRevokeResultTask(LeaveDetailTask detailTask, int errorCode) {
        parent = detailTask;
        code = errorCode;
    }

    @Override
    public void run() {
        // Any code other than these three returns at once, leaving the spinner as it is.
        switch (this.code) {
            case 0:
                ToastUtil.showToast(this.parent.activity, "信息验证失败，请重新进入应用或重新登录");
                this.parent.activity.progressBar.setVisibility(View.INVISIBLE);
                this.parent.activity.showLoadError();
                return;
            case 1:
                ToastUtil.showToast(this.parent.activity, "请求异常");
                this.parent.activity.progressBar.setVisibility(View.INVISIBLE);
                this.parent.activity.showLoadError();
                return;
            // This case hides the spinner but does not call showLoadError; it rewrites both text
            // views in main_red and calls hideViews instead.
            case 10013:
                ToastUtil.showToast(this.parent.activity, "请假条已经被撤回");
                this.parent.activity.progressBar.setVisibility(View.INVISIBLE);
                this.parent.activity.dateIntervalView.setText("请假条已经被撤回");
                this.parent.activity.hourTipView.setText("无需处理");
                this.parent.activity.dateIntervalView.setTextColor(this.parent.activity.getResources().getColor(R.color.main_red));
                this.parent.activity.hourTipView.setTextColor(this.parent.activity.getResources().getColor(R.color.main_red));
                this.parent.activity.hideViews();
                return;
            default:
                return;
        }
    }
}
