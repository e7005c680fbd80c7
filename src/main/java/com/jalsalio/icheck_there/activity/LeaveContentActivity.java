/*
 * Shows one leave request and lets the teacher approve or reject it. The record is first read from
 * LeaveDao using the "leaveId" intent extra. When offline, that cached copy is shown if it has an
 * interval, and an error is shown otherwise; when online, LeaveDetailTask fetches the record from
 * the server. Approve sends "1" and reject sends "0" through LeaveHandleRequestTask on a worker
 * thread. userId and key are static and re-read from preferences before requests, so the tasks can
 * read them. Every finish sends the "is_who_to_coursesignactivity" broadcast.
 */
package com.jalsalio.icheck_there.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.jalsalio.icheck_there.R;
import com.jalsalio.icheck_there.database.LeaveDao;
import com.jalsalio.icheck_there.database.TempLeaveDao;
import com.jalsalio.icheck_there.entity.LeaveRecord;
import com.jalsalio.icheck_there.utils.Base64Codec;
import com.jalsalio.icheck_there.utils.CommonProgressDialog;
import com.jalsalio.icheck_there.utils.LogOutReceiver;
import com.jalsalio.icheck_there.utils.ServerConfig;

import java.util.ArrayList;

public class LeaveContentActivity extends BaseSwipeBackActivity implements View.OnClickListener {
    
    private LinearLayout backLayout;
    ProgressBar progressBar;
    private TextView reasonView;
    private TextView nameView;
    private TextView dateView;
    TextView dateIntervalView;
    TextView hourTipView;
    private TextView courseView;
    private TextView startTimeView;
    private TextView countView;
    private TextView summaryView;
    Button rejectButton;
    Button approveButton;
    private LinearLayout contentLayout;
    
    private SharedPreferences prefs;
    private LogOutReceiver logOutReceiver;
    /**
     * Temporary-store leaves for this user, loaded once in onCreate.
     */
    ArrayList leaveList;
    /**
     * Static. It is set in onCreate before loadLeave, which queries LeaveDao with it.
     */
    static String userId;
    String leaveId;
    static String key;
    
    private LeaveRecord leaveEntity;
    String signState, studentId, signResult, absentNumber;
    String courseHours;
    String courseId;
    private String leaveYear, leaveMonth, leaveDay;
    private String intervalStart, intervalEnd, startDay, endDay, startMonth, endMonth, startHour, endHour, startMinute,
            endMinute;
    private int lessonNumber;
    /**
     * Holds only the dialog from the latest submit, and onDestroy dismisses that one.
     */
    Dialog progressDialog;
    
    final String tag = getClass().getSimpleName();
    
