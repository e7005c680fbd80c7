/*
 * UI-thread callback for ProfileUpdateTask that closes the task's submit dialog, then shows a
 * request-error toast.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class DismissRequestErrorRunnable implements Runnable
{
    final ProfileUpdateTask task;

DismissRequestErrorRunnable(final ProfileUpdateTask task)
{
    this.task = task;
}

@Override
public void run()
{
    this.task.activity.submitDialog.dismiss();
    ToastUtil.show(this.task.activity, "请求异常");
}
}
