/*
 * Shows one student's attendance in a course. Name and number come from the Intent, while the
 * major and the absence and leave counts come from the local records returned by StudentSignDao.
 * The per-hour records with a non-empty major are sorted by CourseHourComparator and listed
 * through HourListAdapter. When Mobile or Wi-Fi is connected, LoadAttendanceTask runs on a new
 * thread with this activity; otherwise the progress bar is just hidden. A "logOut" receiver is
 * registered from onCreate to onDestroy.
 */
package com.jalsalio.icheck_there.activity;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.jalsalio.icheck_there.R;
import com.jalsalio.icheck_there.adapter.HourListAdapter;
import com.jalsalio.icheck_there.database.StudentSignDao;
import com.jalsalio.icheck_there.entity.AttendRecord;
import com.jalsalio.icheck_there.utils.LogOutReceiver;
import com.jalsalio.icheck_there.utils.ServerConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class PersonAttendActivity extends BaseSwipeBackActivity implements
		View.OnClickListener {
	private LinearLayout backLayout;
	private TextView nameView, idView;
	TextView majorView, attendDetailView;
	ProgressBar progressBar;
	private ListView lessonList;

	private SharedPreferences prefs;
	/**
	 * These are static and shared by all instances. key is read from the preferences in
	 * startLoadThread before the load thread starts.
	 */
	static String userId, key;
	String courseId, major, studentUserId, leaveTimes, absentLessons;
	/**
	 * loadHourAttendList clears and refills this list in place and returns the same instance, so
	 * it must be non-null before that method is called.
	 */
	List hourAttendList;
	HourListAdapter attendAdapter;
	private String studentNumber, studentName;
	final String tag = this.getClass().getSimpleName();
	private LogOutReceiver logOutReceiver;

	private void bindViews() {
		backLayout = (LinearLayout) this.findViewById(R.id.there_back);
		progressBar = (ProgressBar) this.findViewById(R.id.person_progressBar);
		nameView = (TextView) this.findViewById(R.id.person_tv_stuent_name);
		idView = (TextView) this.findViewById(R.id.person_tv_student_id);
		majorView = (TextView) this.findViewById(R.id.person_tv_student_major);
		attendDetailView = (TextView) this
				.findViewById(R.id.person_tv_attend_detials);
		lessonList = (ListView) this.findViewById(R.id.person_lv_lesson);
	}

	private void setClickListeners() {
		backLayout.setOnClickListener(this);
	}

	private void loadData() {
		prefs = getSharedPreferences("pre_default_user", MODE_PRIVATE);
		userId = prefs.getString("userId", "");
		ServerConfig.serverAddress = prefs.getString("address",
				"");
		
		courseId = getIntent().getStringExtra("courseId");
		studentUserId = getIntent().getStringExtra("userId");
		Log.i(tag, "----------------studentUserId:" + studentUserId);
		studentNumber = getIntent().getStringExtra("studentNumber");
		studentName = getIntent().getStringExtra("studentName");
		nameView.setText(studentName);
		idView.setText(studentNumber);
		StudentSignDao studentSignDao = new StudentSignDao();
		// The cast requires the DAO to return an ArrayList; any other List type throws
		// ClassCastException here.
		ArrayList<AttendRecord> records = (ArrayList<AttendRecord>) studentSignDao
				.getStudentSignList(this, userId, courseId, studentUserId);
		Iterator<AttendRecord> it = records.iterator();
		// Each non-null record overwrites the header fields, so the last one wins. The text reads
		// "absent N lessons, leave M times" from that record's absentTimes and leaveTimes.
		while (it.hasNext()) {
			AttendRecord record = it.next();
			if (record != null) {
				major = record.major;
				majorView.setText(major);
				leaveTimes = record.leaveTimes;
				absentLessons = record.absentTimes;
				attendDetailView.setText("缺席" + absentLessons + "节课，请假"
						+ leaveTimes + "次");
			}
		}
		// The empty list is needed because loadHourAttendList starts by calling clear() on this
		// field. The assignment on the next line then stores that same instance again.
		hourAttendList = new ArrayList();
		hourAttendList = loadHourAttendList();
		Log.i(tag, "----------------mHourAttendList size:"+hourAttendList.size());
		if (hourAttendList==null){
			hourAttendList = new ArrayList();
		}
		attendAdapter = new HourListAdapter(this, hourAttendList, userId,
				courseId);
		lessonList.setAdapter(attendAdapter);

		// When offline, only the local records are shown and the progress bar is hidden. When
		// online, the background load is started as well.
		if (!isNetworkAvailable(this)) {

			progressBar.setVisibility(View.INVISIBLE);

		}else{
			startLoadThread();
		}

	}

	private void registerLogOutReceiver() {
		logOutReceiver = new LogOutReceiver(this);
		IntentFilter logOutFilter = new IntentFilter();
		logOutFilter.addAction("logOut");
		registerReceiver(logOutReceiver, logOutFilter);
	}

	/**
	 * Queries the DAO again rather than reusing loadData's result. It keeps only records whose
	 * major is non-empty, sorts them with a comparator built from this activity, and returns the
	 * field itself.
	 */
	final List loadHourAttendList() {
		this.hourAttendList.clear();
		Log.i(tag, "---------------courseId:" + courseId);
		StudentSignDao studentSignDao = new StudentSignDao();
		List recordList = studentSignDao.getStudentSignList(this, userId,
				courseId, studentUserId);
		Iterator it = recordList.iterator();

		while (it.hasNext()) {
			AttendRecord record = (AttendRecord) it.next();
			if (!TextUtils.isEmpty(record.major)) {
				hourAttendList.add(record);
			}
		}

		Collections.sort(hourAttendList, new CourseHourComparator(this));
		return hourAttendList;
	}

	/**
	 * Saves the session key into the static key, then runs LoadAttendanceTask off the UI thread,
	 * handing it this activity.
	 */
	private void startLoadThread() {
		key = prefs.getString("key", "");
		new Thread(new LoadAttendanceTask(this)).start();
	}

	/**
	 * Only the mobile and Wi-Fi types are checked, so any other connection counts as offline.
	 */
	public boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobNetInfo = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiNetInfo = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// devices without a mobile or wifi radio return null here
		if ((mobNetInfo != null && mobNetInfo.isConnected())
				|| (wifiNetInfo != null && wifiNetInfo.isConnected())) {
			return true;
		}
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_person_attend);
		// The order matters: the views must be bound before loadData writes to them and before the
		// back click is wired.
		bindViews();
		setClickListeners();
		loadData();
		registerLogOutReceiver();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.there_back:
			this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(logOutReceiver);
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
