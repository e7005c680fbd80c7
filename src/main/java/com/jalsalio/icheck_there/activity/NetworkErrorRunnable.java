/*
 * Posted by SubmitProfileRunnable when decrypting the reply fails; toasts a network-connection
 * error on the settings activity.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class NetworkErrorRunnable implements Runnable
{
    final SubmitProfileRunnable task;

NetworkErrorRunnable(final SubmitProfileRunnable task)
{
    this.task = task;
}
    @Override
public void run()
{
    ToastUtil.show(this.task.activity, "网络连接异常");
}
}
