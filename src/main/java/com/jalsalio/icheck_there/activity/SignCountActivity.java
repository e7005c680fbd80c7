/*
 * Shows attendance statistics for one course and lets the user switch to another course. onCreate
 * binds the views, then initData reads the user from preferences and the course from the launching
 * intent. It builds a two-page ViewPager (hour and name statistics) and shows the average
 * attendance rate from the local database. If a mobile or Wi-Fi connection exists, a background
 * LoadStatisticsRunnable syncs from the server; otherwise the progress bar is hidden at once. The
 * "more" button opens a popup listing the teacher's stored courses. finish always sends the
 * "is_who_to_coursesignactivity" broadcast before closing.
 */
package com.jalsalio.icheck_there.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.umeng.analytics.MobclickAgent;
import com.jalsalio.icheck_there.R;
import com.jalsalio.icheck_there.adapter.CourseMoreAdapter;
import com.jalsalio.icheck_there.attendance.HourStatisticsFragment;
import com.jalsalio.icheck_there.attendance.NameStatisticsFragment;
import com.jalsalio.icheck_there.database.CourseStatisticsDao;
import com.jalsalio.icheck_there.database.HourStatisticsDao;
import com.jalsalio.icheck_there.database.TeacherCourseDao;
import com.jalsalio.icheck_there.entity.AppSession;
import com.jalsalio.icheck_there.entity.CourseRateItem;
import com.jalsalio.icheck_there.utils.DimenUtil;
import com.jalsalio.icheck_there.utils.LogOutReceiver;
import com.jalsalio.icheck_there.utils.ServerConfig;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SignCountActivity extends BaseSwipeBackActivity implements View.OnClickListener {

    final String logTag = getClass().getSimpleName();

    public static SlidingMenu slidingMenu;
    /**
     * These fields are static, so all instances share them. Each onCreate overwrites userId,
     * courseId and courseName, and userKey is set when a sync starts.
     */
    public static String userId, userKey, courseId, courseName;
    public static SignCountActivity instance;
    private SignCountPagerAdapter pagerAdapter;
    private SharedPreferences prefs;
    private LogOutReceiver logOutReceiver;

    static int selectedPage = 0;

    private LinearLayout backLayout;
    LinearLayout moreLayout;
    ProgressBar progressBar;
    TextView courseNameText, attendRateText, hourText, nameText;
    ImageView hourArrow, nameArrow;
    ViewPager viewPager;
    List fragments;
    HourStatisticsFragment hourFragment;
    NameStatisticsFragment nameFragment;

    /**
     * Number of courses passed in by the caller. It sizes the switch popup and decides whether the
     * switch button shows, independently of the list loaded from the database.
     */
    private static int courseListSize = 0;
    int lessonCount;
    private ArrayList moreList;
    CourseMoreAdapter moreAdapter;
    PopupWindow morePopup;
    private DisplayMetrics displayMetrics;
    private ListView moreListView;

    int scrollState = 0;
    float offset = 0;

    private void bindViews() {
        backLayout = (LinearLayout) this.findViewById(R.id.there_back);
        progressBar = (ProgressBar) this.findViewById(R.id.sign_count_progressBar);
        moreLayout = (LinearLayout) this.findViewById(R.id.sign_count_ll_another_more);
        courseNameText = (TextView) this.findViewById(R.id.sign_count_name_tv);
        attendRateText = (TextView) this.findViewById(R.id.sign_count_tv_lesson);
        hourText = (TextView) this.findViewById(R.id.sign_count_tv_hour);
        nameText = (TextView) this.findViewById(R.id.sign_count_tv_name);
        hourArrow = (ImageView) this.findViewById(R.id.sign_count_img_hour_arrow);
        nameArrow = (ImageView) this.findViewById(R.id.sign_count_img_name_arrow);
        viewPager = (ViewPager) this.findViewById(R.id.sign_count_viewpager);
    }

    private void bindListeners() {
        backLayout.setOnClickListener(this);
        moreLayout.setOnClickListener(this);
        hourText.setOnClickListener(this);
        nameText.setOnClickListener(this);
    }

    @SuppressLint("NewApi")
    private void initData() {
        prefs = this.getSharedPreferences("pre_default_user", Context.MODE_PRIVATE);
        userId = prefs.getString("userId", "");
        Log.i(logTag, "------------------当前用户user_id：" + userId);

        ServerConfig.serverAddress = prefs.getString("address", "");

        Intent intent = this.getIntent();
        courseListSize = intent.getIntExtra("course_list_size", 0);
        courseId = intent.getStringExtra("courseId");
        courseName = intent.getStringExtra("courseName");
        courseNameText.setText(courseName);

        // Fragments are created before the pager adapter, which receives this activity.
        initFragments();
        setupPager();

        loadAttendRate();
    }

    private void initFragments() {
        // With two pages, a limit of one keeps the other page alive while either page is shown.
        viewPager.setOffscreenPageLimit(1);
        hourFragment = new HourStatisticsFragment();
        nameFragment = new NameStatisticsFragment();
        fragments = new ArrayList();
        // Index 0 is the hour page and index 1 the name page; the setCurrentItem calls in onClick
        // rely on this order.
        fragments.add(hourFragment);
        fragments.add(nameFragment);
    }

    private void setupPager() {
        pagerAdapter = new SignCountPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new CoursePageChangeListener(this));
    }

    private void showMorePopup() {
        morePopup = new PopupWindow();
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        final View popupView = createPopupView();

        morePopup = new PopupWindow(this);
        morePopup.setAnimationStyle(R.style.PopupWindowsStyle);
        // Half the screen width, for example 540 px on a display 1080 px wide.
        morePopup.setWidth(displayMetrics.widthPixels / 2);

        // One 39 dp row per course, capped at four rows. With 2 courses the popup is 2 rows tall;
        // with 7 it is 4 rows tall and the list scrolls.
        if (courseListSize < 4) {
            morePopup.setHeight(courseListSize * DimenUtil.dpToPx(this, 39.0F));
        } else {
            morePopup.setHeight(DimenUtil.dpToPx(this, 39.0F) * 4);
        }
        morePopup.setContentView(popupView);
        // Being focusable and having a background drawable lets an outside touch or the back key
        // dismiss the popup.
        morePopup.setFocusable(true);
        morePopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.popup_window_item_status));
        morePopup.setOutsideTouchable(true);
        morePopup.showAsDropDown(moreLayout, 0, 0);
        Log.i(logTag, "---------------------创建了一个popupWindows");
    }

    private View createPopupView() {
        final LayoutInflater layoutInflater = LayoutInflater.from(this);
        final View popupView = layoutInflater
                .inflate(R.layout.course_more_popup_layout, null);

        moreListView = (ListView) popupView.findViewById(R.id.course_more_lv_choice);
        moreList = new ArrayList();

        // loadCourseList clears, fills and returns the list just created, so that list must exist
        // before the call; the null check after it never fires.
        moreList = loadCourseList();
        if (moreList == null) {
            moreList = new ArrayList();
        }
        moreAdapter = new CourseMoreAdapter(this, moreList);
        moreListView.setAdapter(moreAdapter);
        moreListView.setOnItemClickListener(new SignCountCourseItemClickListener(this));
        return popupView;
    }

    private ArrayList loadCourseList() {
        moreList.clear();
        TeacherCourseDao dataHelper = new TeacherCourseDao();
        // Reads the teacher's courses from the local database for the current userId.
        List<AppSession> courseList = dataHelper.getTeacherCourseList(this, userId);
        for (AppSession session : courseList) {
            // Courses with an empty name are left out of the switch list.
            if (!TextUtils.isEmpty(session.courseName))
                moreList.add(session);
        }
        Log.i(logTag, "--------------mCouseMoreList.size:" + moreList.size());
        return moreList;
    }

    @SuppressWarnings("rawtypes")
    final void loadAttendRate() {
        String avgStr;
        String avgAttendRate;
        DecimalFormat df;

        ArrayList courseRates = new CourseStatisticsDao().getCourseStatisticsList(this, userId, courseId);

        HourStatisticsDao dataHelper = new HourStatisticsDao();
        // The number of finished lessons is the number of hour statistics rows stored for this
        // course.
        int finishedLessons = dataHelper.getHourStatisticsList(this, userId, courseId).size();

        Iterator it = courseRates.iterator();
        // Each statistics row rewrites the same text, so the last row decides what is shown. With
        // no rows, the text is left as it was.
        while (it.hasNext()) {
            CourseRateItem courseRate = (CourseRateItem) it.next();
            avgAttendRate = courseRate.avgAttendRate;
            Log.e(logTag, "----------------avgAttendRate is " + avgAttendRate);
            if (!TextUtils.isEmpty(avgAttendRate)) {
                // Only the exact string "0.0000" skips parsing. Other zero forms, such as "0", are
                // parsed and still display 0.00.
                if (!avgAttendRate.equals("0.0000")) {
                    try {
                        float avgAttendRatef;
                        // The stored value is a fraction: "0.8523" becomes 85.23 and is shown as
                        // "85.23%". Text that fails to parse falls to the catch and shows 0.00%.
                        avgAttendRatef = (Float.parseFloat(avgAttendRate) * 100);
                        df = new DecimalFormat("#0.00");
                        avgStr = df.format(avgAttendRatef);
                        Log.i(logTag, "----------------avgStr is " + avgStr);
                        attendRateText.setText("截止目前共完成" + finishedLessons + "节课，出勤率" + avgStr + "%");
                    } catch (Exception e) {
                        e.printStackTrace();
                        attendRateText.setText("截止目前共完成" + finishedLessons + "节课，出勤率" + "0.00%");
                        Log.e(logTag, "---------------------catch e");
                    }
                } else if (avgAttendRate.equals("0.0000")) {
                    attendRateText.setText("截止目前共完成" + finishedLessons + "节课，出勤率" + "0.00%");
                }
            } else {
                // An empty rate shows 0 finished lessons, whatever finishedLessons is.
                attendRateText.setText("截止目前共完成" + 0 + "节课，出勤率 0.00%");
            }
        }

        // Offline, the progress bar is hidden and the switch button updated straight away. Online,
        // the bar stays visible while the sync runs.
        if (!isNetworkAvailable(this)) {
            progressBar.setVisibility(View.INVISIBLE);
            updateMoreVisibility();
        } else {
            progressBar.setVisibility(View.VISIBLE);
            startSync();
        }
    }

    private void startSync() {
        // Reads from prefs, so initData must have assigned it before this runs.
        userKey = prefs.getString("key", "");
        Log.i(logTag, "------------------当前用户key：" + userKey);
        new Thread(new LoadStatisticsRunnable(this)).start();
    }

    //注册广播
    private void registerLogOutReceiver() {
        logOutReceiver = new LogOutReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("logOut");
        this.registerReceiver(logOutReceiver, filter);
    }

    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager mgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileNetInfo = mgr
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        NetworkInfo wifiNetInfo = mgr
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        if ((mobileNetInfo != null && mobileNetInfo.isConnected()) || (wifiNetInfo != null && wifiNetInfo.isConnected())) {
            return true;
        }
        return false;
    }

    @Override
    public void finish() {
        this.sendBroadcast(new Intent("is_who_to_coursesignactivity"));
        super.finish();
    }

    public void updateMoreVisibility() {
        // The switch button is hidden only when exactly one course was passed in; a count of zero
        // still shows it.
        if (courseListSize == 1) {
            moreLayout.setVisibility(View.INVISIBLE);
        } else {
            moreLayout.setVisibility(View.VISIBLE);

        }
    }

    public void reloadData() {
        // Each call starts a fresh NameStatisticsFetcher on its own new thread.
        new Thread(new NameStatisticsFetcher(this)).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.there_back:
                sendBroadcast(new Intent("is_who_to_coursesignactivity"));
                this.finish();
                break;
            case R.id.sign_count_ll_another_more:
                showMorePopup();
                break;
            case R.id.sign_count_tv_hour:
                viewPager.setCurrentItem(0);
                break;
            case R.id.sign_count_tv_name:
                viewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_sign_count);
        // instance and slidingMenu are set before the views are bound and the data is loaded.
        instance = this;
        slidingMenu = getSlidingMenu();
        bindViews();
        bindListeners();
        initData();
        registerLogOutReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the receiver registration made at the end of onCreate.
        this.unregisterReceiver(logOutReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();


    }
}
