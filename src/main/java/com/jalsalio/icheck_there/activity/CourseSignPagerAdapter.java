package com.jalsalio.icheck_there.activity;

import android.support.v4.app.Fragment;

/**
 * Pager adapter backed by the activity's fragments list; a is getItem and b is getCount.
 */
public class CourseSignPagerAdapter extends android.support.v4.app.v {
	final CourseSignActivity activity;

	public CourseSignPagerAdapter(CourseSignActivity activity, android.support.v4.app.o fragmentManager) {
		super(fragmentManager);
		this.activity = activity;
	}

	@Override
	public Fragment a(int position) {
		return (Fragment)activity.fragments.get(position);
	}

	@Override
	public int b() {
		// A null fragments list counts as no pages.
		if (activity.fragments == null) {
			return 0;
		}
		return activity.fragments.size();
	}
}
