/*
 * Shows the sign-in state of one course. The user id comes from the "pre_default_user"
 * preferences, and the course id, name and course count come from the launching intent. The
 * activity builds a two-page pager of all and absent students, loads the lessons stored through
 * SingleCourseDao and shows the counts and lesson number of the last one after sorting. When a
 * network is connected and that lesson belongs to another course, it writes flag "0" and starts
 * SingleCourseFetcher on a new thread instead. Four broadcast receivers, registered in onCreate
 * and unregistered in onDestroy, let other screens push refreshes back in.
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
import com.jalsalio.icheck_there.adapter.CourseHourAdapter;
import com.jalsalio.icheck_there.attendance.AbsentStudentFragment;
import com.jalsalio.icheck_there.attendance.AttendStudentFragment;
import com.jalsalio.icheck_there.database.SingleCourseDao;
import com.jalsalio.icheck_there.entity.Course;
import com.jalsalio.icheck_there.utils.DimenUtil;
import com.jalsalio.icheck_there.utils.LogOutReceiver;
import com.jalsalio.icheck_there.utils.ServerConfig;
import com.jalsalio.icheck_there.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 课程的签到界面
 *
 */
public class CourseSignActivity extends BaseSwipeBackActivity implements View.OnClickListener {

    /**
     * Assigned in onCreate; being public and static, it lets other classes reach the most recently
     * created instance.
     */
    public static CourseSignActivity instance = null;

    final String TAG = this.getClass().getSimpleName();

    LinearLayout statisticsLayout;// 统计情况的线性布局
    private LinearLayout lessonLayout;// 课时选择的线性布局

    private TextView courseNameText;// 课程名称
    TextView lessonText;// 课时
    TextView allCountText, absentCountText;// 全部、未签到人数显示
    ImageView expandImage;
    ProgressBar progressBar;
    ImageView attendArrow, absentArrow;// 箭头
    ViewPager attendViewPager;

    public String courseName;// 课程name
    public String courseId;// 课程id
    public String userId;// 用户id
    public String key;
    public String pendingValue = "";

    CourseHourAdapter lessonAdapter;// 课程课时适配器
    SharedPreferences prefs;

    /* Fragment */
    private CourseSignPagerAdapter pagerAdapter;
    /**
     * Holds the pager pages in order: index 0 is the all-students fragment and index 1 the absent
     * fragment, matching the setCurrentItem(0) and setCurrentItem(1) calls in onClick.
     */
    List fragments;
    AttendStudentFragment allFragment;
    AbsentStudentFragment absentFragment;

    /* 头部返回标签 */
    private LinearLayout backLayout;

    /* 课程的集合 */
    List courseList;
    /**
     * loadLessons clears and refills this list and returns the same object, so right after
     * loadCourseData courseList refers to it too.
     */
    private List lessonList;
    static int selectedPage = 0;
    int pageIndex = 0;
    /**
     * Static, so each new instance overwrites it from its intent; it is only read back to be
     * forwarded to SignCountActivity.
     */
    private static int courseListSize = 0;// 教师选择的课程个数

    /* 课程课时 */
    private ListView lessonListView;
    /**
     * Starts as "0" in initData and becomes the courseHours of the last sorted lesson in
     * loadCourseData.
     */
    public String lessonNo;

    String signingCourseId = "";

    /* 课程课时 */
    PopupWindow lessonPopup;
    private DisplayMetrics metrics;

    float scrollOffset = 0;

    /* 广播接收者 */
    private LogOutReceiver logOutReceiver;
    private RefreshReceiver fragmentReceiver;
    private ModifyRefreshReceiver modifyReceiver;
    private SigningReceiver mainReceiver;

    /**
     * The last lesson returned by loadLessons, or an empty Course when nothing is stored;
     * showCourse draws the labels from it.
     */
    Course currentCourse;

