package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

/**
 * Shows a request error and closes the progress dialog.
 */
class RequestErrorDismissRunnable implements Runnable
{
  final SubmitPasswordTask activity;
  
  RequestErrorDismissRunnable(SubmitPasswordTask paramSubmitPasswordTask)
  {
    this.activity = paramSubmitPasswordTask;
  }
  
  public void run()
  {
    ToastUtil.show(this.activity.activity, "请求异常");
    this.activity.activity.progressDialog.dismiss();
  }
}
