package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

/**
 * UI-thread callback for a request error during a profile update: closes the submit dialog, then
 * toasts.
 */
class DismissRequestErrorRunnable implements Runnable
{
    final ProfileUpdateTask holder;

DismissRequestErrorRunnable(final ProfileUpdateTask holder)
{
    this.holder = holder;
}

@Override
public void run()
{
    this.holder.activity.submitDialog.dismiss();
    ToastUtil.show(this.holder.activity, "请求异常");
}
}
