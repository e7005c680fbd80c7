package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

/**
 * Same effect as DismissRequestFailedRunnable: closes the submit dialog and shows the same failure
 * toast.
 */
class DismissRequestFailedToastRunnable implements Runnable
{
    final ProfileUpdateTask holder;

DismissRequestFailedToastRunnable(final ProfileUpdateTask holder)
{
    this.holder = holder;
}

@Override
public void run()
{
    this.holder.activity.submitDialog.dismiss();
    ToastUtil.show(this.holder.activity, "请求失败");
}
}
