package com.jalsalio.icheck_there.activity;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.jalsalio.icheck_there.utils.AesCipher;
import com.jalsalio.icheck_there.utils.HttpUtils;
import com.jalsalio.icheck_there.utils.ServerConfig;

/**
 * Sends a new password. The source flag picks the command, the key contents and the labels for the
 * encryption.
 */
class SubmitPasswordTask implements Runnable {
    final ChangePasswordActivity activity;
    private final String code;
    private final String phoneNumber;
    private final String newPassword;
    private final String source;
    
    SubmitPasswordTask(ChangePasswordActivity activity,
        String phoneNumber, String code, String newPassword, String source) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
        this.code = code;
        this.newPassword = newPassword;
        this.source = source;
    }
    
    public void run() {
        String relPhone = phoneNumber;
        // The caller passes (key, new password, phone), so relPhone holds the key, password the
        // new password and Newpassword the phone number.
        String password = code;
        String Newpassword = newPassword;
        Map<String, String> params = new HashMap<String, String>();
        String response = null;
        try {
            String encryptedPhone = null;
            String command = null;
            // First login uses "tinsert" with the "ins" label; other sources use "tchangepassword"
            // with "cha".
            if (source.equals("is_first_login")) {
                command = AesCipher.encrypt("tinsert", "com");
                encryptedPhone = AesCipher.encrypt(relPhone, "key");
                password = AesCipher.encrypt(password, "ins");
                Newpassword = AesCipher.encrypt(Newpassword, "ins");
            }
            else if (source
                .equals("is_forget_password_to_change_password")) {
                command = AesCipher.encrypt("tchangepassword", "com");
                // The forgot-password flow sends "0" as the key.
                encryptedPhone = AesCipher.encrypt("0", "key");
                password = AesCipher.encrypt(password, "cha");
                Newpassword = AesCipher.encrypt(Newpassword, "cha");
            }
            else {
                command = AesCipher.encrypt("tchangepassword", "com");
                encryptedPhone = AesCipher.encrypt(relPhone, "key");
                password = AesCipher.encrypt(password, "cha");
                Newpassword = AesCipher.encrypt(Newpassword, "cha");
                
            }
            params.put("key", encryptedPhone);
            params.put("command", command);
            // The field name depends on the source: "password" for first login, "newPassword"
            // otherwise.
            if (source.equals("is_first_login")) {
                params.put("password", password);
            }
            else {
                params.put("newPassword", password);
            }
            // Newpassword holds the encrypted phone number (see above).
            params.put("phoneNumber", Newpassword);
            response = HttpUtils.sendRequest(ServerConfig.serverAddress,
                params);
        }
        catch (Exception e1) {
            e1.printStackTrace();
            activity.runOnUiThread(new SettingFailedTask(this));
            return;
        }
        // An empty response returns before the try, so DismissDialogTask is not queued on this
        // path.
        if (TextUtils.isEmpty(response)) {
            activity.runOnUiThread(new SettingsFailedTask(this));
            return;
        }
        try {
            JSONObject json;
            json = new JSONObject(response);
            
            int code = json.getInt("network_code");
            if (code == 200) {
                String result = json.getString("result");
                Log.w(activity.tag, "解密前数据:" + result);
                String decryptedData = null;
                try {
                    decryptedData = AesCipher.decrypt(result, "res");
                    Log.w(activity.tag, "解密后数据:" + decryptedData);
                }
                catch (Exception e) {
                    activity
                        .runOnUiThread(new NetworkErrorDismissTask(this));
                    e.printStackTrace();
                    return;
                }
                int statusCode = new JSONObject(decryptedData)
                    .getInt("statusCode");
                switch (statusCode) {
                    case 10001:
                        // Success passes the source, phone number and new password on so the UI
                        // can save them and move on.
                        activity.runOnUiThread(new PasswordSaveRunnable(
                            this, source, newPassword, this.code));
                        break;
                    case 0:
                        activity
                            .runOnUiThread(new VerifyFailedToastRunnable(
                                this));
                        break;
                    case 1:
                        activity
                            .runOnUiThread(new RequestErrorDismissRunnable(
                                this));
                        break;
                    // Unknown status codes queue nothing beyond the final dialog dismissal.
                    default:
                        break;
                }
                
            }
            else {
                activity.runOnUiThread(new ShowErrorDialogRunnable(
                    this, code));
                return;
            }
        }
        catch (JSONException e) {
            activity.runOnUiThread(new SetPasswordFailedRunnable(this));
            e.printStackTrace();
        }
        finally {
            activity.runOnUiThread(new DismissDialogTask(this));
        }
    }
}