    /**
     * Called with the cached record when offline. The decode step below catches its own failure,
     * so the remaining views are still filled.
     */
    void showLeaveDetail(LeaveRecord entity) {
        String encoded = entity.leaveReason;// base64编码后的字符串
        try {
            // If decoding throws, the stack trace is printed and reasonView keeps its previous
            // text.
            String decoded = Base64Codec.decodeString(encoded, "utf-8");
            reasonView.setText(decoded);
        } catch (Exception e) {
            e.printStackTrace();
        }
        nameView.setText(entity.studentName);
        Log.i(tag, "------------leaveTime is:" + entity.leaveTime);
        // Expects three parts separated by "-", shown with 年, 月 and 日 after each. An empty value
        // or "0" is shown as is. Fewer than three parts would throw when indexing.
        if (!TextUtils.isEmpty(entity.leaveTime) && !entity.leaveTime.equals("0")) {
            String[] dateParts = entity.leaveTime.split("-");
            leaveYear = dateParts[0];
            leaveMonth = dateParts[1];
            leaveDay = dateParts[2];
            dateView.setText(leaveYear + "年" + leaveMonth + "月" + leaveDay + "日");
        } else {
            dateView.setText(entity.leaveTime);
        }
        Log.i(tag, "------------leaveTimeInterval is:" + entity.leaveTimeInterval);
        // 把"-"之前和之后的信息分割开来
        if (!TextUtils.isEmpty(entity.leaveTimeInterval) && !entity.leaveTimeInterval.equals("0")) {
            // Each side of the interval drops its first four characters and is trimmed. The rest
            // is read as day, month, hour and minute, two characters each, so at least eight must
            // remain. For example "abcd12345678" gives day "12", month "34", hour "56" and minute
            // "78", and is shown as "12.34 / 56:78".
            String[] intervalParts = entity.leaveTimeInterval.split("-");
            intervalStart = intervalParts[0];
            intervalEnd = intervalParts[1];
            String start = intervalStart.substring(4).trim();
            String end = intervalEnd.substring(4).trim();
            startDay = start.substring(0, 2).trim();
            endDay = end.substring(0, 2).trim();
            startMonth = start.substring(2, 4).trim();
            endMonth = end.substring(2, 4).trim();
            startHour = start.substring(4, 6).trim();
            endHour = end.substring(4, 6).trim();
            startMinute = start.substring(6, 8).trim();
            endMinute = end.substring(6, 8).trim();
            // 调用.trim()后就是一个新的对象了
            dateIntervalView
                    .setText(startDay + "." + startMonth + " / " + startHour + ":" + startMinute + " — " + endDay + "."
                            + endMonth + " / " + endHour + ":" + endMinute);
        } else {
            dateIntervalView.setText(entity.leaveTimeInterval);
        }
        courseView.setText("请假课程 :" + entity.courseName);
        Log.i(tag, "---------entity.leaveCourseHourse is " + entity.leaveCourseHourse);
        // An empty lesson value is shown as " 0节" instead.
        if (!TextUtils.isEmpty(entity.leaveCourseHourse)) {
            startTimeView.setText("第" + entity.leaveWeek + "周  周" + entity.leaveWeekDay + "第" + entity.leaveCourseHourse + "节");
        } else {
            startTimeView.setText("第" + entity.leaveWeek + "周  周" + entity.leaveWeekDay + "第" + " 0节");
        }
        // Always shows one lesson, whatever the record holds.
        countView.setText("共请假1节课");
        summaryView.setText("截止目前，" + entity.studentName + "共缺席" + entity.absentTimes + "次，请假" + entity.leaveTimes + "次");
        Log.i(tag, "-----------leaveResult is " + entity.leaveResult);
        // The buttons show only for the "未处理" and "推送失败" results. Any other non-empty result hides
        // them, and an empty result leaves them as they were.
        if (!TextUtils.isEmpty(entity.leaveResult)) {
            if (entity.leaveResult.equals("未处理") || entity.leaveResult.equals("推送失败")) {
                rejectButton.setVisibility(View.VISIBLE);
                approveButton.setVisibility(View.VISIBLE);
            } else {
                rejectButton.setVisibility(View.INVISIBLE);
                approveButton.setVisibility(View.INVISIBLE);
            }
        }
    }
    
    private void submitLeaveDecision(String state) {
        // Re-read before each request so the task uses the key that is currently saved.
        key = prefs.getString("key", "");
        Log.i(tag, "-------------KEY is set:" + !TextUtils.isEmpty(key));
        Log.i(tag, "-------------state is:" + state);
        // A new dialog is built on each submit, replacing the reference to any earlier one.
        progressDialog = CommonProgressDialog.createProgressDialog(LeaveContentActivity.this, "正在发送");
        progressDialog.show();
        new Thread(new LeaveHandleRequestTask(LeaveContentActivity.this, state)).start();
    }
    
    /**
     * Runs once the decision is sent: reloads the leave list on a worker thread, with no new
     * dialog; LeaveHandledTask then reports the decision and closes the screen.
     */
    final void reloadLeavesAfterDecision(String state) {
        key = prefs.getString("key", "");
        new Thread(new LeaveDataFetchTask(LeaveContentActivity.this, state)).start();
    }
    
