/*
 * UI-thread callback for ProfileUpdateTask: dismisses the activity's submitDialog before showing a
 * request-failed toast on the same activity.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class DismissRequestFailedRunnable implements Runnable
{
    final ProfileUpdateTask task;

DismissRequestFailedRunnable(final ProfileUpdateTask task)
{
    this.task = task;
}

@Override
public void run()
{
    this.task.activity.submitDialog.dismiss();
    ToastUtil.show(this.task.activity, "请求失败");
}
}
