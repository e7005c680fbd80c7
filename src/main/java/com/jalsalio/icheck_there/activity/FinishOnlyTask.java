/*
 * Closes the ModifySignTask activity from the UI thread without showing any message.
 */
package com.jalsalio.icheck_there.activity;

class FinishOnlyTask
  implements Runnable
{
  final ModifySignTask owner;

  FinishOnlyTask(ModifySignTask task)
  {
    this.owner = task;
  }

  public void run()
  {
    this.owner.activity.finish();
  }
}
