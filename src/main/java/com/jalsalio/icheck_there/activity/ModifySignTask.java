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
            String params1 = encrypt("modify", "com");
            // sessionKey and userId are static fields of ModifySignActivity, while the other
            // values come from this instance.
            String params2 = encrypt(ModifySignActivity.sessionKey, "key");
            String params3 = encrypt(activity.studentUserId, "mod");
            String params4 = encrypt(activity.courseId, "mod");
            String params5 = encrypt(activity.courseHour, "mod");
            Log.i(activity.tag, "-------------studentUseId is:" + activity.studentUserId);
            String params6;
            String params7;
            String params8;
            Log.i(activity.tag, "-------------studentUseId is:" + activity.studentUserId);
            Log.i(activity.tag, "-------------first is:" + activity.firstState);
            Log.i(activity.tag, "-------------second is:" + activity.secondState);
            Log.i(activity.tag, "-------------third is:" + activity.thirdState);
            // The three sign states are encrypted with the same "mod" label as the ids and course
            // hour.
            params6 = encrypt(activity.firstState, "mod");
            params7 = encrypt(activity.secondState, "mod");
            params8 = encrypt(activity.thirdState, "mod");
            params.put("command",params1);
            params.put("key",params2);
            params.put("userId",params3);
            params.put("courseId",params4);
            // The course hour is sent under the key "courseHourse", spelled exactly this way.
            params.put("courseHourse",params5);
            params.put("first",params6);
            params.put("second",params7);
            params.put("third",params8);
            //发送数据
            String result = HttpUtils.post(ServerConfig.serverAddress,params);
            //处理返回数据
            if(TextUtils.isEmpty(result)){
                activity.runOnUiThread(new ShowModifyFailedToast(this));
            }else {
                JSONObject jsonResponse = new JSONObject(result);
                int networkCode = jsonResponse.getInt("network_code");
                // A non-200 code shows the code and finishes through ShowErrorCodeFinishTask.
                if(networkCode==200){
                    //解密result,并封装为json对象
                    String jsonResultText = jsonResponse.getString("result");
                    String str = jsonResultText;
                    Log.d(activity.tag, "--------------解密修改学生签到信息前：" + str);
                    try {
                        str = decrypt(str, "res");
                        Log.w(activity.tag, "--------------解密修改学生签到信息后：" + str);
                    } catch (Exception e) {
                        // A decrypt failure finishes the activity with a network error and skips
                        // the local database update.
                        activity.runOnUiThread(new ExitOnNetworkErrorTask(this));
                        e.printStackTrace();
                        return;
                    }
                    JSONObject resultJson = new JSONObject(str);
                    int statusCode = resultJson.getInt("statusCode");
                    // Only status 10001 counts as success. Any other status goes to
                    // ErrorCodeFinishTask.
                    if(statusCode==10001){
                        //成功
                        Log.i(activity.tag, "--------------发送成功");
                        // getString throws if result, signState or absentNumber is missing, which
                        // ends in FinishOnlyTask with no database change.
                        activity.reservedText2 = resultJson.getString("result");
                        activity.reservedText1 = resultJson.getString("signState");
                        activity.reservedText3 = resultJson.getString("absentNumber");
                        //更新本地数据库的单个学生数据
                        new SingleCourseDao().updateOneStudentSignState(activity,ModifySignActivity.userId,activity.courseId,activity.courseHour,
                                activity.studentUserId,activity.reservedText2,activity.reservedText1);
                        // Both database updates run on this worker thread before the finish is
                        // posted, so the previous screen sees updated data.
                        new SingleCourseDao().updateSingleCourseInfo(activity,ModifySignActivity.userId,activity.courseId,
                                activity.courseHour,activity.reservedText3);
                        activity.runOnUiThread(new FinishActivityTask(this));
                    }else{
                        activity.runOnUiThread(new ErrorCodeFinishTask(this,statusCode));
                    }
                }else{
                    activity.runOnUiThread(new ShowErrorCodeFinishTask(this,networkCode));
                }
            }
        } catch (Exception e) {
            // Any exception, including JSON parsing errors, just finishes the activity.
            activity.runOnUiThread(new FinishOnlyTask(this));
            e.printStackTrace();
        }
    }
}