    private void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.there_back);
        progressBar = (ProgressBar) findViewById(R.id.leave_content_progressBar);
        reasonView = (TextView) findViewById(R.id.leave_content_tv_reason);
        nameView = (TextView) findViewById(R.id.leave_content_tv_name);
        dateView = (TextView) findViewById(R.id.leave_content_tv_date);
        dateIntervalView = (TextView) findViewById(R.id.leave_content_tv_date_interval);
        hourTipView = (TextView) findViewById(R.id.leave_content_tv_hourse_tip);
        courseView = (TextView) findViewById(R.id.leave_content_tv_course);
        startTimeView = (TextView) findViewById(R.id.leave_content_tv_start_time);
        countView = (TextView) findViewById(R.id.leave_content_tv_count);
        summaryView = (TextView) findViewById(R.id.leave_content_tv_summary);
        contentLayout = (LinearLayout) findViewById(R.id.leave_content_ll);
        rejectButton = (Button) findViewById(R.id.leave_content_btn_reject);
        approveButton = (Button) findViewById(R.id.leave_content_btn_approve);
    }
    
    private void setListeners() {
        backLayout.setOnClickListener(LeaveContentActivity.this);
        rejectButton.setOnClickListener(LeaveContentActivity.this);
        approveButton.setOnClickListener(LeaveContentActivity.this);
    }
    
    private void loadLeave() {
        leaveId = getIntent().getStringExtra("leaveId");
        Log.i(tag, "--------------leaveId is " + leaveId);
        leaveEntity = new LeaveDao().getLeaveEntity(LeaveContentActivity.this, userId, leaveId);
        // A null lookup result is replaced with an empty LeaveRecord, so the field reads below
        // never dereference null.
        if (leaveEntity == null) {
            leaveEntity = new LeaveRecord();
        }
        // Set as LeaveDetailSuccessTask does: LeaveHandleRequestTask sends the student id and
        // updates the course and lesson with the decision.
        studentId = leaveEntity.studentId;
        courseId = leaveEntity.courseId;
        courseHours = leaveEntity.leaveCourseHourse;
        
        // When offline, the cached record is shown only if it has an interval. Otherwise the error
        // text replaces the detail views.
        if (!isNetworkAvailable(LeaveContentActivity.this)) {
            progressBar.setVisibility(View.INVISIBLE);
            if (!TextUtils.isEmpty(leaveEntity.leaveTimeInterval)) {
                showLeaveDetail(leaveEntity);
            } else {
                showLoadError();
            }
        } else {
            // When online, the server copy is fetched even if a cached one exists, and the
            // progress bar stays visible.
            loadLeaveFromServer();
        }
    }
    
    final void showLoadError() {
        dateIntervalView.setText("无法获取请假条");
        hourTipView.setText("请检查网络连接...");
        hideViews();
    }
    
    final void hideViews() {
        reasonView.setVisibility(View.INVISIBLE);
        nameView.setVisibility(View.INVISIBLE);
        dateView.setVisibility(View.INVISIBLE);
        courseView.setVisibility(View.INVISIBLE);
        startTimeView.setVisibility(View.INVISIBLE);
        countView.setVisibility(View.INVISIBLE);
        // These two use GONE and give up their space. The views above use INVISIBLE and keep
        // theirs.
        summaryView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
    }
    
    private void registerLogOutReceiver() {
        logOutReceiver = new LogOutReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("logOut");
        this.registerReceiver(logOutReceiver, filter);
    }
    
    private void loadLeaveFromServer() {
        key = prefs.getString("key", "");
        new Thread(new LeaveDetailTask(LeaveContentActivity.this)).start();
    }
    
    /**
     * Returns true only when the mobile or Wi-Fi network is connected. Any other network type
     * counts as offline.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return (mobileInfo != null && mobileInfo.isConnected()) || (wifiInfo != null && wifiInfo.isConnected());
    }
    
    @Override
    public void finish() {
        // Sent on every finish, so listeners hear of each exit from this screen whatever path
        // closes it.
        sendBroadcast(new Intent("is_who_to_coursesignactivity"));
        super.finish();
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // back
            case R.id.there_back:
                sendBroadcast(new Intent("is_who_to_coursesignactivity"));
                finish();
                break;
            case R.id.leave_content_btn_reject:
                // In the request, "0" marks a rejection and "1" an approval.
                submitLeaveDecision("0");
                break;
            case R.id.leave_content_btn_approve:
                submitLeaveDecision("1");
                break;
            default:
                break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_content);
        prefs = getSharedPreferences("pre_default_user", Context.MODE_PRIVATE);
        // userId must be set before loadLeave reads it. The views must also exist by then, because
        // loadLeave may fill them immediately.
        userId = prefs.getString("userId", "");
        ServerConfig.serverAddress = prefs.getString("address", "");
        // Read by LeaveDataFetchTask to pick the fetched leaves it keeps in the temporary store.
        leaveList = new TempLeaveDao().getLeaveList(this, userId);
        initViews();
        setListeners();
        loadLeave();
        registerLogOutReceiver();
    }
    
    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog window does not outlive the activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
        unregisterReceiver(logOutReceiver);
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
    
}
