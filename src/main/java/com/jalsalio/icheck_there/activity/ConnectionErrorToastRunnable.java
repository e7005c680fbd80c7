/*
 * Posted to the UI thread by SubmitProfileRunnable when its request throws; shows a
 * connection-error toast on that task's activity.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class ConnectionErrorToastRunnable implements Runnable
{
    final SubmitProfileRunnable task;

ConnectionErrorToastRunnable(final SubmitProfileRunnable task)
{
    this.task = task;
}

@Override
public void run()
{
    ToastUtil.show(this.task.activity, "连接出现异常，请重试");
}
}
