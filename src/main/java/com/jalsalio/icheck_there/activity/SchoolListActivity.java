/*
 * Lists the schools of the city named in the Intent and hands item taps to SchoolItemClickListener
 * and back taps to SchoolBackClickListener. changeSchool shows a progress dialog and runs
 * ChangeSchoolTask on a new thread with this activity and the chosen school. The dialog is
 * dismissed in onDestroy if it exists.
 */
package com.jalsalio.icheck_there.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.jalsalio.icheck_there.R;
import com.jalsalio.icheck_there.adapter.SchoolListAdapter;
import com.jalsalio.icheck_there.utils.CityManager;
import com.jalsalio.icheck_there.utils.CommonProgressDialog;
import com.jalsalio.icheck_there.utils.ServerConfig;

import java.util.List;

public class SchoolListActivity extends Activity {
	private TextView titleView;
	private ListView schoolList;
	private CityManager schoolDataHelper;
	List schools;
	private ImageView backImage;
	private SharedPreferences prefs;
	/**
	 * prefsEditor is opened in loadSchools but never committed in this class; anything written
	 * through it only persists if other code applies it.
	 */
	SharedPreferences.Editor prefsEditor;
	final String tag = this.getClass().getSimpleName();
	Dialog progressDialog;

	private void bindViews() {
		// The list reuses the province screen's id because both screens inflate
		// select_school_list_activity.
		schoolList = (ListView) findViewById(R.id.select_school_lv_province);
		backImage = (ImageView) this
				.findViewById(R.id.there_back_img);
		titleView = (TextView) findViewById(R.id.select_school_tv_title);
		titleView.setText("请选择学校");
	}

	private void loadSchools() {
		String city = getIntent().getStringExtra("city");
		Log.i(tag, "city:" + city);
		schoolDataHelper = new CityManager(this);
		schools = schoolDataHelper.getSchools(city);
		SchoolListAdapter schoolAdapter = new SchoolListAdapter(this,
				schools, true);
		schoolList.setAdapter(schoolAdapter);
		prefs = getSharedPreferences("pre_default_user", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		// Besides loading the list, this sets the global ServerConfig.serverAddress from the saved
		// "address", or "" if none is saved.
		ServerConfig.serverAddress = prefs.getString("address",
				"");
	}

	private void setListeners() {
		schoolList.setOnItemClickListener(new SchoolItemClickListener(this));
		backImage.setOnClickListener(new SchoolBackClickListener(this));
	}

	/**
	 * The dialog is created once and reused on later calls. Every call starts a new
	 * ChangeSchoolTask thread, so two quick taps run two tasks.
	 */
	public void changeSchool(String school) {
		if (progressDialog == null) {
			progressDialog = CommonProgressDialog.createProgressDialog(
					SchoolListActivity.this, "正在更改学校");
		}
		progressDialog.show();
		new Thread(new ChangeSchoolTask(this, school)).start();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.select_school_list_activity);
		bindViews();
		loadSchools();
		setListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing here keeps a dialog that is still showing from outliving the activity's
		// window.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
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
