/*
 * Opens the school list for a tapped city. The row position indexes the activity's cityList, and
 * the string found there is passed to SchoolListActivity under the extra "city".
 */
package com.jalsalio.icheck_there.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CityItemClickListener implements AdapterView.OnItemClickListener
{
  final CityListActivity activity;
  
  CityItemClickListener(CityListActivity activity)
  {
    this.activity = activity;
  }
  
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    Intent intent = new Intent(CityItemClickListener.this.activity, SchoolListActivity.class);
    // The cast and get assume cityList lines up row for row with the list's adapter; a position
    // past its end throws.
    intent.putExtra("city", (String)CityItemClickListener.this.activity.cityList.get(position));
    CityItemClickListener.this.activity.startActivity(intent);
  }
}
