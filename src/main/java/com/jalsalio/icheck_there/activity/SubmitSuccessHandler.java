/*
 * Runs on the UI thread when SuggestSubmitTask gets statusCode 10001. It confirms sending with a
 * toast, dismisses the progress dialog and closes the suggestion screen.
 */
package com.jalsalio.icheck_there.activity;

import android.util.Log;

import com.jalsalio.icheck_there.utils.ToastUtil;

class SubmitSuccessHandler implements Runnable
{
  final SuggestSubmitTask task;
  
  SubmitSuccessHandler(SuggestSubmitTask task)
  {
    this.task = task;
  }
  
  public void run()
  {
							ToastUtil.show(this.task.activity,
         "发送成功");
							this.task.activity.progressDialog.dismiss();
							this.task.activity.finish();
							Log.e(this.task.activity.logTag,
         "发送成功");
  }
}
