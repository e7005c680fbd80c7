/*
 * UI-thread task for ModifySignTask that shows a network-error toast and then finishes the
 * activity.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class ExitOnNetworkErrorTask
  implements Runnable
{
  final ModifySignTask owner;

  ExitOnNetworkErrorTask(ModifySignTask task)
  {
    this.owner = task;
  }

  public void run()
  {
    ToastUtil.show(this.owner.activity, "网络连接异常");
    this.owner.activity.finish();
  }
}
