package com.jalsalio.icheck_there.activity;

/**
 * UI-thread cleanup after an exception in the statistics fetch: hides the progress bar without a
 * toast.
 */
class StatisticsHideLoadingRunnable implements Runnable
{
    final LoadStatisticsRunnable task;

StatisticsHideLoadingRunnable(final LoadStatisticsRunnable task)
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
