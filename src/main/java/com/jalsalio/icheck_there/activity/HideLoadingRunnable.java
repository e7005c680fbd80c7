package com.jalsalio.icheck_there.activity;

/**
 * UI-thread cleanup after an exception in the statistics fetch: hides the progress bar without a
 * toast.
 */
class HideLoadingRunnable implements Runnable
{
    final LoadStatisticsRunnable task;

HideLoadingRunnable(final LoadStatisticsRunnable task)
{
    this.task = task;
}

@Override
public void run()
{
    this.task.activity.progressBar.setVisibility(4);
    this.task.activity.updateMoreVisibility();
}
}
