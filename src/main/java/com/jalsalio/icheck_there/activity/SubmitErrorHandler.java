package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

/**
 * Runs on the UI thread after any exception while submitting.
 */
class SubmitErrorHandler implements Runnable
{
  final SuggestSubmitTask activity;
  
  SubmitErrorHandler(SuggestSubmitTask paramSuggestSubmitTask)
  {
    this.activity = paramSuggestSubmitTask;
  }
  
  public void run()
  {
							ToastUtil.show(SubmitErrorHandler.this.activity.activity,
         "提交失败");
							SubmitErrorHandler.this.activity.activity.progressDialog.dismiss();
  }
}
