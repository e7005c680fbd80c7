/*
 * UI-thread callback for a network_code other than 200 from LoadStatisticsRunnable:
 * HttpUtils.handleErrorCode reports the code, then the progress bar is hidden and
 * updateMoreVisibility runs.
 */
package com.jalsalio.icheck_there.activity;

import android.view.View;
import com.jalsalio.icheck_there.utils.HttpUtils;

class StatisticsErrorCodeRunnable implements Runnable
{
    private final int errorCode;
    final LoadStatisticsRunnable task;

StatisticsErrorCodeRunnable(final LoadStatisticsRunnable task, final int errorCode)
{
    this.task = task;
    this.errorCode = errorCode;
}
@Override
public void run()
{
    HttpUtils.handleErrorCode(this.task.activity, this.errorCode);      
    this.task.activity.progressBar.setVisibility(View.INVISIBLE);
    this.task.activity.updateMoreVisibility();
}
}
