/*
 * Caches a course-hour row's text view so a recycled row skips findViewById.
 */
package com.jalsalio.icheck_there.adapter;

import android.widget.TextView;

class CourseHourHolder {
	TextView hourText;
	
	final CourseHourAdapter adapter;
	CourseHourHolder(CourseHourAdapter adapter){
		this.adapter=adapter;
	}
}
