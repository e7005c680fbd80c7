/*
 * UI-thread toast that SubmitProfileRunnable posts after status 10001 and the local teacher
 * update, confirming the profile was saved.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class ProfileSavedRunnable implements Runnable
{
final SubmitProfileRunnable task;

ProfileSavedRunnable(final SubmitProfileRunnable task)
{
    this.task = task;
}

@Override
public void run()
{
    ToastUtil.show(this.task.activity, "个人资料设置成功");
}
}
