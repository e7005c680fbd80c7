/*
 * Runs on the UI thread after LeaveDataFetchTask succeeds: shows a success toast, dismisses the
 * dialog, marks the chosen button, broadcasts the is_who_to_coursesignactivity action and finishes
 * the activity.
 */
package com.jalsalio.icheck_there.activity;

import android.content.Intent;

import com.jalsalio.icheck_there.utils.ToastUtil;

class LeaveHandledTask implements Runnable {
    final LeaveDataFetchTask parent;
    private final String decision;

    LeaveHandledTask(LeaveDataFetchTask leaveTask, String decisionValue) {
        parent = leaveTask;
        decision = decisionValue;
    }

    @Override
    public void run() {
        ToastUtil.showToast(parent.activity, "发送成功");
        parent.activity.progressDialog.dismiss();
        // Only "0" takes the reject branch; every other value, such as "1" or "2", sets the
        // approve text.
        if (decision.equals("0")) {
            parent.activity.rejectButton.setText("已驳回");
            parent.activity.sendBroadcast(new Intent("is_who_to_coursesignactivity"));
            parent.activity.finish();
            return;
        }
        parent.activity.approveButton.setText("已批准");
        parent.activity.sendBroadcast(new Intent("is_who_to_coursesignactivity"));
        parent.activity.finish();
    }
}
