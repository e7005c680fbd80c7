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
        // position indexes the adapter's own list, which must match courseList for the size extra
        // to agree.
        AppSession courseSession = activity.courseAdapter.getCourse(position);
        Intent intent = new Intent(activity,CourseSignActivity.class);
        intent.putExtra("course_list_size", activity.courseList.size());
        // The courseId extra comes from userId and courseName from token. The receiving activity
        // reads these keys.
        intent.putExtra("courseId", courseSession.userId);
        intent.putExtra("courseName", courseSession.token);
        Log.i(activity.logTag,"--------------courseId:" + courseSession.userId);
        Log.i(activity.logTag,"--------------courseName:" + courseSession.token);
        activity.startActivity(intent);
    }
}
