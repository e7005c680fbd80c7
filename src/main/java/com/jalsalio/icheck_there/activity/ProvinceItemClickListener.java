/*
 * Opens the next selection step for the tapped province. The name is looked up by list position in
 * the activity's provinces list.
 */
package com.jalsalio.icheck_there.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ProvinceItemClickListener
  implements AdapterView.OnItemClickListener
{
  final ProvinceListActivity activity;

  ProvinceItemClickListener(ProvinceListActivity activity)
  {
    this.activity = activity;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    String province = (String)this.activity.provinces.get(position);
    // Municipalities have no city level, so they go straight to the school list
    if ((province.equals("北京市")) || (province.equals("上海市")) || (province.equals("天津市")) || (province.equals("重庆市")))
    {
      // The municipality name itself is sent as the city extra.
      Intent intent = new Intent(this.activity, SchoolListActivity.class);
      intent.putExtra("city", province);
      this.activity.startActivity(intent);
      return;
    }
    // Every other province goes to CityListActivity with its name in the province extra.
    Intent intent = new Intent(this.activity, CityListActivity.class);
    intent.putExtra("province", province);
    this.activity.startActivity(intent);
  }
}
