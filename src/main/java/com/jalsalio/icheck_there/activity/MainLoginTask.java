/*
 * Repeats the teacher login from MainActivity in the background, sending the same encrypted
 * parameters as LoginTask but with no progress dialog. On a 200 reply the decrypted text goes into
 * activity.loginResult and ApplyMainLoginResponse is posted; a non-200 code goes to
 * HandleMainNetworkCode. An empty reply or any thrown exception shows the login failed toast, and
 * a decrypt failure shows the network error toast. The finally block posts EmptyUiTask, which does
 * nothing.
 */
package com.jalsalio.icheck_there.activity;

import android.text.TextUtils;
import android.util.Log;

import com.jalsalio.icheck_there.utils.HttpUtils;
import com.jalsalio.icheck_there.utils.ServerConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import static com.jalsalio.icheck_there.utils.AesCipher.decrypt;
import static com.jalsalio.icheck_there.utils.AesCipher.encrypt;

class MainLoginTask implements Runnable{
    final MainActivity activity;
    MainLoginTask(MainActivity activity,String teacherId,String userPassword,String jpushId) {
        this.activity = activity;
        this.teacherId=teacherId;
        this.userPassword=userPassword;
        this.jpushId=jpushId;
    }
    public void run(){
        try {
            String command = encrypt("tlogin", "com");
            // As in LoginTask, the session key is the fixed string "0".
            String sessionKey = encrypt("0", "key");
            String encryptedTeacherId = encrypt(teacherId, "log");
            String encryptedPassword = encrypt(userPassword, "log");
            String encryptedJpushId = encrypt(jpushId, "log");
            //封装请求参数
            Map<String ,String> params = new HashMap<>();
            params.put("command",command);
            params.put("key",sessionKey);
            params.put("teacherId",encryptedTeacherId);
            params.put("userPassword",encryptedPassword);
            params.put("jpushId",encryptedJpushId);
            //发送请求,接受返回结果
            String result = HttpUtils.post(ServerConfig.serverAddress,params);
            Log.w("loginActivity-login_result","loginActivity-login_result+返回的数据"+result);
            /**
             * 判断返回的数据是否为空
             */
            if(TextUtils.isEmpty(result)){
                //显示登录失败
                activity.runOnUiThread(new ShowMainLoginFailedToast(this));
            }
            else{

                JSONObject responseJson = new JSONObject(result);
                // A missing or non-numeric network_code throws JSONException, which the outer
                // catch reports as a failed login.
                int networkCode = responseJson.getInt("network_code");
                if(networkCode==200){
                    /**
                     * 解析encryptedResult
                     */
                    String encryptedResult = responseJson.getString("result");
                    Log.d(activity.logTag, "--------------解析登录返回数据之前：" + encryptedResult);
                    try {
                        // The decrypted text is stored in loginResult for ApplyMainLoginResponse to
                        // read on the UI thread.
                        activity.loginResult = decrypt(encryptedResult, "res");
                        Log.w(activity.logTag, "--------------解密课程数据后");
                    } catch (Exception e) {
                        // statusFlag is set and then cleared at once, so the toast is always
                        // posted and statusFlag always ends false.
                        activity.statusFlag = true;
                        if(activity.statusFlag){
                            activity.statusFlag = false;
                            activity.runOnUiThread(new ShowMainNetworkErrorToast(this));}
                        // The return still runs the finally block, which posts EmptyUiTask.
                        return;
                    }
                    activity.runOnUiThread(new ApplyMainLoginResponse(this));
                } else{
                    activity.runOnUiThread(new HandleMainNetworkCode(this,networkCode));
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            Log.e(activity.logTag, "登录出现异常");
            activity.runOnUiThread(new ShowMainLoginFailedToast(this));
        }finally {
            activity.runOnUiThread(new EmptyUiTask(this));
        }
    }
    private final String teacherId;
    private final String userPassword;
    private final String jpushId;
}
