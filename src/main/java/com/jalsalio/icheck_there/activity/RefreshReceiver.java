/*
 * Reloads the student rows from the activity's all-students fragment on each broadcast and updates
 * the activity's count labels once per non-null row. It then redraws that fragment's list and
 * reloads the absent fragment's data.
 */
package com.jalsalio.icheck_there.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.jalsalio.icheck_there.entity.Course;

import java.util.List;

/**
 * Sets the count labels from each student row and then refreshes both fragment lists of
 * CourseSignActivity.
 */
class RefreshReceiver extends BroadcastReceiver {
    final CourseSignActivity activity;

    RefreshReceiver(CourseSignActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(activity.TAG, "--------------RefreshReceiver onReceive()");
        List<Course> students;
        students = activity.allFragment.loadStudents();
        for (Course student : students) {
            if (student != null)
                activity.setCountLabels(student);
        }
        // The lists are redrawn only after every row has gone through setCountLabels, so they show
        // the final counts.
        activity.allFragment.refreshList();
        activity.absentFragment.reloadData();
    }
}
