/*
 * On the UI thread after a successful statistics load, reads the stored course summary back and
 * writes the lesson count and average attendance rate into attendRateText, then refreshes the hour
 * list and calls reloadData. Each row returned for the current user and course overwrites the
 * text, so with several rows the last one wins, and with none the text stays as it was.
 */
package com.jalsalio.icheck_there.activity;

import android.text.TextUtils;
import android.util.Log;

import java.text.DecimalFormat;
import java.util.ArrayList;

import com.jalsalio.icheck_there.database.CourseStatisticsDao;
import com.jalsalio.icheck_there.entity.CourseRateItem;

class UpdateAttendRateRunnable implements Runnable
{
    final LoadStatisticsRunnable task;

UpdateAttendRateRunnable(final LoadStatisticsRunnable task)
{
    this.task = task;
}

@Override
public void run()
{
	ArrayList<CourseRateItem> courseRates = new CourseStatisticsDao().getCourseStatisticsList(this.task.activity, SignCountActivity.userId, SignCountActivity.courseId);
	for (CourseRateItem courseRate : courseRates)
	{
		if(TextUtils.isEmpty(courseRate.avgAttendRate))
		{
			// No rate stored: shows zero lessons, not lessonCount.
			this.task.activity.attendRateText.setText("截止目前共完成" + 0 + "节课，出勤率" + " 0.00%");

		}
		else
		{
		if (courseRate.avgAttendRate.equals("0.0000"))
		{
			this.task.activity.attendRateText.setText("截止目前共完成" + this.task.activity.lessonCount + "节课，出勤率" + " 0.00%");
		}
		else
		{
  			Log.e(this.task.activity.logTag,"----------------avgAttendRate is " + courseRate.avgAttendRate);
		    try
		    {
		    	// avgAttendRate is a fraction: "0.8567" becomes 85.67 and prints as "85.67%"; a
		    	// value that does not parse falls to the catch and shows 0.00%.
		    	float avg = Float.parseFloat(courseRate.avgAttendRate) * 100;
		        DecimalFormat format = new DecimalFormat("#0.00");
			    String avgStr = format.format(avg);
			    Log.i(this.task.activity.logTag,"----------------avgStr is " + avgStr);

			    this.task.activity.attendRateText.setText("截止目前共完成" + this.task.activity.lessonCount + "节课，出勤率" + avgStr + "%");
		    }
		    catch(Exception e)
		    {
		        e.printStackTrace();
				this.task.activity.attendRateText.setText("截止目前共完成" + this.task.activity.lessonCount + "节课，出勤率" + " 0.00%");
			    Log.e(this.task.activity.logTag,"---------------------catch e");
		    }
		}
		}
	}
	
    this.task.activity.hourFragment.refreshList();
    this.task.activity.reloadData();
}
}
