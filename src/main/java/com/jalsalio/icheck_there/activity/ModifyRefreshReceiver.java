/*
 * On any broadcast, recomputes the count labels from the records that the all-students fragment
 * loads. It then refreshes the all-students list and reloads the absent fragment.
 */
package com.jalsalio.icheck_there.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.jalsalio.icheck_there.entity.Course;

import java.util.List;

class ModifyRefreshReceiver extends BroadcastReceiver {
	final CourseSignActivity activity;

	ModifyRefreshReceiver(CourseSignActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i(activity.TAG, "--------------ModifyRefreshReceiver onReceive()");
		// loadStudents() must not return null, or the loop throws.
		List<Course> allList = activity.allFragment.loadStudents();
		// Null entries are skipped, and every other record is passed to setCountLabels in list
		// order.
		for (Course course : allList) {
			if (course != null) {
				activity.setCountLabels(course);
			}
		}
		activity.allFragment.refreshList();
		activity.absentFragment.reloadData();
	}
}
