/*
 * Caches a leave row's name, hour, course and status text views for view reuse.
 */
package com.jalsalio.icheck_there.adapter;

import android.widget.TextView;

class LeaveListHolder {

	TextView nameText;//名字
	TextView hourText;//课时
	TextView courseText;//课名
	TextView statusText;//状态

	final LeaveListAdapter adapter;

	LeaveListHolder(LeaveListAdapter adapter) {
		this.adapter = adapter;
	}
}
