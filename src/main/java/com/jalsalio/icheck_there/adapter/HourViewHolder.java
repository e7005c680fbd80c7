/*
 * Holds the child views of one HourListAdapter row, so getView looks them up once, at inflation,
 * and reuses them through the row view's tag.
 */
package com.jalsalio.icheck_there.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * <p>Title:HourViewHolder</p>
 */

class HourViewHolder {
	final HourListAdapter adapter;
	HourViewHolder(HourListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	TextView timeView;
	TextView hourView;
	LinearLayout statusLayout;
	ImageView leaveImage;
	ImageView firstStatusImage;
	ImageView secondStatusImage;
	ImageView thirdStatusImage;
}
