/*
 * Shows the students of the current course and lesson whose saved record has result "1", read from
 * the local SingleCourseDao store, in a pull-to-refresh XListView. A pull calls onLoad, which
 * starts LoadAbsentStudentsTask on a new thread to fetch and save fresh rows. That task posts UI
 * runnables back that reload the adapter and stamp the refresh time. Timer tasks reach the list
 * through the AbsentHandler in handler, with message 1 for the refresh time and 2 to collapse the
 * header. onActivityCreated must run before any reload, since it reads the user id, server address
 * and list view; resumeState, which ResumeStateReceiver can reset, decides whether onResume
 * reloads.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;
import com.jalsalio.icheck_there.R;
import com.jalsalio.icheck_there.activity.CourseSignActivity;
import com.jalsalio.icheck_there.adapter.SingleCourseAdapter;
import com.jalsalio.icheck_there.database.SingleCourseDao;
import com.jalsalio.icheck_there.entity.Course;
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
 * 未打卡学生页面
 *
 */
public class AbsentStudentFragment extends Fragment
        implements View.OnClickListener, OnLoadListener {

    /**
     * Derived from the runtime class, so the tag is "AbsentStudentFragment" and it is shared by
     * every helper task that logs through fragment.logTag.
     */
    final String logTag = getClass().getSimpleName(); // app日志标识
    /**
     * Package visible so AbsentItemClickListener can map a tapped row back to its Course.
     */
    SingleCourseAdapter adapter;
    private List students; //班级学生列表
    /**
     * loadCourseStudents clears and refills this list object and returns it, so each reload reuses
     * the same list.
     */
    private List courseStudents;
    /**
     * Inflated once and kept, so a later onCreateView returns the same view instead of inflating
     * again.
     */
    private View rootView; //根view
    private XListView listView;

    /**
     * Opened in onActivityCreated and read again by fetchFromServer for the current session key.
     */
    private SharedPreferences prefs; //提前加载好SharedPreferences
    /**
     * Static so that LoadAbsentStudentsTask can read it; every instance of this fragment
     * overwrites it in onActivityCreated.
     */
    static String userId; //老师账号
    /**
     * Refreshed from preferences just before each fetch and read by LoadAbsentStudentsTask on its
     * own thread.
     */
    static String sessionKey; //key

    /**
     * initList sets it to initialState and onResume sets loadingState after each pass, so the
     * first resume skips the reload and later resumes reload unless ResumeStateReceiver has put 0
     * back in between.
     */
    int resumeState;  //为0时onResume不刷新
    private ResumeStateReceiver receiver;

    private final int initialState = 0; //初始状态，onResume时不刷新
    private final int loadingState = 1; //onResume时进行刷新

    /**
     * Set to false while LoadAbsentStudentsTask runs and back to true in its finally block, so
     * pull-to-refresh cannot start a second fetch at the same time.
     */
    boolean canRefresh = true;
    /**
     * onDestroy sets this to null, and both timer tasks check for null before sending, so a timer
     * firing after destruction sends nothing.
     */
    Handler handler = new AbsentHandler(this);
    
    /**
     * 注册广播
     */
    private void registerResumeStateReceiver() {
        receiver = new ResumeStateReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("is_who_to_coursesignactivity");
        // Registered on the activity; onDestroyView unregisters the receiver stored in the field,
        // so the two calls pair up over one view lifetime.
        getActivity().registerReceiver(receiver, filter);
    }

    /**
     * 绑定listview控件
     */
    private void bindListView() {
        // Looks the list up in the activity's view tree, so it only works once the fragment's view
        // is attached, which is why onActivityCreated calls it.
        listView = (XListView) getActivity().findViewById(R.id.absent_lv_list);
    }

    /**
     * 设置listview控件，可以下拉刷新
     */
    private void setupListView() {
        // The fragment itself is the listener, so a pull lands in onLoad.
        listView.setXListViewListener(this);
        listView.setPullRefreshEnable(true);
    }

    /**
     * 初始化父控件，设置适配器
     */
    @SuppressLint("NewApi")
    private void initList() {
        resumeState = initialState;
        students = new ArrayList();
        courseStudents = new ArrayList();
        /**
         * 加载单门课程未打卡学生名单
         */
        courseStudents = loadCourseStudents();
        // After the local read, an empty store gives an empty list rather than no adapter at all.
        if (courseStudents == null) {
            courseStudents = new ArrayList();
        }
        Log.d(logTag, "-------------mSingleCourseStudentList size is:"
                + courseStudents.size());
        adapter = new SingleCourseAdapter(getActivity(), courseStudents);
        listView.setAdapter(adapter);
        // Row taps open the sign editing page; the listener relies on adapter being set just
        // above.
        listView.setOnItemClickListener(new AbsentItemClickListener(this));
    }

    /**
     * 从本地数据库加载当前课程的学生，只保留result为"1"的记录
     */
    private List loadCourseStudents() {
        // Clearing first makes every load replace the rows instead of appending; with no stored
        // rows the result is empty.
        courseStudents.clear();
        ArrayList list;
        // Rows are looked up by teacher userId and by the course and lesson number in
        // CourseSignActivity.instance, so both must be set before this runs.
        list = new SingleCourseDao().getCourseList(getActivity(), userId,
                CourseSignActivity.instance.courseId, CourseSignActivity.instance.lessonNo);
        Course course;
        for (int i = 0; i < list.size(); i++) {
            course = (Course) list.get(i);
            // Only records whose result is "1" are kept; rows with results "1", "0" and "1", for
            // example, leave two students in the list.
            if (course.result.equals("1")) {
                courseStudents.add(course);
            }
        }
        Log.i(logTag,
                "----------mSingleCourseStudentList size is:" + courseStudents.size());
        return courseStudents;
    }

    /**
     * 从服务器刷新班级学生列表
     */
    private void fetchFromServer() {
        // Read again on every pull, so a key saved after the page opened is used; a missing key
        // gives an empty string.
        sessionKey = prefs.getString("key", "");
        // Cleared before the thread starts so a second pull during the fetch finds false in
        // onLoad; the task's finally block sets it back to true.
        canRefresh = false;
        new Thread(new LoadAbsentStudentsTask(this)).start();
    }

    /**
     * 展开下拉刷新。
     */
    private void expandHeader() {
        // Scrolls by 180 over 500 ms to open the header; collapseHeader scrolls back by the same
        // 180, so the two calls must stay paired.
        listView.scroller.startScroll(0, 0, 0, 180, 500);
        listView.invokeScrollCallback();
        listView.setSelection(0);
        listView.headerView.invalidate();
        listView.headerView.setState(2);
        //禁用刷新头部
        listView.pullEnabled = false;
        listView.refreshing = true;
    }

    /**
     * 折叠下拉刷新。
     */
    final void collapseHeader() {
        // Reverses expandHeader's 180 scroll and gives pulling back; it is reached through the
        // handler by message 2.
        listView.scroller.startScroll(0, 0, 0, -180, 500);
        listView.invokeScrollCallback();
        listView.setSelection(0);
        listView.headerView.invalidate();
        listView.headerView.setState(0);
        //开启列表头部刷新
        listView.pullEnabled = true;
        listView.refreshing = false;
    }

    /**
     * 更新刷新时间
     */
    final void updateRefreshTime() {
        // Touches views, so callers reach it on the UI thread, through the handler for timer tasks
        // or runOnUiThread for the fetch results. The pattern gives month and day, then hour and
        // minute in 24-hour form, two digits each.
        listView.stopRefresh();
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        Date date = new Date(System.currentTimeMillis());
        String time = sdf.format(date);
        listView.setRefreshTime(time);
    }

    @Override
    public void onLoad() {
        // With no connection no fetch starts; UpdateRefreshTimeTask still ends the pull's refresh
        // 2000 ms later through the handler.
        if (!isNetworkAvailable(getActivity())) {
            ToastUtil.show(getActivity(), "网络异常");
            Timer timer = new Timer();
            timer.schedule(new UpdateRefreshTimeTask(this), 2000);
        } else {
            //更新时间
            if (canRefresh) {
                fetchFromServer();
            } else {
                ToastUtil.show(getActivity(), "请勿过频操作");
            }
        }
    }

    public AbsentStudentFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.i(logTag, "---------------onCreateView");
        registerResumeStateReceiver();
        if (rootView == null) {
            rootView = inflater.inflate(
                    com.jalsalio.icheck_there.R.layout.fragment_absent_student, container,
                    false);
        }
        return rootView;
    }

    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network; otherwise the network must be both
        // available and connected to count.
        return networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Missing keys come back as empty strings, which then serve as the user id and the server
        // address.
        prefs = getActivity().getSharedPreferences(
                "pre_default_user", Context.MODE_PRIVATE);
        userId = prefs.getString("userId", "");
        // ServerConfig.serverAddress is a global value; LoadAbsentStudentsTask posts to whatever
        // this line last stored.
        ServerConfig.serverAddress = prefs.getString("address", "");
        // Order matters: the list must be bound before setupListView sets its listener and before
        // initList attaches the adapter.
        bindListView();
        setupListView();
        initList();
    }

    @Override
    public void onResume() {
        Log.i(logTag, "---------------onResume");
        // Page tracking starts here and ends in onPause under the same name.
        MobclickAgent.onPageStart("MainScreen");
        // The first resume after initList skips this block; later resumes reload unless a
        // broadcast has reset resumeState to 0.
        if (resumeState != initialState) {
            // 手动刷新
            expandHeader();
            // Reads only the local store; no server fetch happens on resume.
            reloadData();
            // The header was opened just above; CollapseHeaderTask closes it 1500 ms later by
            // sending message 2 to the handler.
            Intent intent = new Intent("modify_to_fragment_to_coursesignactivity");
            getActivity().sendBroadcast(intent);
            Timer timer = new Timer();
            timer.schedule(new CollapseHeaderTask(this), 1500);
        }
        resumeState = loadingState;
        super.onResume();
    }

    @Override
    public void onPause() {
        Log.i(logTag, "---------------onPause");
        super.onPause();
        MobclickAgent.onPageEnd("MainScreen");
    }

    @Override
    public void onDestroyView() {
        Log.i(logTag, "---------------onDestroyView");
        // Removes the receiver that onCreateView registered through registerResumeStateReceiver.
        getActivity().unregisterReceiver(receiver);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Log.i(logTag, "---------------onDestroy");
        if (handler != null) {
            // Setting handler to null below is what silences the timer tasks, since each checks it
            // before sending.
            handler.removeCallbacks(null);
            handler = null;
        }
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
        // loadCourseStudents calls clear on this field, so it must not be null when that runs.
        if (courseStudents == null) {
            courseStudents = new ArrayList();
        } else {
            courseStudents.clear();
        }
        courseStudents = loadCourseStudents();
        if (courseStudents == null) {
            courseStudents = new ArrayList();
        }
        // initList normally builds the adapter; this covers a reload that finds none.
        if (adapter == null) {
            adapter = new SingleCourseAdapter(getActivity(), courseStudents);
            listView.setAdapter(adapter);
        }
        // Gives the refilled list to the adapter; this is how SendRefreshBroadcastTask's reload
        // reaches the screen.
        adapter.updateCourseList(courseStudents);
    }
}
