package com.jalsalio.icheck_there.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * <p>Title:SchoolViewHolder</p>
 */

class SchoolViewHolder {
	final SchoolListAdapter owner;
	SchoolViewHolder(SchoolListAdapter owner) {
		super();
		this.owner = owner;
	}

	TextView nameView;
	ImageView arrowView;
}
