/*
 * Switches the app to another school off the UI thread. It sends the encrypted school name and
 * reads a JSON reply, where network_code and the nested statusCode decide the outcome. Each
 * outcome is handed to a small Runnable on the UI thread. On success, the returned address is
 * stored in ServerConfig and in preferences before that hand-off.
 */
package com.jalsalio.icheck_there.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.jalsalio.icheck_there.utils.AesCipher;
import com.jalsalio.icheck_there.utils.HttpUtils;
import com.jalsalio.icheck_there.utils.ServerConfig;

class ChangeSchoolTask
  implements Runnable
{
  final SchoolListActivity activity;
  private final String schoolName;
  String response;

  ChangeSchoolTask(SchoolListActivity activity, String schoolName)
  {
    this.activity = activity;
    this.schoolName = schoolName;
    this.response = null;
  }

  public void run()
  {
    try
    {
      String encryptedName = AesCipher.encrypt(this.schoolName, "get");
      Map params = new HashMap();
      params.put("schoolName", encryptedName);
      this.response = HttpUtils.request("http://attendance.example/api/tgetaddress", params);
      // A null or empty reply ends here with a change-failed toast.
      if (TextUtils.isEmpty(this.response))
      {
        this.activity.runOnUiThread(new EmptyResponseTask(this));
        return;
      }
      JSONObject responseJson = new JSONObject(this.response);
      int networkCode = responseJson.getInt("network_code");
      if (networkCode == 200)
      {
        String result = responseJson.getString("result");
        Log.w(this.activity.tag, "解密前数据:" + result);
        JSONObject resultJson = new JSONObject(result);
        // result is parsed as JSON as received. 10001 means success, 10021 an unsupported school,
        // 1 a request error, and any other value a failure.
        switch (resultJson.getInt("statusCode"))
        {
        case 1:
          this.activity.runOnUiThread(new RequestErrorTask(this));
          break;
        case 10001:
        {
          String address = resultJson.getString("address");
          ServerConfig.serverAddress = address;
          // commit() writes the address and school name synchronously, so both are saved before
          // the broadcast and the success task run.
          this.activity.prefsEditor.putString("address", address);
          this.activity.prefsEditor.putString("schoolName", this.schoolName);
          this.activity.prefsEditor.commit();
          this.activity.sendBroadcast(new Intent("finish_select_school"));
          this.activity.runOnUiThread(new ChangeSchoolSuccessTask(this));
          Log.w(this.activity.tag, "验证学校成功");
          break;
        }
        case 10021:
          this.activity.runOnUiThread(new UnsupportedSchoolTask(this));
          break;
        default:
          this.activity.runOnUiThread(new RequestFailedTask(this));
          break;
        }
        return;
      }
      this.activity.runOnUiThread(new ChangeSchoolErrorCodeTask(this, networkCode));
      return;
    }
    catch (Exception e)
    {
      // Any exception, including a missing JSON key, ends in a request-failed toast.
      e.printStackTrace();
      this.activity.runOnUiThread(new RequestFailedTask(this));
      Log.w(this.activity.tag, "出现异常");
      if (this.activity.progressDialog != null)
        this.activity.progressDialog.dismiss();
      return;
    }
    finally
    {
      // Runs after every path, including the early returns, and dismisses the dialog when it
      // exists.
      if (this.activity.progressDialog != null)
        this.activity.progressDialog.dismiss();
    }
  }
}
