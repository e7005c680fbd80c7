/*
 * Holds the three views of one course row so that getView can reuse them through the row's tag.
 */
package com.jalsalio.icheck_there.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TeacherCourseViewHolder {
	final TeacherCourseAdapter adapter;
	TextView courseNameView;
	TextView signStatusView;
	ImageView goImageView;

	TeacherCourseViewHolder(TeacherCourseAdapter teacherCourseAdapter) {
		this.adapter = teacherCourseAdapter;
	}
}
