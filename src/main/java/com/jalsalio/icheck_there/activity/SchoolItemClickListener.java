/*
 * Turns a tap in the school list into a school change by passing the name at the tapped position
 * in the activity's schools list to changeSchool.
 */
package com.jalsalio.icheck_there.activity;

import android.view.View;
import android.widget.AdapterView;

class SchoolItemClickListener
  implements AdapterView.OnItemClickListener
{
  final SchoolListActivity activity;

  SchoolItemClickListener(SchoolListActivity activity)
  {
    this.activity = activity;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    String school = (String)this.activity.schools.get(position);
    this.activity.changeSchool(school);
  }
}
