/*
 * Applies a finished course fetch on the UI thread. It reloads the lessons, makes the last one the
 * current course and shows it. It then swaps the loading view for the statistics view, refreshes
 * both fragments and resets the header to the all-students styling. Finally it logs the time
 * elapsed since the click and writes a flag to prefs.
 */
package com.jalsalio.icheck_there.activity;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.jalsalio.icheck_there.R;
import com.jalsalio.icheck_there.entity.Course;
import com.jalsalio.icheck_there.utils.ClickTimeUtil;

import java.util.ArrayList;

class ParseResultRunnable implements Runnable {
	final SingleCourseFetcher fetcher;
	
	ParseResultRunnable(SingleCourseFetcher fetcher) {
		this.fetcher = fetcher;
	}

	@Override
	public void run() {
		fetcher.activity.courseList = fetcher.activity.loadLessons();
		// If loadLessons returns null, size() throws here.
		int count = fetcher.activity.courseList.size();
		// When there are lessons, the last entry is used; for example, three lessons select index
		// 2. When there are none, an empty list is stored and currentCourse keeps its earlier
		// value.
		if (count != 0) {
			fetcher.activity.currentCourse = (Course) fetcher.activity.courseList.get(count - 1);
			fetcher.activity.lessonNo = fetcher.activity.currentCourse.courseHours;
			Log.i(fetcher.activity.TAG, "------runOnUiThread courseHourse is " + fetcher.activity.lessonNo);
		} else {
			fetcher.activity.courseList = new ArrayList<Course>();
		}
		fetcher.activity.showCourse(fetcher.activity.currentCourse);

		fetcher.activity.progressBar.setVisibility(View.GONE);
		fetcher.activity.statisticsLayout.setVisibility(View.VISIBLE);

		fetcher.activity.allFragment.refreshList();
		fetcher.activity.absentFragment.reloadData();
		fetcher.activity.attendArrow.setVisibility(View.VISIBLE);
		fetcher.activity.absentArrow.setVisibility(View.INVISIBLE);
		fetcher.activity.allCountText.setTextColor(fetcher.activity.getResources().getColor(R.color.main_white));
		fetcher.activity.absentCountText.setTextColor(fetcher.activity.getResources().getColor(R.color.course_signing_text_color));

		// This measures from ClickTimeUtil.startTime, set when the course was clicked
		// (MainCourseItemClickListener).
		ClickTimeUtil.endTime = System.currentTimeMillis();
		// The duration is in milliseconds; for example, a start of 1000 and an end of 1450 give
		// 450.
		ClickTimeUtil.duration = ClickTimeUtil.endTime
				- ClickTimeUtil.startTime;
		Log.i("lin_qiao", "---------解析并保存数据时间:  " + ClickTimeUtil.duration + " ---------");
		// 设置已读标志
		SharedPreferences.Editor editor = fetcher.activity.prefs.edit();
		editor.putString("flag", "1");
		editor.commit();
	}
}
