package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

/**
 * UI-thread callback for a failed profile update request; closes the submit dialog and toasts.
 */
class DismissRequestFailedRunnable implements Runnable
{
    final ProfileUpdateTask holder;

DismissRequestFailedRunnable(final ProfileUpdateTask holder)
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
