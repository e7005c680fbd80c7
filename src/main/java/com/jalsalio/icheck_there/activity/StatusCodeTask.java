/*
 * UI-thread task for a statusCode other than 10001 from LoadAttendanceTask.
 */
package com.jalsalio.icheck_there.activity;

import android.view.View;
import com.jalsalio.icheck_there.utils.ToastUtil;

class StatusCodeTask
  implements Runnable
{
  final LoadAttendanceTask owner;
  private final int code;

  StatusCodeTask(LoadAttendanceTask task, int code)
  {
    this.owner = task;
    this.code = code;
  }

  public void run()
  {
    // Code 0 asks the user to re-enter the app or log in again. Code 1 drops out of the switch to
    // a request-error toast. Any other code returns with the progress bar still visible.
    switch (this.code)
    {
    default:
      return;
    case 0:
      ToastUtil.show(this.owner.activity, "信息验证失败，请重新进入应用或重新登录");
      this.owner.activity.progressBar.setVisibility(View.INVISIBLE);
      return;
    case 1:
    }
    ToastUtil.show(this.owner.activity, "请求异常");
    this.owner.activity.progressBar.setVisibility(View.INVISIBLE);
  }
}
