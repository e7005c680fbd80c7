/*
 * Lists the sign-in rate of each lesson for SignCountActivity.courseId, using local data from
 * HourStatisticsDao for the user id in shared preferences. onActivityCreated binds the ListView
 * and then initAdapter loads the rows. loadHourStats drops rows that have no lesson value and
 * sorts the rest with HourComparator. refreshList reloads the same list object and passes it to
 * the adapter.
 */
package com.jalsalio.icheck_there.attendance;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;
import com.jalsalio.icheck_there.R;
import com.jalsalio.icheck_there.activity.SignCountActivity;
import com.jalsalio.icheck_there.adapter.HourRateAdapter;
import com.jalsalio.icheck_there.database.HourStatisticsDao;
import com.jalsalio.icheck_there.entity.HourRateItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 课程按学时统计
 */
public class HourStatisticsFragment extends Fragment implements View.OnClickListener{
	
	private final String tag = getClass().getSimpleName();
	
	private SharedPreferences prefs;
	
	/**
	 * Static; written in onActivityCreated and passed to both the DAO and the adapter.
	 */
	private static String userId;
	
	private View rootView;
	
	private List hourStats;
	private ListView listView;
	private HourRateAdapter adapter;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}
	
	private void initListView(){
		listView = (ListView) getActivity().findViewById(R.id.according_lv_hour);
		listView.setHorizontalFadingEdgeEnabled(false);
	}
	
	private void setupHeader(){
	}
	
	/**
	 * 初始化适配器
	 */
	@SuppressLint("NewApi")
	private void initAdapter(){
		// Needed before loadHourStats, whose first step is hourStats.clear().
		hourStats = new ArrayList();
		hourStats = loadHourStats();
		Log.i(tag, "----------------mHourStatisticsList size:"+hourStats.size());
		if(hourStats == null){
			hourStats = new ArrayList();
		}
		adapter = new HourRateAdapter(getActivity(), hourStats, userId, SignCountActivity.courseId);
		listView.setAdapter(adapter);
	}
	
	/**
	 * Example: lessons "3", "1", "" and "2" come out as 1, 2, 3, and the empty row is dropped.
	 */
	private List loadHourStats(){
		hourStats.clear();
		HourStatisticsDao hourStatisticsDao = new HourStatisticsDao();
		ArrayList<HourRateItem> list = hourStatisticsDao.getHourStatisticsList(getActivity(), userId, SignCountActivity.courseId);
		int len = list.size();
		for(int i=0;i<len;i++){
			HourRateItem item = list.get(i);
			if (!TextUtils.isEmpty(item.oneCourseHourse)) {
				hourStats.add(item);
			}
		}
		// Sorting after filtering means the comparator only sees rows that have a lesson value.
		Collections.sort(hourStats, new HourComparator(this));
		return hourStats;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		Log.i(tag, "---------------onCreateView");
		// The inflated view is kept and reused when the view is created again.
		if (rootView == null)
			rootView = inflater.inflate(
					R.layout.fragment_according_hour, container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Same preferences file that AttendStudentFragment reads.
		prefs = getActivity().getSharedPreferences("pre_default_user", Context.MODE_PRIVATE);
		userId = prefs.getString("userId", "");
		
		// listView must be bound before initAdapter calls setAdapter on it.
		initListView();
		setupHeader();
		initAdapter();
		
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MainScreen");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}

	@Override
	public void onDestroyView() {
		Log.i(tag, "---------------onDestroyView");
		super.onDestroyView();
	}
	
	@Override
	public void onDestroy() {
		Log.i(tag, "---------------onDestroy");
		super.onDestroy();
	}
	
	public void refreshList(){
		// A page not attached yet reads the saved rows itself in onActivityCreated.
		if (listView == null) {
			return;
		}
		// loadHourStats clears again and refills; the null branch gives it a list to clear.
		if(hourStats == null){
			hourStats = new ArrayList();
		}else{
			hourStats.clear();
		}
		hourStats = loadHourStats();
		if(hourStats == null){
			hourStats = new ArrayList();
		}
		// Reuses the existing adapter and passes the reloaded rows through updateItems.
		if(adapter == null){
			adapter = new HourRateAdapter(getActivity(), hourStats, userId, SignCountActivity.courseId);
			listView.setAdapter(adapter);
		}
		adapter.updateItems(hourStats);
	}
	
}
