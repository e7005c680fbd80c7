/*
 * Caches a course row's name view so recycled rows skip the lookup.
 */
package com.jalsalio.icheck_there.adapter;

import android.widget.TextView;

class CourseMoreHolder{

	TextView nameText;
	
	final CourseMoreAdapter adapter;
	
	CourseMoreHolder(CourseMoreAdapter adapter){
		
		this.adapter=adapter;
	}
	
}
