package com.jalsalio.icheck_there.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches the row views of one student list row so they are looked up once per inflated row.
 */
class StudentListHolder{

	LinearLayout statusLayout;
	TextView nameView;
	TextView numberView;
	ImageView leaveIcon;
	ImageView firstStatusIcon;
	ImageView secondStatusIcon;
	ImageView thirdStatusIcon;
	
	/**
	 * Only adapter is set here; the view fields start null and must be assigned before use.
	 */
	final StudentListAdapter adapter;
	
	StudentListHolder(StudentListAdapter adapter){
		this.adapter=adapter;
	}
	
	
}
