package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

/**
 * Runs on the UI thread when the feedback result cannot be decrypted.
 */
class SubmitNetworkErrorHandler implements Runnable
{
  final SuggestSubmitTask activity;
  
  SubmitNetworkErrorHandler(SuggestSubmitTask paramSuggestSubmitTask)
  {
    this.activity = paramSuggestSubmitTask;
  }
  
  public void run()
  {
							ToastUtil.show(SubmitNetworkErrorHandler.this.activity.activity,
         "网络连接异常，请检查网络");
							SubmitNetworkErrorHandler.this.activity.activity.progressDialog
									.dismiss();
  }
}
