/*
 * UI-thread task that ChangeSchoolTask posts for unknown status codes and exceptions. It shows a
 * request-failed toast and dismisses the progress dialog.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class RequestFailedTask
  implements Runnable
{
  final ChangeSchoolTask owner;

  RequestFailedTask(ChangeSchoolTask task)
  {
    this.owner = task;
  }

  public void run()
  {
    ToastUtil.show(this.owner.activity, "请求失败");
    this.owner.activity.progressDialog.dismiss();
  }
}
