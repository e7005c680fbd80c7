/*
 * For a SubmitPasswordTask, dismisses the progress dialog and then shows a toast saying the
 * password could not be set; it touches views, so it must run on the UI thread.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class SetPasswordFailedRunnable implements Runnable
{
  final SubmitPasswordTask task;
  
  SetPasswordFailedRunnable(SubmitPasswordTask task)
  {
    this.task = task;
  }
  
  public void run()
  {
							this.task.activity.progressDialog
         .dismiss();
							ToastUtil.show(this.task.activity,
         "设置密码失败");
  }
}
