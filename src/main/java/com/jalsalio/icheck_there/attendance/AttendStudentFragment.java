/*
 * Shows the sign-in rows for the course and lesson held by CourseSignActivity.instance, read from
 * SingleCourseDao's local store. A pull on the XListView calls onLoad, which checks the network
 * and canRefresh and then starts LoadAttendStudentsTask on a worker thread. That task saves the
 * server's rows and posts runnables back that call refreshList and finishRefresh. Timer tasks send
 * messages to RefreshHandler, which runs finishRefresh or hideRefreshHeader on the handler's
 * thread. pageState decides whether onResume replays the refresh header and reloads the list, and
 * ResetReceiver resets it.
 */
package com.jalsalio.icheck_there.attendance;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;
import com.jalsalio.icheck_there.R;
import com.jalsalio.icheck_there.activity.CourseSignActivity;
import com.jalsalio.icheck_there.adapter.StudentListAdapter;
import com.jalsalio.icheck_there.database.SingleCourseDao;
import com.jalsalio.icheck_there.entity.Course;
import com.jalsalio.icheck_there.utils.ClickTimeUtil;
import com.jalsalio.icheck_there.utils.OnLoadListener;
import com.jalsalio.icheck_there.utils.ServerConfig;
import com.jalsalio.icheck_there.utils.ToastUtil;
import com.jalsalio.icheck_there.utils.XListView;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 课程中具体学生签到模块
 */
