/*
 * Reloads the leave list from the server off the UI thread and reports back to
 * LeaveContentActivity through runOnUiThread, touching no views itself. The reply passes three
 * checks in turn: a non-empty body, a network_code of 200, and a decrypted result whose statusCode
 * is 10001; each failing check posts its own Fetch task and stops. On success the records go to
 * LeaveDao and, filtered, to TempLeaveDao before LeaveHandledTask runs.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class LeaveDataFetchTask implements Runnable {
    final LeaveContentActivity activity;
    /**
     * Not sent in the request; it is only forwarded to LeaveHandledTask, which picks the button
     * text from it.
     */
    private final String decision;

    LeaveDataFetchTask(LeaveContentActivity contentActivity, String decisionValue) {
        activity = contentActivity;
        decision = decisionValue;
    }

    @Override
    public void run() {
        Log.i(activity.tag, "new Thread---------run()");
        try {
            Map params = new HashMap();
            String command = AesCipher.encrypt("tgetleavedata", "com");
            String encryptedKey = AesCipher.encrypt(LeaveContentActivity.key, "key");
            params.put("command", command);
            params.put("key", encryptedKey);
            String response = HttpUtils.postRequest(ServerConfig.serverAddress, params);
            // TextUtils.isEmpty treats null and "" alike, so both post FetchFailedTask without any
            // parsing.
            if (TextUtils.isEmpty(response)) {
                activity.runOnUiThread(new FetchFailedTask(this));
            } else {
                JSONObject jsonObject = new JSONObject(response);
                int networkCode = jsonObject.getInt("network_code");
                // network_code is read from the outer, unencrypted JSON; a missing key makes
                // getInt throw JSONException, which lands in the outer catch, not here.
                if (networkCode != 200) {
                    activity.runOnUiThread(new FetchErrorCodeTask(this, networkCode));
                    return;
                }
                String result = jsonObject.getString("result");
                Log.d(activity.tag, "--------------解密请假数据前：" + result);
                // Only decryption failures are caught here and reported as a network error;
                // malformed decrypted JSON falls through to the outer catch.
                try {
                    result = AesCipher.decrypt(result, "res");
                    Log.w(activity.tag, "--------------解密请假数据后：" + result);
                } catch (Exception e2) {
                    activity.runOnUiThread(new FetchNetworkErrorTask(this));
                    e2.printStackTrace();
                    return;
                }
                JSONObject resultObj = new JSONObject(result);
                int statusCode = resultObj.getInt("statusCode");
                if (statusCode == 10001) {
                    Log.i(activity.tag, "--------------获取数据成功");
                    // Each element must be a JSON object holding every key read below, otherwise
                    // the cast or getString throws and the outer catch posts FetchExceptionTask.
                    JSONArray leaveArray = new JSONArray(resultObj.getString("dataList"));
                    int length = leaveArray.length();
                    ArrayList leaves = new ArrayList();
                    for (int i = 0; i < length; i++) {
                        LeaveRecord leaveRecord = new LeaveRecord();
                        JSONObject leaveJson = (JSONObject) leaveArray.get(i);
                        leaveRecord.teacherId = LeaveContentActivity.userId;
                        leaveRecord.leaveId = leaveJson.getString("leaveId");
                        leaveRecord.courseName = leaveJson.getString("courseName");
                        leaveRecord.studentName = leaveJson.getString("studentName");
                        leaveRecord.leaveCourseHourse = leaveJson.getString("courseHourse");
                        leaveRecord.leaveResult = leaveJson.getString("leaveResult");
                        leaves.add(leaveRecord);
                    }
                    new LeaveDao().saveLeaveList(activity, leaves);
                    // keep the fetched records whose leave id is in the activity's current list
                    ArrayList saveLeaveList = new ArrayList();
                    // Order follows activity.leaveList, and a record is added once per matching
                    // pair: current ids [a, b] and fetched [b, c, a] give [a, b]; a leaveId listed
                    // twice in either list is saved twice.
                    for (int i = 0; i < activity.leaveList.size(); i++) {
                        for (int j = 0; j < leaves.size(); j++) {
                            if (((LeaveRecord) activity.leaveList.get(i)).leaveId.equals(((LeaveRecord) leaves.get(j)).leaveId)) {
                                saveLeaveList.add((LeaveRecord) leaves.get(j));
                            }
                        }
                    }
                    Log.e("saveLeaveList.size()", new StringBuilder(String.valueOf(saveLeaveList.size())).toString());
                    new TempLeaveDao().saveLeaveList(activity, saveLeaveList);

                    // The success toast and finish come only after both DAO writes have returned
                    // on this thread.
                    activity.runOnUiThread(new LeaveHandledTask(this, decision));
                    return;
                } else {
                    activity.runOnUiThread(new FetchStatusErrorTask(this, statusCode));
                    return;
                }
            }
        } catch (Exception e) {
            // JSON errors, encryption errors and DAO failures all end here, so the user sees no
            // message, only the dialog being dismissed.
            activity.runOnUiThread(new FetchExceptionTask(this));
            e.printStackTrace();
        }
    }
}
