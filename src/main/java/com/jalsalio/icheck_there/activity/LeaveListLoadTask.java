/*
 * Loads the leave list off the UI thread for LeaveListActivity and posts each outcome back with
 * runOnUiThread. The reply is checked in order: a non-empty body, network_code 200, then a
 * decrypted statusCode of 10001, and each failure posts its own Load task. On success the parsed
 * records are written through LeaveDao after a delete for this userId, then go to
 * ApplyLeaveListTask for display.
 */
package com.jalsalio.icheck_there.activity;

import android.text.TextUtils;
import android.util.Log;

import com.jalsalio.icheck_there.database.LeaveDao;
import com.jalsalio.icheck_there.entity.LeaveRecord;
import com.jalsalio.icheck_there.utils.AesCipher;
import com.jalsalio.icheck_there.utils.HttpUtils;
import com.jalsalio.icheck_there.utils.ServerConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LeaveListLoadTask implements Runnable {
    final LeaveListActivity activity;

    LeaveListLoadTask(LeaveListActivity listActivity) {
        activity = listActivity;
    }

    @Override
    public void run() {
        Log.i(activity.tag, "new Thread---------run()");
        try {
            Map params = new HashMap();
            String command = AesCipher.encrypt("tgetleavedata", "com");
            String encryptedKey = AesCipher.encrypt(LeaveListActivity.key, "key");
            params.put("command", command);
            params.put("key", encryptedKey);
            String response = HttpUtils.postRequest(ServerConfig.serverAddress, params);
            // TextUtils.isEmpty covers both null and "", and both end in LoadFailedTask.
            if (TextUtils.isEmpty(response)) {
                activity.runOnUiThread(new LoadFailedTask(this));
            } else {
                JSONObject jsonObject = new JSONObject(response);
                int networkCode = jsonObject.getInt("network_code");
                // network_code is read from the outer, unencrypted JSON; a missing key throws
                // JSONException and posts LoadParseErrorTask.
                if (networkCode != 200) {
                    activity.runOnUiThread(new LoadErrorCodeTask(this, networkCode));
                    return;
                }
                String result = jsonObject.getString("result");
                Log.d(activity.tag, "--------------解密请假数据前：" + result);
                // Decryption failures alone go to LoadNetworkErrorTask; parse errors in the
                // decrypted text reach the JSONException catch.
                try {
                    result = AesCipher.decrypt(result, "res");
                    Log.w(activity.tag, "--------------解密请假数据后：" + result);
                } catch (Exception e2) {
                    activity.runOnUiThread(new LoadNetworkErrorTask(this));
                    e2.printStackTrace();
                    return;
                }
                JSONObject resultObj = new JSONObject(result);
                int statusCode = resultObj.getInt("statusCode");
                if (statusCode == 10001) {
                    Log.i(activity.tag, "--------------获取数据成功");
                    JSONArray leaveArray = new JSONArray(resultObj.getString("dataList"));
                    int length = leaveArray.length();
                    ArrayList leaves = new ArrayList();
                    for (int i = 0; i < length; i++) {
                        LeaveRecord leaveRecord = new LeaveRecord();
                        JSONObject leaveJson = (JSONObject) leaveArray.get(i);
                        leaveRecord.teacherId = LeaveListActivity.userId;
                        leaveRecord.leaveId = leaveJson.getString("leaveId");
                        leaveRecord.courseName = leaveJson.getString("courseName");
                        leaveRecord.studentName = leaveJson.getString("studentName");
                        leaveRecord.leaveCourseHourse = leaveJson.getString("courseHourse");
                        leaveRecord.leaveResult = leaveJson.getString("leaveResult");
                        // Unlike LeaveDataFetchTask, this parse also reads leaveTime, so each
                        // element needs six keys; one missing key aborts the whole list.
                        leaveRecord.leaveTime = leaveJson.getString("leaveTime");
                        leaves.add(leaveRecord);
                    }
                    // deleteLeaveList for this userId runs before saveLeaveList, and both run on
                    // this thread before the UI is updated; LeaveDataFetchTask only saves.
                    new LeaveDao().deleteLeaveList(activity, LeaveListActivity.userId);
                    new LeaveDao().saveLeaveList(activity, leaves);
                    // The unfiltered list is passed; ApplyLeaveListTask drops records with an
                    // empty leaveId and reorders the rest.
                    activity.runOnUiThread(new ApplyLeaveListTask(this, leaves));
                    return;
                } else {
                    activity.runOnUiThread(new LoadStatusErrorTask(this, statusCode));
                    return;
                }
            }
        } catch (JSONException e) {
            activity.runOnUiThread(new LoadParseErrorTask(this));
        } catch (Exception e) {
            activity.runOnUiThread(new LoadExceptionTask(this));
        }
    }
}
