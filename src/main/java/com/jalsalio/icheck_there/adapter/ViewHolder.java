package com.jalsalio.icheck_there.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the row views of one recycled row so getView skips findViewById.
 */
class ViewHolder {
	final TeacherCourseAdapter adapter;
	TextView courseNameView;
	TextView signStatusView;
	ImageView goImageView;

	ViewHolder(TeacherCourseAdapter teacherCourseAdapter) {
		this.adapter = teacherCourseAdapter;
	}
}
