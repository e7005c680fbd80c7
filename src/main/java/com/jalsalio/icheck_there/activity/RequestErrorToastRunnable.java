/*
 * Posted by SubmitProfileRunnable for status code 1; shows a request-error toast on the settings
 * activity.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class RequestErrorToastRunnable implements Runnable
{
    final SubmitProfileRunnable task;

    RequestErrorToastRunnable(final SubmitProfileRunnable task)
    {
        this.task = task;
    }
    @Override
    public void run()
    {
        ToastUtil.show(this.task.activity, "请求异常");
    }
}
