/*
 * Handles JPush broadcasts for the logged-in user read from the pre_default_user preferences. A
 * new registration id is saved and rebroadcast for login. Custom messages are matched by exact
 * text to force a return to the main screen, record or clear the current check-in course, or
 * delete a withdrawn leave record. An opened notification saves one or many leave records through
 * LeaveDao and opens the matching screen. Payload details arrive as JSON in the EXTRA_EXTRA
 * string.
 */
package com.jalsalio.icheck_there.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.jalsalio.icheck_there.activity.LeaveContentActivity;
import com.jalsalio.icheck_there.activity.LeaveListActivity;
import com.jalsalio.icheck_there.activity.MainActivity;
import com.jalsalio.icheck_there.database.LeaveDao;
import com.jalsalio.icheck_there.database.TempLeaveDao;
import com.jalsalio.icheck_there.entity.LeaveRecord;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自己定义的 Receiver
 *
 */
public class LeaveJPushReceiver extends BroadcastReceiver {
	private final String tag = getClass().getSimpleName();
	
    /**
     * Reloaded from preferences at the start of each onReceive and stamped as teacherId on saved
     * records; it is empty when no user is stored.
     */
    private static String currentUserId;
    /**
     * Notification type value marking a payload that carries one leave record instead of a
     * dataList array.
     */
    private final String singleLeaveType="2";
    private SharedPreferences.Editor editor;
    private SharedPreferences prefs;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d(tag, "onReceive - " + intent.getAction());
        
        prefs=context.getSharedPreferences("pre_default_user", Context.MODE_PRIVATE);
        editor =prefs.edit();
        currentUserId=prefs.getString("userId", "");

        
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.d(tag, "[MyReceiver] 接收Registration Id : " + regId);

            // The id is committed to preferences before the broadcast, so a receiver of
            // jpush_is_empty_for_login can read it either from the extra or from storage.
            editor.putString("jpushId", regId);
            editor.commit();
            
