/*
 * Shows the list of provinces as the first step of choosing a school. CityManager supplies the
 * provinces and SchoolListAdapter shows them. Item taps go to ProvinceItemClickListener, and the
 * back image goes to ProvinceBackClickListener; both receive this activity. A
 * FinishSelectSchoolReceiver holding this activity listens for "finish_select_school" until
 * onDestroy unregisters it.
 */
package com.jalsalio.icheck_there.activity;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.jalsalio.icheck_there.R;
import com.jalsalio.icheck_there.adapter.SchoolListAdapter;
import com.jalsalio.icheck_there.utils.CityManager;
import com.jalsalio.icheck_there.utils.FinishSelectSchoolReceiver;

import java.util.List;

public class ProvinceListActivity extends Activity {
	private TextView titleView;
	private ListView provinceList;
	private CityManager provinceHelper;
	List provinces;
	private ImageView backImage;
	private FinishSelectSchoolReceiver finishSchoolReceiver;

	private void bindViews() {
		provinceList = (ListView) findViewById(R.id.select_school_lv_province);
		backImage = (ImageView) this
				.findViewById(R.id.there_back_img);
		titleView = (TextView) findViewById(R.id.select_school_tv_title);
		titleView.setText("请选择省份");
	}

	private void loadProvinces() {
		// The launching Intent must carry "is_who_to_select_school"; a missing extra makes equals
		// throw NullPointerException. The back image appears only for the value
		// "is_login_to_select_school".
		String caller = getIntent().getStringExtra("is_who_to_select_school");
		if (caller.equals("is_login_to_select_school")) {
			backImage.setVisibility(View.VISIBLE);
		}else{
			backImage.setVisibility(View.GONE);
		}
		provinceHelper = new CityManager(this);
		provinces = provinceHelper.loadProvinces();
		SchoolListAdapter provinceAdapter = new SchoolListAdapter(
				this, provinces, false);
		provinceList.setAdapter(provinceAdapter);
	}

	private void setListeners() {
		provinceList.setOnItemClickListener(new ProvinceItemClickListener(this));
		backImage.setOnClickListener(new ProvinceBackClickListener(this));
	}

	private void registerFinishReceiver() {
		finishSchoolReceiver = new FinishSelectSchoolReceiver(this);
		IntentFilter finishFilter = new IntentFilter();
		finishFilter.addAction("finish_select_school");
		registerReceiver(finishSchoolReceiver, finishFilter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.select_school_list_activity);
		// bindViews must run first, since loadProvinces and setListeners use backImage and
		// provinceList.
		bindViews();
		loadProvinces();
		setListeners();
		registerFinishReceiver();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(finishSchoolReceiver);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
