/*
 * Posted by SubmitProfileRunnable for status code 0; toasts that verification failed and the user
 * should re-enter the app or log in again.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class VerifyFailedMessageRunnable implements Runnable
{
    final SubmitProfileRunnable task;

VerifyFailedMessageRunnable(final SubmitProfileRunnable task)
{
    this.task = task;
}
    @Override
public void run()
{
    ToastUtil.show(this.task.activity, "信息验证失败，请重新进入应用或重新登录");
}
}
