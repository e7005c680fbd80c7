/*
 * UI-thread task that only finishes the activity owned by a ModifySignTask.
 */
package com.jalsalio.icheck_there.activity;

class FinishActivityTask
  implements Runnable
{
  final ModifySignTask owner;

  FinishActivityTask(ModifySignTask task)
  {
    this.owner = task;
  }

  public void run()
  {
    this.owner.activity.finish();
  }
}