            //发送登陆广播，携带jpushId
            Intent isJPushEmptyIntent = new Intent("jpush_is_empty_for_login");
            isJPushEmptyIntent.putExtra("jpushId", regId);				
            context.sendBroadcast(isJPushEmptyIntent);  
   
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            System.out.println("收到了自定义消息。消息内容是：" + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            // 自定义消息不会展示在通知栏，完全要开发者写代码去处理

        	Intent broadcastIntent = new Intent("send_broadcast_to_main");
        	// broadcastIntent is sent only by the check-in start and end branches, after the
        	// courseId they write has been committed.
        	Log.i(tag, "broadcastIntent开始");
        	String message=bundle.getString(JPushInterface.EXTRA_MESSAGE);
        	// The message text is compared exactly. This one means the account has logged in on
        	// another device, and it opens MainActivity with the is_login_JPush_to_mainactivity
        	// extra.
        	if(message.equals("此账号在其他设备登录")){
        		Log.i(tag, "逼退，跳转到主界面");
        		Intent intentMain = new Intent(context, com.jalsalio.icheck_there.activity.MainActivity.class);
        		intentMain.putExtra("is_who_to_mainactivity", "is_login_JPush_to_mainactivity");
            	// FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an
            	// activity.
            	intentMain.setFlags(intentMain.FLAG_ACTIVITY_NEW_TASK);
            	context.startActivity(intentMain);
            	Log.i(tag, "逼退，开始跳转到主界面");
            	
        	}else if (message.equals("正在签到")) {
        		String extraJson=bundle.getString(JPushInterface.EXTRA_EXTRA);
    			try {
					// If the extra JSON lacks either key, the exception skips both the save and
					// the broadcast, leaving the previous course stored.
					JSONObject jsonObject = new JSONObject(extraJson);
					String courseId=jsonObject.getString("courseId");
					String courseHourse=jsonObject.getString("courseHourse");
					
					
					editor.putString("courseId", courseId);	
					editor.putString("courseHourse", courseHourse);	
					editor.commit();			
					
					context.sendBroadcast(broadcastIntent);  
					Log.i(tag, "--------------courseId is"+courseId);
					Log.i(tag, "--------------sendBroadcast");
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
    			
			}else if (message.equals("结束签到")) {
				
				// Check-in end is stored as courseId "0", and courseHourse keeps its last value.
				editor.putString("courseId", "0");	
				editor.commit();	
				
				context.sendBroadcast(broadcastIntent);  
				Log.i(tag, "--------------sendBroadcast");
			}else if (message.equals("撤回请假条")) {
				String extraJson=bundle.getString(JPushInterface.EXTRA_EXTRA);
				LeaveDao leaveDao = new  LeaveDao();
				try {
					// Removes the leave named by the extra's leaveId for the current user; a JSON
					// error deletes nothing.
					leaveDao.deleteRecallLeave(context, currentUserId, new JSONObject(extraJson).getString("leaveId"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
        	


        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            System.out.println("收到了通知");

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            System.out.println("用户点击打开了通知");
            String extraJson=bundle.getString(JPushInterface.EXTRA_EXTRA);

        	
			try {
				JSONObject jsonObject = new JSONObject(extraJson);
				String type=jsonObject.getString("type");
				Log.i(tag, "--------------type is "+type);
				
				
				// Type "2" carries one full leave record in the extra itself; any other type must
				// carry a dataList value holding a JSON array.
				if(type.equals(singleLeaveType)){
					//请假记录
					LeaveRecord leaveRecord =new LeaveRecord();
					leaveRecord.teacherId=currentUserId;
					leaveRecord.leaveId=jsonObject.getString("leaveId");
					leaveRecord.leaveReason=jsonObject.getString("leaveReason");
					leaveRecord.studentId=jsonObject.getString("userId");
					leaveRecord.studentName=jsonObject.getString("studentName");
					leaveRecord.leaveTime=jsonObject.getString("leaveTime");
					leaveRecord.leaveTimeInterval=jsonObject.getString("timeInterval");
					leaveRecord.courseName=jsonObject.getString("courseName");
					leaveRecord.leaveWeek=jsonObject.getString("week");
					leaveRecord.leaveWeekDay=jsonObject.getString("day");
					leaveRecord.leaveCourseHourse=jsonObject.getString("courseHourse");
					leaveRecord.absentTimes=jsonObject.getString("absentTimes");
					leaveRecord.leaveTimes=jsonObject.getString("leaveTimes");

					LeaveDao leaveDao = new  LeaveDao();
					// The record is saved before LeaveContentActivity starts, so it is already
					// stored when the screen receives its leaveId extra.
					leaveDao.saveLeaveEntity(context, leaveRecord, leaveRecord.leaveId);
					
					Intent selectIntent = new Intent(context, LeaveContentActivity.class);
					selectIntent.setFlags(selectIntent.FLAG_ACTIVITY_NEW_TASK);
					selectIntent.putExtra("leaveId", leaveRecord.leaveId);
					context.startActivity(selectIntent);
					
					
				}else {
					// getString turns the dataList value into text, which is then parsed as an
					// array.
					JSONArray leaveArray = new JSONArray(jsonObject.getString("dataList"));
					ArrayList<LeaveRecord> leaveList=new ArrayList<LeaveRecord>();
					//生成存储中的数据
					int len=leaveArray.length();
					for (int i = 0; i < len; i++) {
						LeaveRecord leaveRecord =new LeaveRecord();
						// Each item must be a JSON object. List items carry fewer fields than the
						// single-record case, plus leaveResult.
						JSONObject item= (JSONObject) leaveArray.get(i);
						leaveRecord.teacherId=currentUserId;
						leaveRecord.leaveId=item.getString("leaveId");
						leaveRecord.courseName=item.getString("courseName");
						leaveRecord.studentName=item.getString("studentName");
						leaveRecord.leaveCourseHourse=item.getString("courseHourse");
						leaveRecord.leaveResult=item.getString("leaveResult");
						leaveRecord.leaveTime=item.getString("leaveTime");
						leaveList.add(leaveRecord);
					}
					
					// The same list is written to both LeaveDao and TempLeaveDao before
					// LeaveListActivity opens with the come_from_the_notification extra.
					LeaveDao leaveDao = new  LeaveDao();
					leaveDao.saveLeaveList(context, leaveList);
					
					
			        TempLeaveDao tempLeaveDao = new  TempLeaveDao();
			        tempLeaveDao.saveLeaveList(context, leaveList);
			        
					Intent selectIntent = new Intent(context, LeaveListActivity.class);
					selectIntent.putExtra("to_leaveactivity", "come_from_the_notification");
					selectIntent.setFlags(selectIntent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(selectIntent);

					
				}
				
				
				
				
			} catch (JSONException e) {
				// Bad JSON or any missing key lands here before anything is saved or opened.
				e.printStackTrace();
			}
        } else {
            Log.d(tag, "Unhandled intent - " + intent.getAction());
        }
    }

}
