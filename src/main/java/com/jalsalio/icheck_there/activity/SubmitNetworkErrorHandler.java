/*
 * Posted by SuggestSubmitTask when the server result cannot be decrypted; shows a
 * network-connection error toast and dismisses the progress dialog.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class SubmitNetworkErrorHandler implements Runnable
{
  final SuggestSubmitTask task;
  
  SubmitNetworkErrorHandler(SuggestSubmitTask task)
  {
    this.task = task;
  }
  
  public void run()
  {
							ToastUtil.show(this.task.activity,
         "网络连接异常，请检查网络");
							this.task.activity.progressDialog
									.dismiss();
  }
}
