/*
 * Handles a pick in the lesson popup. It stores the chosen lesson in the activity, shows it as the
 * lesson label and closes the popup. It then recomputes the count labels from the all-students
 * fragment's records and refreshes both fragments.
 */
package com.jalsalio.icheck_there.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.jalsalio.icheck_there.R;
import com.jalsalio.icheck_there.entity.Course;

import java.util.List;

class LessonItemClickListener implements AdapterView.OnItemClickListener {
	final CourseSignActivity activity;
	
	LessonItemClickListener(CourseSignActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
	    String lesson = activity.lessonAdapter.getCourseHour(position).courseHours;
	    Log.i(activity.TAG, "-------------lesson is " + lesson);

	    // An empty or null lesson is shown as "第0节", while lessonNo still receives the raw value.
	    if (!TextUtils.isEmpty(lesson)) {
	    	activity.lessonText.setText("第" + lesson + "节");
	    } else {
	    	activity.lessonText.setText("第0节");
	    }
	    activity.lessonNo = lesson;
	    activity.lessonPopup.dismiss();

	    List<Course> allList = activity.allFragment.loadStudents();
		for (Course course : allList) {
			if (course != null) {
				activity.setCountLabels(course);
			}
		}
	    activity.allFragment.refreshList();
	    activity.absentFragment.reloadData();
	    // When the absent page is showing, the label colours are set again after the refresh, so
	    // the absent label stays white.
	    if (activity.attendViewPager.getCurrentItem() == 1) {
	    	activity.allCountText.setTextColor(activity.getResources().getColor(R.color.course_signing_text_color));
		    activity.absentCountText.setTextColor(activity.getResources().getColor(R.color.main_white));
	    }
	    activity.expandImage.setBackgroundResource(R.drawable.teather_statistics_btn_expansion);
    }
}
