package com.jalsalio.icheck_there.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * <p>Title:HourViewHolder</p>
 */

class HourViewHolder {
	final HourListAdapter owner;
	HourViewHolder(HourListAdapter owner) {
		super();
		this.owner = owner;
	}

	TextView timeView;
	TextView hourView;
	LinearLayout row;
	ImageView leaveImage;
	ImageView firstStatusImage;
	ImageView secondStatusImage;
	ImageView thirdStatusImage;
}
