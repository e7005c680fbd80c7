/*
 * Serves pager pages straight from the activity's fragments list, which it reads again on every
 * call rather than copying. The page count is the list size, and a null list counts as zero pages.
 */
package com.jalsalio.icheck_there.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pager adapter backed by the activity's fragments list.
 */
public class CourseSignPagerAdapter extends FragmentPagerAdapter {
	final CourseSignActivity activity;

	public CourseSignPagerAdapter(CourseSignActivity activity, FragmentManager fragmentManager) {
		super(fragmentManager);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		return (Fragment)activity.fragments.get(position);
	}

	@Override
	public int getCount() {
		if (activity.fragments == null) {
			return 0;
		}
		return activity.fragments.size();
	}
}
