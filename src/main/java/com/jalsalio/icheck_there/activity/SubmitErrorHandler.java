/*
 * Posted by SuggestSubmitTask when an exception escapes the submission: shows a submit-failed
 * toast and dismisses the progress dialog.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class SubmitErrorHandler implements Runnable
{
  final SuggestSubmitTask task;
  
  SubmitErrorHandler(SuggestSubmitTask task)
  {
    this.task = task;
  }
  
  public void run()
  {
							ToastUtil.show(this.task.activity,
         "提交失败");
							this.task.activity.progressDialog.dismiss();
  }
}