public class AttendStudentFragment extends Fragment implements View.OnClickListener,
		OnLoadListener{
	
	/**
	 * Log tag, also read by the load task and the posted runnables.
	 */
	final String tag = getClass().getSimpleName();
	
	private View rootView;
	
	private SharedPreferences prefs;
	/**
	 * Static and written in onActivityCreated; used as the teacher id both for the DAO query and
	 * for the rows the task saves.
	 */
	static String userId;
	static String accessKey;
	
	private ResetReceiver receiver;
	
	private XListView listView;
	StudentListAdapter adapter;
	/**
	 * loadStudents clears and refills this same list object and returns it.
	 */
	public List students;
	
	/**
	 * ResetReceiver writes the literal 0, so stateStart must stay 0 for that reset to mean
	 * "start".
	 */
	private final int stateStart = 0;
	private final int stateEnd = 1;
	int pageState;

	/**
	 * False while a load thread runs; the task's finally block sets it back on every exit.
	 */
	boolean canRefresh = true;
	
	/**
	 * Created with the fragment, on that thread's looper; onDestroy sets it to null, so the timer
	 * tasks check for null before sending.
	 */
	Handler handler = new RefreshHandler(this);
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		default: break;
		}
	}
	
	/**
	 * 注册广播接收者
	 */
	private void registerResultReceiver() {
		// Registered in every onCreateView and unregistered in onDestroyView, one pair per view.
		receiver = new ResetReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("is_who_to_coursesignactivity");
		getActivity().registerReceiver(receiver, intentFilter);
	}
	
	private void bindListView(){
		listView = (XListView) getActivity().findViewById(R.id.attend_lv_list);
	}
	
	private void setupListView(){
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
	}
	
	/**
	 * 初始化适配器
	 */
	@SuppressLint("NewApi")
	private void initAdapter(){
		// The page starts in stateStart, so the first onResume does not trigger the
		// refresh-header animation.
		pageState = stateStart;
		// Allocated first because loadStudents starts with students.clear(), which would throw on
		// a null list.
		students = new ArrayList();
		students = loadStudents();
		if(students == null){
			students = new ArrayList();
		}
		adapter = new StudentListAdapter(getActivity(), students);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new StudentItemClickListener(this));
	}
	
	private void fetchStudents() {
		// Read again on each fetch, so the request uses the key currently stored.
		accessKey = prefs.getString("key","");
		canRefresh = false;
		// The load runs off the UI thread; results come back through runOnUiThread in
		// LoadAttendStudentsTask.
		new Thread(new LoadAttendStudentsTask(this)).start();
	}
	
	/**
	 * 显示刷新头部
	 */
	private void showRefreshHeader() {
		// Moves the header by 180 over 500 ms; hideRefreshHeader moves it by -180, so the two
		// values must stay matched.
		listView.scroller.startScroll(0, 0, 0, 180, 500);
		listView.invokeScrollCallback();
		listView.setSelection(0);
		listView.headerView.invalidate();
		listView.headerView.setState(2);
		// Pulling stays off while the header is forced open, until hideRefreshHeader turns it back
		// on.
		listView.pullEnabled = false;
		listView.refreshing = true;
	}
	
	/**
	 * 隐藏刷新头部
	 */
	final void hideRefreshHeader(){
		listView.scroller.startScroll(0, 0, 0, -180, 500);
		listView.invokeScrollCallback();
		listView.setSelection(0);
		listView.headerView.invalidate();
		listView.headerView.setState(0);
		listView.pullEnabled = true;
		listView.refreshing = false;
	}
	
	/**
	 * 完成刷新操作
	 */
	final void finishRefresh() {
		listView.stopRefresh();
		// Month-day and 24-hour time, with no year.
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
		long currentTime = System.currentTimeMillis();
		String label = dateFormat.format(new Date(currentTime));
		// 设置下拉刷新的时间
		listView.setRefreshTime(label);
	}
	
	@Override
	public void onLoad(){
		// Recorded on every pull, including pulls that end offline or throttled.
		ClickTimeUtil.lastRefreshTime = System.currentTimeMillis();
		if(!isNetworkAvailable(getActivity())){
			ToastUtil.show(getActivity(), "网络异常");
			// When offline, NetworkFailTask sends message 1 after 1.5 s, so the header collapses
			// through finishRefresh.
			new Timer().schedule(new NetworkFailTask(this), 1500L);
		}else{
			if(canRefresh){
				fetchStudents();
			}else{
				ToastUtil.show(getActivity(), "请勿过频操作");
			}
		}
	}
	
	/**
	 * 获取当前课程学生签到列表
	 */
	public List loadStudents() {
		students.clear();
		Log.i(tag, "---------------CourseSignActivity.instance.courseId:" + CourseSignActivity.instance.courseId);
		Log.i(tag, "---------------CourseSignActivity.instance.courseHourse:" + CourseSignActivity.instance.lessonNo);
		SingleCourseDao singleCourseDao = new SingleCourseDao();
		ArrayList<Course> list = singleCourseDao.getCourseList(getActivity(), userId, CourseSignActivity.instance.courseId, CourseSignActivity.instance.lessonNo);
		int len = list.size();
		for(int i=0;i<len;i++){
			Course c = list.get(i);
			// Keeps only rows with a student user id; TextUtils.isEmpty treats null and "" alike.
			if (!TextUtils.isEmpty(c.studentUserId)) {
				students.add(c);
			}
		}
		Log.i(tag, "---------------mSingleCourseStudentList size is " + students.size());
		return students;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.i(tag, "---------------onCreateView");
		registerResultReceiver();
		// The inflated view is kept and reused if the view is created again.
		if (rootView == null){
			rootView = inflater.inflate(
					R.layout.fragment_attend_student, container, false);
		}
		return rootView;
	}
	
	/**
	 * Returns true only when an active network exists and reports both available and connected.
	 */
	public boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		if (networkInfo == null) {
			return false;
		} else {
			if (networkInfo.isAvailable() && networkInfo.isConnected()) {
				return true;
			} else {
				return false;
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		prefs = getActivity().getSharedPreferences(
				"pre_default_user", Context.MODE_PRIVATE);
		userId = prefs.getString("userId", "");
		// Sets the shared server address used by the HTTP request in LoadAttendStudentsTask.
		ServerConfig.serverAddress = prefs.getString("address", "");
		bindListView();
		setupListView();
		// bindListView must come first, because setupListView and initAdapter use listView.
		initAdapter();
	}

	@Override
	public void onResume() {
		Log.i(tag, "---------------onResume");
		MobclickAgent.onPageStart("MainScreen");
		// From the second resume on, it opens the header, reloads the local rows and broadcasts,
		// and ScrollBackTask sends message 2 after 2 s to hide the header.
		if (pageState != stateStart) {
			showRefreshHeader();
			refreshList();
			Intent sendIntent = new Intent(
					"modify_to_fragment_to_coursesignactivity");
			getActivity().sendBroadcast(sendIntent);
			Timer timer = new Timer();
			timer.schedule(new ScrollBackTask(this), 2000L);
		}
		// Set after the check, so the first resume after initAdapter or after ResetReceiver skips
		// the replay.
		pageState = stateEnd;
		super.onResume();
	}

	@Override
	public void onPause() {
		Log.i(tag, "---------------onPause");
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}

	@Override
	public void onDestroyView() {
		Log.i(tag, "---------------onDestroyView");
		getActivity().unregisterReceiver(receiver);
		super.onDestroyView();
	}
	
	@Override
	public void onDestroy() {
		Log.i(tag, "---------------onDestroy");
		if (handler != null) {
			// Drops any queued finishRefresh or hide messages so they cannot reach views after
			// destruction.
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		super.onDestroy();
	}
	
	public void refreshList(){
		// A page not attached yet reads the saved rows itself in onActivityCreated.
		if (listView == null) {
			return;
		}
		// The clear here is repeated inside loadStudents; the null branch gives loadStudents a
		// list to clear.
		if(students == null){
			students = new ArrayList();
		}else{
			students.clear();
		}
		students = loadStudents();
		if(students == null){
			students = new ArrayList();
		}
		
		Log.i(tag, "----------------USER_ID is:" + userId);
		
		// Creates the adapter only if none exists; otherwise updateCourseList receives the
		// reloaded list.
		if(adapter == null){
			adapter = new StudentListAdapter(getActivity(), students);
			listView.setAdapter(adapter);
		}
		adapter.updateCourseList(students);
	}
	
}
