/*
 * Opens ModifySignActivity for the student row a user taps in the absent list. It passes that
 * row's name, sign state, user id and sign count, together with the course and lesson held by
 * CourseSignActivity.instance.
 */
package com.jalsalio.icheck_there.attendance;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalsalio.icheck_there.activity.CourseSignActivity;
import com.jalsalio.icheck_there.activity.ModifySignActivity;
import com.jalsalio.icheck_there.entity.Course;

class AbsentItemClickListener implements AdapterView.OnItemClickListener {

    final AbsentStudentFragment fragment;

    AbsentItemClickListener(AbsentStudentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position,
                            long id) {
        // Position 0 is not a student row, so each tap is shifted down by one; a tap at position
        // 3, for example, reads adapter item 2.
        if (position != 0) {
            Course course = fragment.adapter
                    .getCourse(position - 1);
            // CourseSignActivity.instance must be set when the tap happens, since the course id
            // and lesson number are read from it here and not from the row.
            fragment.startActivity((new Intent(fragment.getActivity(),
                    ModifySignActivity.class))
                    .putExtra("studentName", course.studentName)
                    .putExtra("signState", course.signState)
                    .putExtra("studentUserId", course.studentUserId)
                    .putExtra("courseId",
                            CourseSignActivity.instance.courseId)
                    .putExtra("courseHourse",
                            CourseSignActivity.instance.lessonNo)
                    .putExtra("signTimes", course.signTimes));
        }
    }

}
