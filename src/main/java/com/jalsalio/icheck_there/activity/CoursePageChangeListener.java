/*
 * Keeps SignCountActivity's two tab headers in step with its ViewPager. Scroll state is copied
 * into the activity's scrollState, and each selection stores the page index in the static
 * selectedPage, then highlights one header and dims the other: page 0 is the hour tab, page 1 the
 * name tab. Any other index is stored but changes nothing else.
 */
package com.jalsalio.icheck_there.activity;

import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import com.jalsalio.icheck_there.R;

class CoursePageChangeListener implements ViewPager.OnPageChangeListener
{
    final SignCountActivity activity;

CoursePageChangeListener(final SignCountActivity activity)
{
    this.activity = activity;
}

@Override
public void onPageScrollStateChanged(final int state)
{
    this.activity.scrollState = state;
}

@Override
public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels)
{
}

@Override
public void onPageSelected(final int position)
{
    SignCountActivity.selectedPage = position;
    switch (SignCountActivity.selectedPage)
    {
    case 0:
        // On the first page the pager is removed from the sliding menu's ignored views, so the
        // menu handles swipes over it again.
        SignCountActivity.slidingMenu.removeIgnoredView(this.activity.viewPager);
        Log.d(this.activity.logTag, "---------------onPageSelected  HOUR_FRAGMENT");
        this.activity.hourText.setSelected(true);
        this.activity.hourArrow.setVisibility(View.VISIBLE);
        this.activity.hourText.setTextColor(this.activity.getResources().getColor(R.color.main_white));
        this.activity.nameText.setSelected(false);
        this.activity.nameArrow.setVisibility(View.INVISIBLE);
        this.activity.nameText.setTextColor(this.activity.getResources().getColor(R.color.course_signing_text_color));
        break;
    case 1:
        // On page 1 the pager becomes an ignored view, so horizontal swipes there move the pager
        // instead of opening the sliding menu.
        SignCountActivity.slidingMenu.addIgnoredView(this.activity.viewPager);
        Log.d(this.activity.logTag, "---------------onPageSelected  NAME_FRAGMENT");
        this.activity.hourText.setSelected(false);
        this.activity.hourArrow.setVisibility(View.INVISIBLE);
        this.activity.hourText.setTextColor(this.activity.getResources().getColor(R.color.course_signing_text_color));
        this.activity.nameText.setSelected(true);
        this.activity.nameArrow.setVisibility(View.VISIBLE);
        this.activity.nameText.setTextColor(this.activity.getResources().getColor(R.color.main_white));
        break;
    default:
        break;
    }
}
}
