/*
 * Shows the cities of the province passed in the province extra, using CityManager for the data
 * and SchoolListAdapter for the rows. onCreate sets the layout, finds the views, fills the list
 * and attaches the row and back listeners. It then registers a FinishSelectSchoolReceiver for the
 * finish_select_school broadcast. Views must be found before the list is filled or listeners are
 * bound, and onDestroy unregisters the receiver.
 */
package com.jalsalio.icheck_there.activity;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.jalsalio.icheck_there.R;
import com.jalsalio.icheck_there.adapter.SchoolListAdapter;
import com.jalsalio.icheck_there.utils.CityManager;
import com.jalsalio.icheck_there.utils.FinishSelectSchoolReceiver;

import java.util.List;

public class CityListActivity extends Activity {
	private ListView cityListView;
	List cityList;
	private CityManager cityManager;
	private TextView titleView;
	private FinishSelectSchoolReceiver finishReceiver;
	private ImageView backImageView;
	private final String tag = getClass().getSimpleName();

	private void initViews() {
		cityListView = (ListView) findViewById(R.id.select_school_lv_province);
		backImageView = (ImageView) findViewById(R.id.there_back_img);
		titleView = (TextView) findViewById(R.id.select_school_tv_title);
		titleView.setText("请选择城市");
	}

	/**
	 * 加载所选省份的城市列表
	 */
	private void loadCities() {
		String province = getIntent().getStringExtra("province");
		Log.i(tag, "province:" + province);
		cityManager = new CityManager(this);
		// The whole city list for the province is loaded at once, on the UI thread, during
		// onCreate.
		cityList = cityManager.getCities(province);
		// hideArrow is false, so each city row shows its arrow to the school list.
		SchoolListAdapter cityAdapter = new SchoolListAdapter(this,cityList, false);
		cityListView.setAdapter(cityAdapter);
	}
	
	private void bindListeners() {
		// 绑定ListView监听器
		cityListView.setOnItemClickListener(new CityItemClickListener(this));
		// 绑定点击监听器
		backImageView.setOnClickListener(new CloseClickListener(this));
	}
	/**
	 * 注册结束学校选择广播器
	 */
	private void registerFinishReceiver() {
		finishReceiver = new FinishSelectSchoolReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("finish_select_school");
		// The receiver stays registered for the whole life of the activity, from onCreate until
		// the unregister in onDestroy.
		this.registerReceiver(finishReceiver, filter);
	}
	
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.select_school_list_activity);
		initViews();
		loadCities();
		bindListeners();
		registerFinishReceiver();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		/**
		 *注销广播接收器
		 */
		this.unregisterReceiver(finishReceiver);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Reports this screen's pause and resume to the Umeng analytics session.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
