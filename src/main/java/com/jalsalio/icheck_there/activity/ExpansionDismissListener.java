/*
 * When the popup it is attached to is dismissed, sets the CourseSignActivity's expandImage
 * background back to the teather_statistics_btn_expansion drawable.
 */
package com.jalsalio.icheck_there.activity;

import android.widget.PopupWindow;

import com.jalsalio.icheck_there.R;

class ExpansionDismissListener implements PopupWindow.OnDismissListener
{
  final CourseSignActivity activity;
  
  ExpansionDismissListener(CourseSignActivity activity)
  {
    this.activity = activity;
  }
  
  public void onDismiss()
  {
    this.activity.expandImage.setBackgroundResource(R.drawable.teather_statistics_btn_expansion);
  }
}
