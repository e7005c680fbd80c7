package com.jalsalio.icheck_there.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * <p>Title:RateViewHolder</p>
 */

class RateViewHolder {
	final AttendRateAdapter owner;

	RateViewHolder(AttendRateAdapter owner) {
		super();
		this.owner = owner;
	}

	TextView numberView;
	TextView nameView;
	LinearLayout row;
	TextView attendView;
	TextView leaveView;
	TextView absentView;
}
