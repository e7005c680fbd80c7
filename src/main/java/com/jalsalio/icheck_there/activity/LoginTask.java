/*
 * Performs the teacher login off the UI thread. It encrypts the command, a session key of "0", and
 * the teacher id, password and push id, posts them to the server, and chooses from the reply which
 * runnable to post to LoginActivity's UI thread. After a successful decrypt, the plain reply is
 * written to activity.loginResponse before ApplyLoginResponse is posted, so the field is set
 * before the UI thread reads it. On every path, including the early returns, the finally block
 * posts DismissLoginDialog last.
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

/**
 * 登录工作线程
 */
class LoginTask implements Runnable{
    /**
     * 构造方法
     * @param activity 所属的登录界面
     */
    LoginTask(LoginActivity activity ,String teacherId,String userPassword,String jpushId) {
        this.activity = activity;this.teacherId=teacherId;this.userPassword=userPassword;this.jpushId=jpushId;
    }
    /**
     * 拥有者的this引用
     */
    final LoginActivity activity;
    public void run(){
        try {
            String command = encrypt("tlogin", "com");
            // The session key is the fixed string "0" here, unlike LogoutTask, which sends the key
            // saved in preferences.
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
            // Logs the raw, still encrypted reply before any checks.
            Log.w("loginActivity-login_result","loginActivity-login_result+返回的数据"+result);
            /**
             * 判断返回的数据是否为空
             */
            if(TextUtils.isEmpty(result)){
                //提示网路或校园账号不对应
                activity.runOnUiThread(new ShowLoginMismatchToast(this));
            }
            else{
                JSONObject responseJson = new JSONObject(result);
                // getInt throws JSONException if network_code is missing or not numeric; the outer
                // catch then posts the network error toast.
                int networkCode = responseJson.getInt("network_code");
                /**
                 * 判断结果
                 */
                if(networkCode==200){
                    // getString throws if result is absent, which also ends in the network error
                    // toast.
                    String encryptedResult = responseJson.getString("result");
                    /**
                     * 解析encryptedResult
                     */
                    if(TextUtils.isEmpty(encryptedResult)){
                        //提示登陆超时
                        activity.runOnUiThread(new ShowLoginTimeoutToast(this));
                        // Returning still runs the finally block, so DismissLoginDialog runs after
                        // the timeout toast, and both close the dialog.
                        return;
                    }else{
                        Log.d(activity.className, "--------------解析登录返回数据之前：" + encryptedResult);
                        try {
                            // The decrypted text is passed through an activity field, which
                            // ApplyLoginResponse reads later on the UI thread.
                            activity.loginResponse = decrypt(encryptedResult, "res");
                            Log.w(activity.className, "--------------解密课程数据后");
                        } catch (Exception e) {
                            e.printStackTrace();
                            //提示网络错误
                            activity.runOnUiThread(new ShowNetworkErrorToast(this));
                            // As with the timeout return, the finally block still posts
                            // DismissLoginDialog after this toast.
                            return;
                        }
                    }
                    // Only reached after a successful decrypt; an empty result returns after the
                    // timeout toast.
                    activity.runOnUiThread(new ApplyLoginResponse(this));
                }
                else {
                    //出现网络错误
                    activity.runOnUiThread(new HandleLoginNetworkCode(this, networkCode));
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            // Any exception, including JSON errors, shows the network error toast. The finally
            // block still closes the dialog.
            Log.e(activity.className, "登录出现异常");
            activity.runOnUiThread(new ShowNetworkErrorToast(this));
        }finally {
            // Runnables posted from one thread run in order, so this dismissal always follows
            // whichever message runnable was posted above.
            activity.runOnUiThread(new DismissLoginDialog(this));
        }
    }
    /**
     * The three user values are kept as plain text and encrypted only inside run.
     */
    private final String teacherId;
    private final String userPassword;
    private final String jpushId;
}
