/*
 * Lists per-student attendance records for the course in SignCountActivity.courseId, read from
 * NameStatisticsDao for the teacher whose userId is in preferences, and skips records with an
 * empty student name. onActivityCreated binds the ListView, builds the AttendRateAdapter and
 * attaches NameItemClickListener. reloadData reads the local store again and gives the new list to
 * the adapter. Nothing here contacts the server.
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
import com.jalsalio.icheck_there.adapter.AttendRateAdapter;
import com.jalsalio.icheck_there.database.NameStatisticsDao;
import com.jalsalio.icheck_there.entity.AttendRateInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 按学生统计页面
 **/
public class NameStatisticsFragment extends Fragment implements
		View.OnClickListener {

	/**
	 * Inflated once and kept, so a later onCreateView returns the same view.
	 */
	public View rootView;

	private ListView listView;
	AttendRateAdapter adapter;

	private final String logTag = getClass().getSimpleName(); // app日志标识
	private SharedPreferences prefs;
	/**
	 * Static so NameItemClickListener can pass it as teacherId; each onActivityCreated overwrites
	 * it.
	 */
	static String userId; // 老师账号

	/**
	 * loadNameStatistics clears and refills this list object and returns it.
	 */
	private List nameStatistics;
	
	public NameStatisticsFragment() {
	}

	private void initListView() {
		// Found in the activity's view tree, so it must run after the view is attached, which
		// onActivityCreated ensures.
		listView = (ListView) getActivity().findViewById(R.id.according_lv_name);
		listView.setHorizontalFadingEdgeEnabled(false);
	}
	
	private void initViews() {
	}

	@SuppressLint("NewApi")
	private void setupAdapter() {
		// Must exist before loadNameStatistics runs, since that method clears it first.
		nameStatistics = new ArrayList();
		nameStatistics = loadNameStatistics();
		Log.i(logTag, "----------------mNameStatisticsList size:" + nameStatistics.size());
		if (nameStatistics == null) {
			nameStatistics = new ArrayList();
		}
		// 初始化特定单门课程学生名称列表适配器
		adapter = new AttendRateAdapter(getActivity(), nameStatistics);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new NameItemClickListener(this));
	}

	/**
	 * 加载学生名称列表
	 */
	private List loadNameStatistics() {
		nameStatistics.clear();
		ArrayList list;
		// Records are looked up by teacher userId and SignCountActivity.courseId, so that course
		// id must be set before this runs.
		list = new NameStatisticsDao().getNameStatisticsList(getActivity(),
				userId, SignCountActivity.courseId); //模型层
		AttendRateInfo statistics;
		for (int i = 0; i < list.size(); i++) {
			statistics = (AttendRateInfo) list.get(i);
			// Records with an empty or null name are dropped; three records with one blank name
			// give two rows.
			if (!TextUtils.isEmpty(statistics.studentName)) {
				nameStatistics.add(statistics);
			}
			Log.d(logTag,
					"---------getNameStatisticsList mNameStatisticsList size is"
							+ nameStatistics.size());
		}
		return nameStatistics;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.i(logTag, "---------------onCreateView");
		if (rootView == null) {
			rootView = inflater.inflate(
					R.layout.fragment_according_name, container,
					false);
		}
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		prefs = getActivity().getSharedPreferences(
				"pre_default_user", Context.MODE_PRIVATE);
		// A missing userId becomes an empty string, which is then the teacher id used for the
		// query.
		userId = prefs.getString("userId", "");
		// Order matters: the list must be bound before setupAdapter attaches the adapter and the
		// click listener.
		initListView();
		initViews();
		setupAdapter();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page tracking starts here and ends in onPause, under the same name AbsentStudentFragment
		// uses.
		MobclickAgent.onPageStart("MainScreen"); 
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}

	@Override
	public void onDestroyView() {
		Log.i(logTag, "---------------onDestroyView");
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		Log.i(logTag, "---------------onDestroy");
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * 刷新adapter数据源
	 */
	public void reloadData() {
		// A page not attached yet reads the saved rows itself in onActivityCreated.
		if (listView == null) {
			return;
		}
		// loadNameStatistics calls clear on this field, so it must not be null when that runs.
		if (nameStatistics == null) {
			nameStatistics = new ArrayList();
		} else {
			nameStatistics.clear();
		}
		nameStatistics = loadNameStatistics();
		if (nameStatistics == null) {
			nameStatistics = new ArrayList();
		}
		// setupAdapter normally builds the adapter; this covers a reload that finds none.
		if (adapter == null) {
			adapter = new AttendRateAdapter(getActivity(), nameStatistics);
			listView.setAdapter(adapter);
		}
		// Gives the refilled list to the adapter so the rows on screen change.
		adapter.setItems(nameStatistics);
	}
}
