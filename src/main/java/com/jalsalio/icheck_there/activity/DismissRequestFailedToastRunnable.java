/*
 * Does the same as DismissRequestFailedRunnable: on the UI thread it closes ProfileUpdateTask's
 * submit dialog, then toasts that the request failed.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class DismissRequestFailedToastRunnable implements Runnable
{
    final ProfileUpdateTask task;

DismissRequestFailedToastRunnable(final ProfileUpdateTask task)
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
