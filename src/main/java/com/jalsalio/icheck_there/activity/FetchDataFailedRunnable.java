/*
 * Posted by SubmitProfileRunnable when the server reply is empty; toasts a fetch-failed message on
 * the settings activity.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class FetchDataFailedRunnable implements Runnable
{
    final SubmitProfileRunnable task;

FetchDataFailedRunnable(final SubmitProfileRunnable task)
{
    this.task = task;
}
@Override
public void run()
{
    ToastUtil.show(this.task.activity, "获取数据失败");
}
}
