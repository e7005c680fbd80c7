/*
 * Caches the name and arrow views of one SchoolListAdapter row for reuse through the row view's
 * tag.
 */
package com.jalsalio.icheck_there.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * <p>Title:SchoolViewHolder</p>
 */

class SchoolViewHolder {
	final SchoolListAdapter adapter;
	SchoolViewHolder(SchoolListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	TextView nameView;
	ImageView arrowView;
}
