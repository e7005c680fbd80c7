/*
 * Opens ModifySignActivity for the tapped student row. It passes the row's student name, sign
 * state, student user id and sign times, plus the course id and lesson number from
 * CourseSignActivity.instance.
 */
package com.jalsalio.icheck_there.attendance;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalsalio.icheck_there.activity.CourseSignActivity;
import com.jalsalio.icheck_there.activity.ModifySignActivity;
import com.jalsalio.icheck_there.entity.Course;

class StudentItemClickListener implements AdapterView.OnItemClickListener {

	final AttendStudentFragment fragment;
	
	StudentItemClickListener(AttendStudentFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 is ignored, and every later position maps to adapter index position - 1; for
		// example, tapping position 3 opens the student at adapter index 2.
		if (position == 0) {
			return;
		} else {
			Course course = fragment.adapter.getCourse(position - 1);
			fragment.startActivity(new Intent(fragment.getActivity(),
					ModifySignActivity.class)
					.putExtra("studentName", course.studentName)
					.putExtra("signState", course.signState)
					.putExtra("studentUserId", course.studentUserId)
					.putExtra("courseId", CourseSignActivity.instance.courseId)
					.putExtra("signTimes", course.signTimes)
					.putExtra("courseHourse",
							CourseSignActivity.instance.lessonNo));
		}
	}

}
