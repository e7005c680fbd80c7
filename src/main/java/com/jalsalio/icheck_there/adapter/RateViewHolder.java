/*
 * Caches the six child views of one AttendRateAdapter row, found once at inflation and reused
 * through the row view's tag.
 */
package com.jalsalio.icheck_there.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * <p>Title:RateViewHolder</p>
 */

class RateViewHolder {
	final AttendRateAdapter adapter;

	RateViewHolder(AttendRateAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	TextView numberView;
	TextView nameView;
	LinearLayout rateBar;
	TextView attendView;
	TextView leaveView;
	TextView absentView;
}
