/*
 * UI-thread task for ModifySignTask that reports the given network code through HttpUtils and then
 * closes the activity.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.HttpUtils;

class ShowErrorCodeFinishTask
  implements Runnable
{
  final ModifySignTask owner;
  private final int code;

  ShowErrorCodeFinishTask(ModifySignTask task, int code)
  {
    this.owner = task;
    this.code = code;
  }

  public void run()
  {
    HttpUtils.showNetworkError(this.owner.activity, this.code);
    this.owner.activity.finish();
  }
}
