/*
 * Handles a pick in SignCountActivity's course popup: the chosen AppSession becomes the current
 * course, the popup and its layout are hidden, the progress bar is shown, tab headers are
 * recoloured to match the pager's current page, and loadAttendRate starts a reload.
 */
package com.jalsalio.icheck_there.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.jalsalio.icheck_there.R;
import com.jalsalio.icheck_there.entity.AppSession;

class SignCountCourseItemClickListener implements AdapterView.OnItemClickListener
{
    final SignCountActivity activity;

SignCountCourseItemClickListener(final SignCountActivity activity)
{
    this.activity = activity;
}

@Override
public void onItemClick(final AdapterView parent, final View view, final int position, final long id)
{
    AppSession course = this.activity.moreAdapter.getCourseMore(position);
    // courseId is static and is read by LoadStatisticsRunnable and UpdateAttendRateRunnable; it is
    // set here before loadAttendRate is called.
    SignCountActivity.courseId = course.courseId;
    this.activity.courseNameText.setText(course.courseName);
    Log.e(this.activity.logTag,"------------popupWindows courseId:"+SignCountActivity.courseId);
    this.activity.morePopup.dismiss();
    this.activity.moreLayout.setVisibility(View.INVISIBLE);
    this.activity.progressBar.setVisibility(View.VISIBLE);
    int currentItem = this.activity.viewPager.getCurrentItem();
    // Unlike onPageSelected, this only sets arrows and colours; setSelected is not called and the
    // sliding menu's ignored views are left as they are.
    if(currentItem==0)
    {
    	this.activity.hourArrow.setVisibility(View.VISIBLE);
    	this.activity.nameArrow.setVisibility(View.INVISIBLE);
    	this.activity.hourText.setTextColor(this.activity.getResources().getColor(R.color.main_white));
    	this.activity.nameText.setTextColor((this.activity.getResources().getColor(R.color.course_signing_text_color)));
    }
    else
    {
    	this.activity.hourArrow.setVisibility(View.INVISIBLE);
    	this.activity.nameArrow.setVisibility(View.VISIBLE);
    	this.activity.hourText.setTextColor(this.activity.getResources().getColor(R.color.course_signing_text_color));
    	this.activity.nameText.setTextColor(this.activity.getResources().getColor(R.color.main_white));
    }

    this.activity.loadAttendRate();
}
}
