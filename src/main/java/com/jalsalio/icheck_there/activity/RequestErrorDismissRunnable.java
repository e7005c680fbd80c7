/*
 * UI-thread step for a SubmitPasswordTask: shows a request-error toast and dismisses the
 * activity's progressDialog.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class RequestErrorDismissRunnable implements Runnable
{
  final SubmitPasswordTask task;
  
  RequestErrorDismissRunnable(SubmitPasswordTask task)
  {
    this.task = task;
  }
  
  public void run()
  {
    ToastUtil.show(this.task.activity, "请求异常");
    this.task.activity.progressDialog.dismiss();
  }
}
