/*
 * Background loader for one student's attendance in one course. It posts four encrypted fields to
 * the configured server address, decrypts the result and turns each resultList entry into an
 * AttendRecord. It then replaces that student's stored records through StudentSignDao and posts
 * SortAndShowAttendanceTask to draw them. Each failure branch instead posts a small UI-thread task
 * that reports the problem and hides the progress bar.
 */
package com.jalsalio.icheck_there.activity;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.jalsalio.icheck_there.database.StudentSignDao;
import com.jalsalio.icheck_there.entity.AttendRecord;
import com.jalsalio.icheck_there.utils.AesCipher;
import com.jalsalio.icheck_there.utils.HttpUtils;
import com.jalsalio.icheck_there.utils.ServerConfig;

class LoadAttendanceTask
  implements Runnable
{
  final PersonAttendActivity activity;

  LoadAttendanceTask(PersonAttendActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    Log.i(this.activity.tag, "new Thread---------run()");
    try
    {
      // Every value is encrypted before sending. The target address comes from ServerConfig, which
      // ChangeSchoolTask sets when a school is chosen.
      Map params = new HashMap();
      String encryptedCommand = AesCipher.encrypt("getdataofonestudent", "com");
      String encryptedKey = AesCipher.encrypt(PersonAttendActivity.key, "key");
      String encryptedUserId = AesCipher.encrypt(this.activity.studentUserId, "get");
      String encryptedCourseId = AesCipher.encrypt(this.activity.courseId, "get");
      params.put("command", encryptedCommand);
      params.put("key", encryptedKey);
      params.put("userId", encryptedUserId);
      params.put("courseId", encryptedCourseId);
      String response = HttpUtils.request(ServerConfig.serverAddress, params);
      if (TextUtils.isEmpty(response))
      {
        this.activity.runOnUiThread(new AttendanceLoadFailedTask(this));
        return;
      }
      JSONObject responseJson = new JSONObject(response);
      int networkCode = responseJson.getInt("network_code");
      // Only network_code 200 carries a result. Other codes fall through to ShowErrorCodeTask at
      // the end.
      if (networkCode == 200)
      {
        String encryptedResult = responseJson.getString("result");
        Log.d(this.activity.tag, "--------------解密该学生这门课程出勤记录前：" + encryptedResult);
        String decryptedResult;
        try
        {
          // A decryption failure is reported as a network error and stops the load.
          decryptedResult = AesCipher.decrypt(encryptedResult, "res");
          Log.w(this.activity.tag, "--------------解密该学生这门课程出勤记录后：" + decryptedResult);
        }
        catch (Exception e)
        {
          this.activity.runOnUiThread(new AttendanceNetworkErrorTask(this));
          e.printStackTrace();
          return;
        }
        JSONObject resultJson = new JSONObject(decryptedResult);
        int statusCode = resultJson.getInt("statusCode");
        // 10001 is the only success. Other values go to StatusCodeTask, which shows a message only
        // for 0 and 1.
        if (statusCode != 10001)
        {
          this.activity.runOnUiThread(new StatusCodeTask(this, statusCode));
          return;
        }
        Log.i(this.activity.tag, "--------------获取数据成功");
        ArrayList records = new ArrayList();
        JSONArray resultList = new JSONArray(resultJson.getString("resultList"));
        int count = resultList.length();
        if (count > 0)
        {
          for (int index = 0; index < count; index++)
          {
            // Per-item fields come from the list entry. Student number, major and the attendance
            // counts come from the top-level result, so every record carries the same summary
            // values.
            JSONObject item = resultList.getJSONObject(index);
            AttendRecord record = new AttendRecord();
            record.teacherId = PersonAttendActivity.userId;
            record.courseId = this.activity.courseId;
            record.studentUserId = this.activity.studentUserId;
            record.studentNumber = resultJson.getString("studentNumber");
            record.major = resultJson.getString("major");
            record.attendTimes = resultJson.getString("attendTimes");
            record.leaveTimes = resultJson.getString("leaveTimes");
            record.absentTimes = resultJson.getString("absentTimes");
            // Read from the key courseHourse. The value must parse as an integer for the
            // comparators.
            record.courseHours = item.getString("courseHourse");
            record.signState = item.getString("signState");
            record.result = item.getString("result");
            record.checkTime = item.getString("checkTime");
            record.signTimes = item.getString("signTimes");
            records.add(record);
          }
        }
        else
        {
          // With no entries, major is still kept so the screen can show it.
          this.activity.major = resultJson.getString("major");
        }
        // The delete runs before the save, so stored rows for this teacher, course and student are
        // replaced rather than duplicated. An empty list clears them.
        new StudentSignDao().deleteStudentSign(this.activity, PersonAttendActivity.userId, this.activity.courseId, this.activity.studentUserId);
        Log.i(this.activity.tag, "----------------list size is" + records.size());
        new StudentSignDao().saveStudentSign(this.activity, records);
        this.activity.runOnUiThread(new SortAndShowAttendanceTask(this, records));
        return;
      }
      this.activity.runOnUiThread(new ShowErrorCodeTask(this, networkCode));
      return;
    }
    catch (Exception e)
    {
      // Any other exception, such as a missing JSON key, only hides the progress bar and shows no
      // message.
      this.activity.runOnUiThread(new AttendanceHideProgressTask(this));
      e.printStackTrace();
    }
  }
}
