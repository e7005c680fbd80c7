/*
 * Keeps the two-page attendance pager in step with its header. On each selection it writes the
 * page to the static selectedPage and switches which count label is selected, white and marked by
 * a visible arrow. It also adds the pager to, or removes it from, the ignored views of the static
 * slidingMenu. On each scroll-state change it stores the current item in pageIndex.
 */
package com.jalsalio.icheck_there.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.jalsalio.icheck_there.R;

/**
 * Page listener for the attendance pager.
 */
class CourseSignPageListener implements ViewPager.OnPageChangeListener {
	final CourseSignActivity activity;
	
	CourseSignPageListener(CourseSignActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {

	}

	/**
	 * Saves the page position in pageIndex.
	 */
	@Override
	public void onPageScrollStateChanged(int state) {
		// The current item is read from the pager because this callback receives only the scroll
		// state, not a position.
		activity.pageIndex = activity.attendViewPager.getCurrentItem();
	}

	@Override
	public void onPageSelected(int position) {
		// The page index is written to the static selectedPage, so every instance of the activity
		// shares it.
		CourseSignActivity.selectedPage = position;

		switch (CourseSignActivity.selectedPage) {
		// Page 0 removes the pager from the menu's ignored views, and page 1 adds it. Any other
		// position leaves the header and the menu as they were.
		case 0:
			CourseSignActivity.slidingMenu.removeIgnoredView(activity.attendViewPager);
			activity.allCountText.setSelected(true);
			activity.attendArrow.setVisibility(View.VISIBLE);
			activity.allCountText.setTextColor(activity.getResources().getColor(R.color.main_white));
			activity.absentCountText.setSelected(false);
			activity.absentArrow.setVisibility(View.INVISIBLE);
			activity.absentCountText.setTextColor(activity.getResources().getColor(R.color.course_signing_text_color));
			break;
		case 1:
			CourseSignActivity.slidingMenu.addIgnoredView(activity.attendViewPager);
			activity.allCountText.setSelected(false);
			activity.attendArrow.setVisibility(View.INVISIBLE);
			activity.allCountText.setTextColor(activity.getResources().getColor(R.color.course_signing_text_color));
			activity.absentCountText.setSelected(true);
			activity.absentArrow.setVisibility(View.VISIBLE);
			activity.absentCountText.setTextColor(activity.getResources().getColor(R.color.main_white));
			break;
		default:
			break;
		}
	}
}
