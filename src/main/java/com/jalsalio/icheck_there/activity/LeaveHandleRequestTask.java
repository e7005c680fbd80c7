/*
 * Sends a decision on one leave request to the server off the UI thread and posts each outcome
 * back through runOnUiThread. The leave id and student id come from the activity and the decision
 * from the constructor, and each is encrypted before the POST. The reply is checked as in the
 * fetch tasks: a non-empty body, network_code 200, then a decrypted statusCode of 10001. On
 * success, sign data may be written to SingleCourseDao before LeaveResultUpdateTask runs.
 */
package com.jalsalio.icheck_there.activity;

import android.text.TextUtils;
import android.util.Log;

import com.jalsalio.icheck_there.database.SingleCourseDao;
import com.jalsalio.icheck_there.utils.AesCipher;
import com.jalsalio.icheck_there.utils.HttpUtils;
import com.jalsalio.icheck_there.utils.ServerConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class LeaveHandleRequestTask implements Runnable {
    final LeaveContentActivity activity;
    /**
     * Sent encrypted as the result param; the value "1" also triggers the local sign-state updates
     * below, and it is forwarded to LeaveResultUpdateTask.
     */
    private final String decision;

    LeaveHandleRequestTask(LeaveContentActivity contentActivity, String decisionValue) {
        activity = contentActivity;
        decision = decisionValue;
    }

    @Override
    public void run() {
        Log.d(activity.tag, "new Thread---------run()");
        try {
            Map params = new HashMap();
            String command = AesCipher.encrypt("handle", "com");
            String encryptedKey = AesCipher.encrypt(LeaveContentActivity.key, "key");
            // leaveId, studentId and decision share the same second argument to AesCipher.encrypt,
            // unlike command and key.
            String encryptedLeaveId = AesCipher.encrypt(activity.leaveId, "han");
            Log.i(activity.tag, "-------------studentUserId is:" + activity.studentId);
            String encryptedStudentId = AesCipher.encrypt(activity.studentId, "han");
            String encryptedDecision = AesCipher.encrypt(decision, "han");
            params.put("command", command);
            params.put("key", encryptedKey);
            params.put("leaveId", encryptedLeaveId);
            params.put("studentId", encryptedStudentId);
            params.put("result", encryptedDecision);
            String response = HttpUtils.postRequest(ServerConfig.serverAddress, params);

            // An empty body and any caught exception both end in HandleSendFailedTask, so the user
            // cannot tell them apart.
            if (TextUtils.isEmpty(response)) {
                activity.runOnUiThread(new HandleSendFailedTask(this));
            } else {
                JSONObject jsonObject = new JSONObject(response);
                int networkCode = jsonObject.getInt("network_code");
                if (networkCode != 200) {
                    activity.runOnUiThread(new HandleErrorCodeTask(this, networkCode));
                } else {
                    String result = jsonObject.getString("result");
                    Log.d(activity.tag, "--------------解密处理请假数据前：" + result);
                    // Only decryption is guarded here and it reports HandleNetworkErrorTask;
                    // malformed decrypted JSON goes to the outer catch.
                    try {
                        result = AesCipher.decrypt(result, "res");
                        Log.w(activity.tag, "--------------解密处理请假数据后：" + result);
                    } catch (Exception e2) {
                        activity.runOnUiThread(new HandleNetworkErrorTask(this));
                        e2.printStackTrace();
                        return;
                    }

                    JSONObject resultObj = new JSONObject(result);
                    int statusCode = resultObj.getInt("statusCode");
                    if (statusCode == 10001) {
                        Log.i(activity.tag, "--------------发送成功");
                        // Only decision "1" reads the extra reply fields and writes them to the
                        // local database; other decisions only update the UI.
                        if (decision.equals("1")) {
                            // Fields are set on the activity before the DAO calls that read them;
                            // if a later getString throws, the earlier fields stay set, no DAO
                            // write runs and HandleSendFailedTask is posted. Example: a reply
                            // without absentNumber leaves signResult and signState set but the
                            // database unchanged.
                            activity.signResult = resultObj.getString("result");
                            activity.signState = resultObj.getString("signState");
                            activity.absentNumber = resultObj.getString("absentNumber");
                            Log.w(activity.tag, "--------------resultState：" + activity.signResult);
                            Log.w(activity.tag, "--------------endSignState：" + activity.signState);
                            Log.w(activity.tag, "--------------absentNumber：" + activity.absentNumber);
                            new SingleCourseDao().updateOneStudentSignState(activity, LeaveContentActivity.userId, activity.courseId, activity.courseHours, activity.studentId, activity.signResult, activity.signState);
                            // Both writes run on this background thread and finish before the UI
                            // task is posted.
                            new SingleCourseDao().updateSingleCourseInfo(activity, LeaveContentActivity.userId, activity.courseId, activity.courseHours, activity.absentNumber);
                        }
                        activity.runOnUiThread(new LeaveResultUpdateTask(this, decision));
                    } else {
                        activity.runOnUiThread(new HandleStatusErrorTask(this, statusCode));
                    }
                }
            }
        } catch (Exception e) {
            activity.runOnUiThread(new HandleSendFailedTask(this));
            e.printStackTrace();
        }
    }
}
