package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

/**
 * Closes the progress dialog and shows that setting the password failed.
 */
class SetPasswordFailedRunnable implements Runnable
{
  final SubmitPasswordTask activity;
  
  SetPasswordFailedRunnable(SubmitPasswordTask paramSubmitPasswordTask)
  {
    this.activity = paramSubmitPasswordTask;
  }
  
  public void run()
  {
							SetPasswordFailedRunnable.this.activity.activity.progressDialog
         .dismiss();
							ToastUtil.show(SetPasswordFailedRunnable.this.activity.activity,
         "设置密码失败");
  }
}
