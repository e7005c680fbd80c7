/*
 * UI-thread task for SubmitPasswordTask that shows a check-your-network toast and dismisses the
 * activity's progress dialog.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class NetworkErrorDismissTask
  implements Runnable
{
  final SubmitPasswordTask owner;

  NetworkErrorDismissTask(SubmitPasswordTask task)
  {
    this.owner = task;
  }

  public void run()
  {
    ToastUtil.show(this.owner.activity, "网络连接异常，请检查网络");
    this.owner.activity.progressDialog.dismiss();
  }
}
