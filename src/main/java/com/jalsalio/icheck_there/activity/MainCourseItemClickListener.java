/*
 * Opens CourseSignActivity for the tapped course row, passing the course list size, course id and
 * course name as intent extras.
 */
package com.jalsalio.icheck_there.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.jalsalio.icheck_there.entity.AppSession;
import com.jalsalio.icheck_there.utils.ClickTimeUtil;

class MainCourseItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;
    MainCourseItemClickListener(MainActivity activity) {
        this.activity = activity;
    }
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        //记录点击时间
        ClickTimeUtil.startTime = System.currentTimeMillis();
        // The course is looked up through the adapter by row position, not read from courseList
        // directly.
        AppSession courseSession = activity.courseAdapter.getCourse(position);
        Intent intent = new Intent(activity,CourseSignActivity.class);
        // course_list_size is the size of courseList at the moment of the tap.
        intent.putExtra("course_list_size", activity.courseList.size());
        // The receiving activity reads the courseId and courseName extras.
        intent.putExtra("courseId", courseSession.courseId);
        intent.putExtra("courseName", courseSession.courseName);
        Log.i(activity.logTag,"--------------courseId:" + courseSession.courseId);
        Log.i(activity.logTag,"--------------courseName:" + courseSession.courseName);
        activity.startActivity(intent);
    }
}
