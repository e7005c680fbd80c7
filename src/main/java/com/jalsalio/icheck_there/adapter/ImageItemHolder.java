package com.jalsalio.icheck_there.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches the row views of one image list item so they are looked up once per inflated row.
 */
class ImageItemHolder{

	LinearLayout container;
	TextView hourView;
	TextView timeView;
	ImageView imageOne;
	ImageView imageTwo;
	ImageView imageThree;
	ImageView imageFour;
	
	final StudentListAdapter adapter;
	
	ImageItemHolder(StudentListAdapter adapter){
		this.adapter=adapter;
	}
	
	
}