    /**
     * Static, so it holds the menu of the last created instance; set in initData from
     * getSlidingMenu.
     */
    static SlidingMenu slidingMenu;// 侧边栏

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_sign);
        instance = this;

        // Order matters: bindClicks sets listeners on the views found here, and initData writes
        // the course name and sets up the pager. Both would dereference null views if run first.
        bindViews();
        bindClicks();
        initData();
        // Receivers are registered after initData, so the labels and pager already exist when a
        // broadcast comes in; onDestroy unregisters all four.
        registerLogOutReceiver();
        registerFragmentReceiver();
        registerModifyReceiver();
        registerMainReceiver();

        // Created once and reused; showLessonPopup replaces its content, size and style on each
        // opening, while this dismiss listener stays for the activity's life.
        lessonPopup = new PopupWindow();
        lessonPopup.setOnDismissListener(new ExpansionDismissListener(CourseSignActivity.this));

    }

    private void bindViews() {
        // 头部标签点击返回
        backLayout = (LinearLayout) findViewById(R.id.there_back);

        progressBar = (ProgressBar) findViewById(R.id.course_info_progressBar);
        statisticsLayout = (LinearLayout) findViewById(R.id.course_info_ll_statustics);
        courseNameText = (TextView) findViewById(R.id.course_info_name_tv);
        lessonLayout = (LinearLayout) findViewById(R.id.course_info_ll_lesson);
        expandImage = (ImageView) findViewById(R.id.course_info_img_expansion);
        lessonText = (TextView) findViewById(R.id.course_info_tv_lesson);

        allCountText = (TextView) findViewById(R.id.course_info_tv_all);
        absentCountText = (TextView) findViewById(R.id.course_info_tv_absent);
        attendArrow = (ImageView) findViewById(R.id.course_info_img_attend_arrow);
        absentArrow = (ImageView) findViewById(R.id.course_info_img_absent_arrow);
        attendViewPager = (ViewPager) findViewById(R.id.course_info_attend_viewpager);

    }

    private void bindClicks() {
        backLayout.setOnClickListener(this);

        statisticsLayout.setOnClickListener(this);
        lessonLayout.setOnClickListener(this);
        allCountText.setOnClickListener(this);
        absentCountText.setOnClickListener(this);

    }

    @SuppressLint("NewApi")
    private void initData() {
        // 获得SlidingMenu模式
        slidingMenu = getSlidingMenu();

        // Same preference file that FirstLoginActivity reads; this class uses the keys userId,
        // key, address and flag.
        prefs = CourseSignActivity.this.getSharedPreferences("pre_default_user", Context.MODE_PRIVATE);
        userId = prefs.getString("userId", "");
        Log.i(TAG, "------------------当前用户user_id：" + userId);

        // Defaults to 0 when the extra is absent.
        courseListSize = getIntent().getIntExtra("course_list_size", 0);
        courseId = getIntent().getStringExtra("courseId");

        Log.i(TAG, "------------------当前课程courseId：" + courseId);

        // Default lesson number, kept when no stored lesson exists.
        lessonNo = 0 + "";
        courseName = getIntent().getStringExtra("courseName");
        courseNameText.setText(courseName);

        // The fragment list is filled before the adapter is attached to the pager, and both exist
        // before loadCourseData may start a fetch.
        setupPages();
        setupViewPager();

        loadCourseData();

    }

    /**
     * 注册接受教师退出登陆的广播接收者
     */
    private void registerLogOutReceiver() {
        logOutReceiver = new LogOutReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("logOut");
        registerReceiver(logOutReceiver, intentFilter);
    }

    /**
     * 注册接受fragment发来的广播接收者
     */
    private void registerFragmentReceiver() {
        fragmentReceiver = new RefreshReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        // Receivers match only the exact action string given here.
        intentFilter.addAction("fragment_to_coursesignactivity");
        registerReceiver(fragmentReceiver, intentFilter);
    }

    /**
     * 注册接受修改后发来的广播接收者
     */
    private void registerModifyReceiver() {
        modifyReceiver = new ModifyRefreshReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("modify_to_fragment_to_coursesignactivity");
        registerReceiver(modifyReceiver, intentFilter);
    }

    /**
     * 注册接受发往主界面的广播接收者
     */
    private void registerMainReceiver() {
        mainReceiver = new SigningReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("send_broadcast_to_main");
        registerReceiver(mainReceiver, intentFilter);
    }

    /**
     * 加载课程数据
     */
    private void loadCourseData() {
        courseList = new ArrayList();
        // This list must be non-null before loadLessons runs, because loadLessons calls clear() on
        // it first.
        lessonList = new ArrayList();

        courseList = loadLessons();

        if (null == courseList) {
            courseList = new ArrayList();
        }
        // 显示当前课程的当前课时
        if (courseList.size() != 0) {
            // 选择加载最新的课程
            int lessonSize = courseList.size();// 当前有多少课时的签到情况
            // After sorting by CourseLessonComparator the last element is taken; for example, with
            // three stored lessons index 2 is shown.
            currentCourse = (Course) courseList.get(lessonSize - 1);
            // courseHours is the lesson number; it is never empty here, because loadLessons
            // drops courses whose courseHours is empty.
            lessonNo = currentCourse.courseHours;
        } else {
            // An empty Course has no counts or lesson number, so showCourse falls back to 总人数（0）,
            // 未出席（0） and 第0节.
            courseList = new ArrayList();
            currentCourse = new Course();
        }
        // 显示
        showCourse(currentCourse);

        // Offline, the stored figures are shown as they are, no fetch is started, and the
        // all-students tab is styled as active.
        if (!isNetworkAvailable(this)) {// 没有网络
            showCourse(currentCourse);
            progressBar.setVisibility(View.GONE);
            statisticsLayout.setVisibility(View.VISIBLE);
            attendArrow.setVisibility(View.VISIBLE);
            absentArrow.setVisibility(View.INVISIBLE);
            allCountText.setTextColor(getResources().getColor(R.color.main_white));
            absentCountText.setTextColor(getResources().getColor(R.color.course_signing_text_color));
        } else {// 有网络
            // When the newest local record belongs to another course, or no record exists (courseId is
            // unset on a new Course), the data is fetched again. This throws if the intent carried
            // no courseId.
            if (courseId.equals(currentCourse.courseId)) {
                // 显示课程
                showCourse(currentCourse);
                // The stored lesson matches this course, so the stored data is shown without
                // fetching, and the all-students label is marked selected.
                progressBar.setVisibility(View.GONE);
                statisticsLayout.setVisibility(View.VISIBLE);
                allCountText.setSelected(true);
                attendArrow.setVisibility(View.VISIBLE);
                absentArrow.setVisibility(View.INVISIBLE);
                allCountText.setTextColor(getResources().getColor(R.color.main_white));
                absentCountText.setTextColor(getResources().getColor(R.color.course_signing_text_color));
            } else {// 课程与本地记录不符，重新查询

                // Flag "0" is written synchronously before fetching. onClick opens the lesson
                // popup only when the flag is "1", so the popup stays closed until the flag is set
                // back.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("flag", "0");
                editor.commit();

                // Returns at once; the fetch runs on a background thread.
                refreshData();
            }
        }

    }

    /**
     * 设置pages
     */
    private void setupPages() {
        // Keeps one page on each side alive; with only two pages, both fragments stay in memory.
        attendViewPager.setOffscreenPageLimit(1);// 预加载相临页面

        allFragment = new AttendStudentFragment();
        absentFragment = new AbsentStudentFragment();

        fragments = new ArrayList();
        fragments.add(allFragment);
        fragments.add(absentFragment);

    }

    /**
     * 加载当前课程的数据信息
     */
    private void refreshData() {
        // The key and the server address are read fresh from preferences before each fetch.
        // serverAddress is a static field that FirstLoginActivity also sets.
        key = prefs.getString("key", "");
        ServerConfig.serverAddress = prefs.getString("address", "");

        // SingleCourseFetcher is given the activity and runs off the UI thread, so any view change
        // it causes has to be posted to the main thread.
        new Thread(new SingleCourseFetcher(this)).start();

    }

    /**
     * 设置viewPager状态
     */
    private void setupViewPager() {
        pagerAdapter = new CourseSignPagerAdapter(this, getSupportFragmentManager());
        attendViewPager.setAdapter(pagerAdapter);
        // This is the single-listener page API, so setting a listener again replaces this one.
        attendViewPager.setOnPageChangeListener(new CourseSignPageListener(
                CourseSignActivity.this));

    }

    /**
     * 显示当前课程的当前课时情况
     */
    void showCourse(Course currentCourse) {
        // A null course leaves every label unchanged.
        if (currentCourse != null) {

            setCountLabels(currentCourse);
            setLessonLabel(currentCourse);
        }

    }

    /**
     * 显示当前课时
     */
    private void setLessonLabel(final Course currentCourse) {
        String courseLessonStr = currentCourse.courseHours;
        Log.e(TAG, "--------------courseLessonStr is:" + courseLessonStr);
        // For example, courseHours "3" shows 第3节, while null or empty shows 第0节.
        if (!TextUtils.isEmpty(courseLessonStr)) {
            lessonText.setText("第" + courseLessonStr + "节");
        } else {
            lessonText.setText("第0节");
        }

    }

    /**
     * 设置label显示
     */
    final void setCountLabels(final Course currentCourse) {
        String allNumberStr = currentCourse.currentNumber;
        String absentNumberStr = currentCourse.absentNumber;

        // If either count is missing, both labels show zero. For example, currentNumber "30" with
        // absentNumber null shows 总人数（0） and 未出席（0）, not 30.
        if (TextUtils.isEmpty(allNumberStr) || TextUtils.isEmpty(absentNumberStr)) {
            allCountText.setText("总人数（0）");
            allCountText.setTextColor(getResources()
                    .getColor(R.color.main_white));
            absentCountText.setText("未出席（0）");

        } else {
            allCountText.setText("总人数（" + allNumberStr + "）");

            Log.e(TAG, "--------------absentNumberStr is:" + absentNumberStr);
            absentCountText.setText("未出席（" + absentNumberStr + "）");
        }

    }

    /**
     * show popup
     */
    private void showLessonPopup() {
        // 标准Density
        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        View popView = createPopupView();
        lessonPopup.setAnimationStyle(R.style.PopupWindowsStyle);
        lessonPopup.setWidth(DimenUtil.dpToPx(this, 150));
        int lessonSize = lessonList.size();
        Log.i(TAG, "-----------------lessonSize is" + lessonSize);

        // The height grows by 39dp per lesson up to four rows. For example, 2 lessons give 78dp,
        // and 6 lessons are capped at 156dp, with the ListView scrolling the rest.
        if (lessonSize < 4) {
            lessonPopup.setHeight(lessonSize * DimenUtil.dpToPx(CourseSignActivity.this, 39));
        } else {
            lessonPopup.setHeight(DimenUtil.dpToPx(CourseSignActivity.this, 39) * 4);
        }

        lessonPopup.setContentView(popView);
        // Being focusable, touchable outside and backed by a drawable lets a tap outside or a back
        // press dismiss the popup, which fires ExpansionDismissListener.
        lessonPopup.setFocusable(true);
        lessonPopup.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.popup_window_item_status));
        lessonPopup.setOutsideTouchable(true);
        lessonPopup.showAsDropDown(lessonLayout);
        Log.i(TAG, "---------------------创建了一个popupWindows");
    }

    private View createPopupView() {
        View popView = LayoutInflater.from(CourseSignActivity.this).inflate(
                R.layout.attend_lesson_popup_layout, null);

        lessonListView = (ListView) popView.findViewById(R.id.attend_lesson_lv_choice);
        // A new adapter over lessonList is built on every opening, so it shows the list that
        // onClick just refilled.
        lessonAdapter = new CourseHourAdapter(this, lessonList);
        lessonListView.setAdapter(lessonAdapter);
        lessonListView.setOnItemClickListener(new LessonItemClickListener(this));

        return popView;
    }

    /**
     * 加载课时
     */
    final List loadLessons() {
        // 清空集合
        lessonList.clear();

        SingleCourseDao courseDao = new SingleCourseDao();
        // 查询所有
        List<Course> lessons = courseDao.getDistinctList(this, userId, courseId);

        // Entries with an empty lesson number are dropped, so every kept lesson has non-empty
        // courseHours.
        for (Course course : lessons) {
            if (!TextUtils.isEmpty(course.courseHours)) {
                // 添加到集合
                lessonList.add(course);
            }
        }

        // 排序
        CourseLessonComparator comparator = new CourseLessonComparator(this);
        // Sorts in place; the comparator is given the activity.
        Collections.sort(lessonList, comparator);

        // Returns lessonList itself, not a copy, so callers share the list the next call will
        // clear.
        return lessonList;

    }

    @Override
    protected void onDestroy() {
        Log.i(TAG, "--------------onDestroy()");
        super.onDestroy();
		/* 解除前台广播接收者 */
        unregisterReceiver(logOutReceiver);
        unregisterReceiver(fragmentReceiver);
        unregisterReceiver(modifyReceiver);
        unregisterReceiver(mainReceiver);

    }

    @Override
    public void onPause() {
        Log.i(TAG, "------------onPause");
        super.onPause();
        // Paired with MobclickAgent.onResume so the analytics session covers the time the screen
        // is visible.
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

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {

            case R.id.there_back:// 返回
                this.finish();
                break;
            // 查看学生课时信息
            case R.id.course_info_ll_statustics:
                intent = new Intent(CourseSignActivity.this, SignCountActivity.class);
                // Forwards the course count, id and name received at creation.
                intent.putExtra("course_list_size", courseListSize);
                intent.putExtra("courseId", courseId);
                intent.putExtra("courseName", courseName);
                Log.i(TAG, "--------------courseId:" + courseId);
                Log.i(TAG, "--------------courseName:" + courseName);

                startActivity(intent);

                break;

            // 弹出popup有课时
            case R.id.course_info_ll_lesson:
                // A fresh list is created and refilled from the database on each tap, so lessons
                // stored since the screen opened appear, while courseList keeps the earlier list.
                lessonList = new ArrayList();
                lessonList = loadLessons();

                if (null == lessonList) {
                    lessonList = new ArrayList();
                }
                String flag = prefs.getString("flag", "");
                Log.i(TAG, "------->flag :" + flag);

                // The flag must be exactly "1". After loadCourseData writes "0" before a fetch, a
                // tap does nothing, not even a toast, until the flag changes.
                if (!TextUtils.isEmpty(flag) && flag.equals("1")) {
                    if (lessonList.size() != 0) {
                        // 显示下拉菜单
                        showLessonPopup();
                        // Switches to the collapse icon while the popup is open.
                        expandImage.setBackgroundResource(
                                R.drawable.teather_statistics_btn_collapse);
                    } else {
                        ToastUtil.show(this, "没有签到课时");
                    }
                }
                break;

            case R.id.course_info_tv_all:// 显示所有人数
                // Page 0 is the all-students fragment and page 1 the absent one, in the order
                // setupPages added them.
                attendViewPager.setCurrentItem(0);
                break;

            case R.id.course_info_tv_absent:// 显示未出席
                attendViewPager.setCurrentItem(1);

                break;
        }

    }

    public boolean isNetworkAvailable(Context context) {

        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // 只判断是否存在网络；设备不支持某种网络时getNetworkInfo()为null
        // MOBILE
        NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean getMobile = mobileInfo != null && mobileInfo.isConnected(); // 移动网络
        // WIFI
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        boolean getWifi = wifiInfo != null && wifiInfo.isConnected(); // WIFI

        return getMobile || getWifi;

    }

}
