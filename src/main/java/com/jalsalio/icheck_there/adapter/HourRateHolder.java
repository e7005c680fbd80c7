/*
 * Caches a rate row's labels, bar container and three segment views, found once per inflated view.
 */
package com.jalsalio.icheck_there.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class HourRateHolder {
	TextView timeText;
	TextView hourText;
	TextView attendText;
	TextView leaveText;
	TextView absentText;
	LinearLayout container;
	
	final HourRateAdapter adapter;
	HourRateHolder(HourRateAdapter adapter){
		this.adapter=adapter;
	}
}
