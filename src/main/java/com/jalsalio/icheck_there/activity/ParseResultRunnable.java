package com.jalsalio.icheck_there.activity;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.jalsalio.icheck_there.R;
import com.jalsalio.icheck_there.entity.Course;
import com.jalsalio.icheck_there.utils.ClickTimeUtil;

import java.util.ArrayList;

class ParseResultRunnable implements Runnable {
	final SingleCourseFetcher outer;
	
	ParseResultRunnable(SingleCourseFetcher fetcher) {
		this.outer = fetcher;
	}

	@Override
	public void run() {
		// The last course in the loaded list becomes the current one and its lesson becomes
		// lessonNo; an empty result is replaced with a new empty list.
		outer.activity.courseList = outer.activity.loadLessons();
		int count = outer.activity.courseList.size();
		if (count != 0) {
			outer.activity.currentCourse = (Course) outer.activity.courseList.get(count - 1);
			outer.activity.lessonNo = outer.activity.currentCourse.courseHours;
			Log.i(outer.activity.TAG, "------runOnUiThread courseHourse is " + outer.activity.lessonNo);
		} else {
			outer.activity.courseList = new ArrayList<Course>();
		}
		// When the list is empty, currentCourse keeps whatever value it had before, and that value
		// is what gets shown.
		outer.activity.showCourse(outer.activity.currentCourse);

		outer.activity.progressBar.setVisibility(View.GONE);
		outer.activity.statisticsLayout.setVisibility(View.VISIBLE);

		// Both lists are refreshed and the tab header is reset to look like the first page is
		// selected, whichever page is actually showing.
		outer.activity.allFragment.refreshList();
		outer.activity.absentFragment.reloadData();
		outer.activity.attendArrow.setVisibility(View.VISIBLE);
		outer.activity.absentArrow.setVisibility(View.INVISIBLE);
		outer.activity.allCountText.setTextColor(outer.activity.getResources().getColor(R.color.main_white));
		outer.activity.absentCountText.setTextColor(outer.activity.getResources().getColor(R.color.course_signing_text_color));

		// This measures from ClickTimeUtil.startTime, set when the course was clicked
		// (MainCourseItemClickListener).
		ClickTimeUtil.endTime = System.currentTimeMillis();
		ClickTimeUtil.duration = ClickTimeUtil.endTime
				- ClickTimeUtil.startTime;
		Log.i("lin_qiao", "---------解析并保存数据时间:  " + ClickTimeUtil.duration + " ---------");
		// 设置已读标志
		SharedPreferences.Editor editor = outer.activity.prefs.edit();
		// The "1" written under "flag" marks the data as read; commit() writes synchronously on
		// the UI thread.
		editor.putString("flag", "1");
		editor.commit();
	}
}
