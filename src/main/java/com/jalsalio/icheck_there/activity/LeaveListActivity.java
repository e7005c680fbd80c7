/*
 * Lists a teacher's leave requests in a ListView. The "to_leaveactivity" intent extra picks the
 * source. "come_from_the_notification" reads the temporary store; any other non-empty value reads
 * LeaveDao and, when online, starts LeaveListLoadTask on a worker thread. Both loaders drop
 * records without a leave id and move unhandled ones to the front. onResume rebuilds the list from
 * the same source and gives it to the adapter, and onDestroy deletes the user's temporary records.
 * With no extra, no adapter is set and onResume skips the reload.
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

import com.umeng.analytics.MobclickAgent;
import com.jalsalio.icheck_there.R;
import com.jalsalio.icheck_there.adapter.LeaveListAdapter;
import com.jalsalio.icheck_there.database.TempLeaveDao;
import com.jalsalio.icheck_there.database.LeaveDao;
import com.jalsalio.icheck_there.entity.LeaveRecord;
import com.jalsalio.icheck_there.utils.LogOutReceiver;
import com.jalsalio.icheck_there.utils.ServerConfig;

import java.util.ArrayList;

public class LeaveListActivity extends BaseSwipeBackActivity implements View.OnClickListener {
    
    public LeaveListAdapter leaveAdapter;
    private ListView listView;
    private LinearLayout backLayout;
    ProgressBar progressBar;
    /**
     * Both loaders clear and refill this same list and return it, so the adapter and onResume
     * normally receive this object.
     */
    private ArrayList leaveList;
    
    private SharedPreferences prefs;
    private LogOutReceiver logOutReceiver;
    /**
     * Static. It is set in onCreate before initLeaveList, whose loaders query by it.
     */
    static String userId;
    static String key;
    private String source;
    
    public LeaveListActivity activity;
    final String tag = getClass().getSimpleName();
    
    /**
     * Starts false. The offline path sets it to true at once, while the online path leaves it
     * unchanged here.
     */
    boolean itemClicksEnabled = false;
    
    private void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.there_back);
        progressBar = (ProgressBar) findViewById(R.id.leave_list_progressBar);
        listView = (ListView) findViewById(R.id.leave_list_lv);
    }
    
    private void setListeners() {
        backLayout.setOnClickListener(LeaveListActivity.this);
    }
    
    private void initLeaveList() {
        leaveList = new ArrayList();
        source = getIntent().getStringExtra("to_leaveactivity");
        if (!TextUtils.isEmpty(source)) {
            if (source.equals("come_from_the_notification")) {// 如果是从通知进来的
                leaveList = loadNotificationLeaves();
                if (leaveList == null) {
                    leaveList = new ArrayList();
                }
                leaveAdapter = new LeaveListAdapter(LeaveListActivity.this, leaveList);
                listView.setAdapter(leaveAdapter);
                progressBar.setVisibility(View.INVISIBLE);
                // Flips on each load from a notification; LeaveItemClickListener ignores taps
                // while it is false.
                if (itemClicksEnabled) {
                    itemClicksEnabled = false;
                } else {
                    itemClicksEnabled = true;
                }
            } else {
                leaveList = loadLeaveList();
                if (leaveList == null) {
                    leaveList = new ArrayList();
                }
                // 完成初始化
                leaveAdapter = new LeaveListAdapter(LeaveListActivity.this, leaveList);
                listView.setAdapter(leaveAdapter);
                if (!isNetworkAvailable(LeaveListActivity.this)) {
                    progressBar.setVisibility(View.INVISIBLE);
                    itemClicksEnabled = true;
                } else {// load from server
                    // When online, the progress bar stays visible and item clicks stay as they
                    // were.
                    loadLeaves();
                }
            }
        }
        // Attached whatever the source, even when no adapter was set.
        listView.setOnItemClickListener(new LeaveItemClickListener(LeaveListActivity.this));
    }
    
    private void loadLeaves() {
        key = prefs.getString("key", "");
        new Thread(new LeaveListLoadTask(LeaveListActivity.this)).start();
    }
    
    private void registerLogOutReceiver() {
        logOutReceiver = new LogOutReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("logOut");
        this.registerReceiver(logOutReceiver, filter);
    }
    
    private ArrayList loadNotificationLeaves() {
        leaveList.clear();
        ArrayList<LeaveRecord> originalList = new TempLeaveDao().getLeaveList(LeaveListActivity.this, userId);
        // Records without a leave id are skipped. Unhandled ones go to the front, in reverse
        // of their stored order.
        for (LeaveRecord leave : originalList) {
            // For example, stored A handled, B unhandled, C unhandled comes out as C, B, A.
            if (!TextUtils.isEmpty(leave.leaveId)) {
                Log.i(tag, "-------------studentName is :" + leave.studentName);
                if (!TextUtils.isEmpty(leave.leaveResult) && leave.leaveResult.equals("未处理")) {
                    leaveList.add(0, leave);
                } else {
                    leaveList.add(leave);
                }
            }
        }
        return leaveList;
    }
    
    /**
     * Same filtering and ordering as loadNotificationLeaves, but reads from LeaveDao instead of
     * the temporary store.
     */
    private ArrayList loadLeaveList() {
        leaveList.clear();
        ArrayList<LeaveRecord> originalList = new LeaveDao().getLeaveList(LeaveListActivity.this, userId);
        for (LeaveRecord leave : originalList) {
            if (!TextUtils.isEmpty(leave.leaveId)) {
                Log.i(tag, "-------------studentName is :" + leave.studentName);
                if (!TextUtils.isEmpty(leave.leaveResult) && leave.leaveResult.equals("未处理")) {
                    leaveList.add(0, leave);
                } else {
                    leaveList.add(leave);
                }
            }
        }
        return leaveList;
    }
    
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return (mobileInfo != null && mobileInfo.isConnected()) || (wifiInfo != null && wifiInfo.isConnected());
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.there_back:
                finish();
                break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_list);
        // Public reference to this instance that other classes can use.
        activity = this;
        prefs = getSharedPreferences("pre_default_user", Context.MODE_PRIVATE);
        userId = prefs.getString("userId", "");
        ServerConfig.serverAddress = prefs.getString("address", "");
        initViews();
        setListeners();
        initLeaveList();
        registerLogOutReceiver();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(logOutReceiver);
        // The user's temporary records are deleted here, so they are gone the next time the
        // temporary store is read.
        new TempLeaveDao().deleteLeaveList(LeaveListActivity.this, userId);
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
        Log.i(tag, "-------------onResume()");
        // Reloads from the same source as initLeaveList, so changes to the stored records show
        // when the screen comes back.
        if (!TextUtils.isEmpty(source)) {
            if (source.equals("come_from_the_notification")) {// 如果是从通知进来的
                ArrayList list = new ArrayList();
                list = loadNotificationLeaves();
                if (list == null) {
                    list = new ArrayList();
                }
                Log.e("onresumelist.size()", list.size() + "");
                // The loader returns the field list itself, so the adapter normally receives the
                // same object it was built with, now refilled.
                leaveAdapter.updateItems(list);
            } else {
                ArrayList list = new ArrayList();
                list = loadLeaveList();
                if (list == null) {
                    list = new ArrayList();
                }
                leaveAdapter.updateItems(list);
            }
        }
    }
}
