/*
 * Posted from LoadStatisticsRunnable's outer catch; hides the progress bar and calls
 * updateMoreVisibility but shows no message.
 */
package com.jalsalio.icheck_there.activity;

import android.view.View;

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
    this.task.activity.progressBar.setVisibility(View.INVISIBLE);
    this.task.activity.updateMoreVisibility();
}
}
