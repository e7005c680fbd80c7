/*
 * Sorts HourRateItem rows in ascending order of oneCourseHourse read as an integer.
 */
package com.jalsalio.icheck_there.attendance;

import android.text.TextUtils;

import com.jalsalio.icheck_there.entity.HourRateItem;

import java.util.Comparator;

class HourComparator implements Comparator {

	final HourStatisticsFragment fragment;
	HourComparator(HourStatisticsFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Compares numbers, so "10" sorts after "9"; if either value is null or empty the result is 0,
	 * and text that is not a number makes parseInt throw.
	 */
	public int compareByHour(HourRateItem item1, HourRateItem item2) {
		int result = 0;
		String h1 = item1.oneCourseHourse;
		String h2 = item2.oneCourseHourse;
		if (!TextUtils.isEmpty(h1) && !TextUtils.isEmpty(h2)) {
			result = Integer.valueOf(Integer.parseInt(item1.oneCourseHourse)).compareTo(
					Integer.valueOf(Integer.parseInt(item2.oneCourseHourse)));
		}
		return result;
	}

	@Override
	public int compare(Object obj1, Object obj2) {
		return compareByHour((HourRateItem) obj1, (HourRateItem) obj2);
	}

}
