/*
 * Loads one leave request by activity.leaveId from the server, stores it locally and reports back
 * to LeaveContentActivity. It encrypts the getleavebyid command, the shared key and the leave id,
 * then sends them with HttpUtils.request. On network_code 200 it decrypts result and reads
 * statusCode. On 10001 it fills a LeaveRecord, writes it through LeaveDao and TempLeaveDao, and
 * then posts LeaveDetailSuccessTask. There is no finally step, so each exit path posts exactly one
 * Runnable of its own, and a new path must do the same.
 */
package com.jalsalio.icheck_there.activity;

import android.text.TextUtils;
import android.util.Log;

import com.jalsalio.icheck_there.database.LeaveDao;
import com.jalsalio.icheck_there.database.TempLeaveDao;
import com.jalsalio.icheck_there.entity.LeaveRecord;
import com.jalsalio.icheck_there.utils.AesCipher;
import com.jalsalio.icheck_there.utils.HttpUtils;
import com.jalsalio.icheck_there.utils.ServerConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Background task to fetch leave details from server
 */
class LeaveDetailTask implements Runnable {
    final LeaveContentActivity activity;

    LeaveDetailTask(LeaveContentActivity act) {
        activity = act;
    }

    @Override
    public void run() {
        Log.i(activity.tag, "new Thread---------run()");
        try {
            Map<String, String> params = new HashMap<String, String>();
            
            String encryptedCommand = AesCipher.encrypt("getleavebyid", "com");
            String encryptedKey = AesCipher.encrypt(LeaveContentActivity.key, "key");
            // The leave id uses the 'get' tag. The key is read from the static
            // LeaveContentActivity.key, not from this activity instance.
            String encryptedLeaveId = AesCipher.encrypt(activity.leaveId, "get");
            
            params.put("command", encryptedCommand);
            params.put("key", encryptedKey);
            params.put("leaveId", encryptedLeaveId);
            
            String response = HttpUtils.request(ServerConfig.serverAddress, params);
            
            // A null or empty reply posts LeaveFetchFailedTask, which hides the progress bar and
            // calls showLoadError.
            if (TextUtils.isEmpty(response)) {
                activity.runOnUiThread(new LeaveFetchFailedTask(this));
                return;
            }
            
            JSONObject responseJson = new JSONObject(response);
            int networkCode = responseJson.getInt("network_code");
            
            if (networkCode == 200) {
                String encryptedResult = responseJson.getString("result");
                Log.d(activity.tag, "--------------解密请假数据前：" + encryptedResult);
                
                String decryptedResult = null;
                // A result that fails to decrypt is shown as a network error, and nothing is
                // saved.
                try {
                    decryptedResult = AesCipher.decrypt(encryptedResult, "res");
                    Log.w(activity.tag, "--------------解密请假数据后：" + decryptedResult);
                } catch (Exception e) {
                    activity.runOnUiThread(new LeaveNetworkErrorTask(this));
                    e.printStackTrace();
                    return;
                }
                
                JSONObject resultJson = new JSONObject(decryptedResult);
                int statusCode = resultJson.getInt("statusCode");
                
                // Only 10001 yields a record; any other statusCode is passed unchanged to
                // LeaveRevokeResultTask.
                if (statusCode == 10001) {
                    Log.i(activity.tag, "--------------获取数据成功");
                    
                    LeaveRecord leave = new LeaveRecord();
                    // teacherId is not in the reply; it comes from the static
                    // LeaveContentActivity.userId. Each getString below throws if its key is
                    // missing, which sends the run to the catch before anything is saved.
                    leave.teacherId = LeaveContentActivity.userId;
                    leave.courseId = resultJson.getString("courseId");
                    leave.courseName = resultJson.getString("courseName");
                    leave.studentId = resultJson.getString("studentId");
                    leave.studentName = resultJson.getString("studentName");
                    leave.leaveCourseHourse = resultJson.getString("courseHourse");
                    leave.leaveTime = resultJson.getString("leaveTime");
                    leave.leaveTimeInterval = resultJson.getString("leaveTimeInterval");
                    leave.leaveWeek = resultJson.getString("week");
                    leave.leaveWeekDay = resultJson.getString("day");
                    leave.leaveReason = resultJson.getString("leaveReason");
                    leave.leaveResult = resultJson.getString("leaveResult");
                    leave.leaveTimes = resultJson.getString("leaveTimes");
                    leave.absentTimes = resultJson.getString("absentTimes");
                    
                    // Both stores receive the same record keyed by leaveId before the UI is told.
                    // If either call throws, the success task is skipped and the catch posts
                    // LeaveDetailExceptionTask instead.
                    new LeaveDao().saveLeaveEntity(activity, leave, activity.leaveId);
                    
                    new TempLeaveDao().saveLeaveEntity(activity, leave, activity.leaveId);
                    
                    // LeaveDetailSuccessTask shows the record and keeps its studentId, courseId
                    // and course hours on the activity.
                    activity.runOnUiThread(new LeaveDetailSuccessTask(this, leave));
                } else {
                    activity.runOnUiThread(new LeaveRevokeResultTask(this, statusCode));
                }
            } else {
                activity.runOnUiThread(new LeaveDetailErrorCodeTask(this, networkCode));
            }
        } catch (Exception e) {
            activity.runOnUiThread(new LeaveDetailExceptionTask(this));
            e.printStackTrace();
        }
    }
}
