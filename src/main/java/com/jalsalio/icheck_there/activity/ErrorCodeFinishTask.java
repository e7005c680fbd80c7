/*
 * UI-thread task that reports a status code from ModifySignTask and closes its activity.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class ErrorCodeFinishTask
  implements Runnable
{
  final ModifySignTask owner;
  private final int code;

  ErrorCodeFinishTask(ModifySignTask task, int code)
  {
    this.owner = task;
    this.code = code;
  }

  public void run()
  {
    // Code 0 shows a verify-again message. Code 1 drops out of the switch to a request-error
    // toast. Any other code returns without finishing the activity.
    switch (this.code)
    {
    default:
      return;
    case 0:
      ToastUtil.show(this.owner.activity, "信息验证失败，请重新进入应用或重新登录");
      this.owner.activity.finish();
      return;
    case 1:
    }
    ToastUtil.show(this.owner.activity, "请求异常");
    this.owner.activity.finish();
  }
}
