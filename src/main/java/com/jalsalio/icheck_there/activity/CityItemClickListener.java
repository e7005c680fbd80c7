package com.jalsalio.icheck_there.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the school list for the tapped city.
 */
class CityItemClickListener implements AdapterView.OnItemClickListener
{
  final CityListActivity activity;
  
  CityItemClickListener(CityListActivity paramCityListActivity)
  {
    this.activity = paramCityListActivity;
  }
  
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long id)
  {
    Intent intent = new Intent(CityItemClickListener.this.activity, SchoolListActivity.class);
    // The position indexes cityList directly, so the list must match the adapter order.
    intent.putExtra("city", (String)CityItemClickListener.this.activity.cityList.get(paramInt));
    CityItemClickListener.this.activity.startActivity(intent);
  }
}
