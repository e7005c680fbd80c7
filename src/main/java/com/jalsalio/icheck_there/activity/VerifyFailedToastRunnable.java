/*
 * UI-thread callback from SubmitPasswordTask: toasts the verification-failed message, then
 * dismisses the holder activity's progress dialog.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class VerifyFailedToastRunnable implements Runnable
{
    final SubmitPasswordTask holder;

VerifyFailedToastRunnable(final SubmitPasswordTask holder)
{
    this.holder = holder;
}
@Override
public void run()
{
    ToastUtil.show(this.holder.activity, "信息验证失败，请重新进入应用或重新登录");
    this.holder.activity.progressDialog.dismiss();
}
}
