/*
 * Sends one student's changed sign-in states for a course hour to the server and, on success,
 * writes the server's answer into the local database before finishing ModifySignActivity. The
 * command is encrypted with "com" and the key with "key"; every other value uses "mod", and all
 * are posted as a form map. The reply must carry network_code 200 and a result that decrypts into
 * JSON with statusCode 10001. Each outcome posts its own runnable to the activity's UI thread.
 */
package com.jalsalio.icheck_there.activity;

import android.text.TextUtils;
import android.util.Log;

import com.jalsalio.icheck_there.database.SingleCourseDao;
import com.jalsalio.icheck_there.utils.HttpUtils;
import com.jalsalio.icheck_there.utils.ServerConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import static com.jalsalio.icheck_there.utils.AesCipher.decrypt;
import static com.jalsalio.icheck_there.utils.AesCipher.encrypt;

class ModifySignTask implements Runnable{
    final ModifySignActivity activity;
    ModifySignTask(ModifySignActivity activity) {
        this.activity = activity;
    }
    public void run(){
        Log.d(activity.tag, "new Thread---------run()");
        try {
            Map<String, String> params = new HashMap<>();
            //上传修改数据之前的数据包装（加密）
            String command = encrypt("modify", "com");
            // sessionKey is a static field of ModifySignActivity, while the other values come
            // from this instance.
            String key = encrypt(ModifySignActivity.sessionKey, "key");
            String studentUserId = encrypt(activity.studentUserId, "mod");
            String courseId = encrypt(activity.courseId, "mod");
            String courseHour = encrypt(activity.courseHour, "mod");
            Log.i(activity.tag, "-------------studentUseId is:" + activity.studentUserId);
            String first;
            String second;
            String third;
            Log.i(activity.tag, "-------------studentUseId is:" + activity.studentUserId);
            Log.i(activity.tag, "-------------first is:" + activity.firstState);
            Log.i(activity.tag, "-------------second is:" + activity.secondState);
            Log.i(activity.tag, "-------------third is:" + activity.thirdState);
            // The three states are encrypted exactly as they are stored on the activity.
            first = encrypt(activity.firstState, "mod");
            second = encrypt(activity.secondState, "mod");
            third = encrypt(activity.thirdState, "mod");
            params.put("command",command);
            params.put("key",key);
            params.put("userId",studentUserId);
            params.put("courseId",courseId);
            // The server reads this value under the key courseHourse, so the spelling must stay as
            // it is.
            params.put("courseHourse",courseHour);
            params.put("first",first);
            params.put("second",second);
            params.put("third",third);
            //发送数据
            String result = HttpUtils.post(ServerConfig.serverAddress,params);
            //处理返回数据
            if(TextUtils.isEmpty(result)){
                activity.runOnUiThread(new ShowModifyFailedToast(this));
            }else {
                JSONObject jsonResponse = new JSONObject(result);
                // A missing network_code throws, and the outer catch posts FinishOnlyTask.
                int networkCode = jsonResponse.getInt("network_code");
                if(networkCode==200){
                    //解密result,并封装为json对象
                    String data = jsonResponse.getString("result");
                    Log.d(activity.tag, "--------------解密修改学生签到信息前：" + data);
                    try {
                        // data is reused: before this line it holds the encrypted text, after it
                        // the plain JSON.
                        data = decrypt(data, "res");
                        Log.w(activity.tag, "--------------解密修改学生签到信息后：" + data);
                    } catch (Exception e) {
                        // A decrypt failure posts ExitOnNetworkErrorTask and returns; no finally
                        // block follows.
                        activity.runOnUiThread(new ExitOnNetworkErrorTask(this));
                        e.printStackTrace();
                        return;
                    }
                    JSONObject resultJson = new JSONObject(data);
                    int statusCode = resultJson.getInt("statusCode");
                    // Only 10001 counts as success; any other statusCode is passed to
                    // ErrorCodeFinishTask.
                    if(statusCode==10001){
                        //成功
                        Log.i(activity.tag, "--------------发送成功");
                        // The three reply fields are stored on the activity first because the
                        // database calls below read them from there.
                        activity.updatedResult = resultJson.getString("result");
                        activity.updatedSignState = resultJson.getString("signState");
                        activity.absentNumber = resultJson.getString("absentNumber");
                        //更新本地数据库的单个学生数据
                        new SingleCourseDao().updateOneStudentSignState(activity,ModifySignActivity.userId,activity.courseId,activity.courseHour,
                                activity.studentUserId,activity.updatedResult,activity.updatedSignState);
                        // Both DAO updates run on this worker thread before FinishActivityTask is
                        // posted. They are keyed by the static ModifySignActivity.userId, while
                        // the request sent activity.studentUserId.
                        new SingleCourseDao().updateSingleCourseInfo(activity,ModifySignActivity.userId,activity.courseId,
                                activity.courseHour,activity.absentNumber);
                        activity.runOnUiThread(new FinishActivityTask(this));
                    }else{
                        activity.runOnUiThread(new ErrorCodeFinishTask(this,statusCode));
                    }
                }else{
                    activity.runOnUiThread(new ShowErrorCodeFinishTask(this,networkCode));
                }
            }
        } catch (Exception e) {
            // Any exception, including JSON errors and database failures, posts FinishOnlyTask.
            activity.runOnUiThread(new FinishOnlyTask(this));
            e.printStackTrace();
        }
    }
}
