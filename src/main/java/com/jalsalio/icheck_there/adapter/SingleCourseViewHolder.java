/*
 * Holds the seven child views of one student_list_item row so SingleCourseAdapter.getView can
 * reuse them through the row's tag without repeating findViewById.
 */
package com.jalsalio.icheck_there.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class SingleCourseViewHolder {
	final SingleCourseAdapter adapter;
	ImageView leaveIcon;
	TextView numberView;
	TextView nameView;
	LinearLayout statusLayout;
	ImageView firstStatusIcon;
	ImageView secondStatusIcon;
	ImageView thirdStatusIcon;
	
	SingleCourseViewHolder(SingleCourseAdapter adapter){
		this.adapter = adapter;
	}
}
