/*
 * UI-thread task that ChangeSchoolTask posts for statusCode 1. It shows a request-error toast and
 * then dismisses the progress dialog.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class RequestErrorTask
  implements Runnable
{
  final ChangeSchoolTask owner;

  RequestErrorTask(ChangeSchoolTask task)
  {
    this.owner = task;
  }

  public void run()
  {
    ToastUtil.show(this.owner.activity, "请求异常");
    this.owner.activity.progressDialog.dismiss();
  }
}
