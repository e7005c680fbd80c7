/*
 * Runs off the UI thread to fetch one course's attendance statistics and store them locally. It
 * encrypts a command, SignCountActivity's static userKey and courseId, posts them to
 * ServerConfig.serverAddress, reads network_code from the reply, decrypts its result field and
 * checks statusCode. On 10001 it replaces the stored course summary and per-hour rows for the
 * current user and course, sets lessonCount and posts UpdateAttendRateRunnable. Every other
 * outcome is handed to one of the Statistics runnables on the UI thread, which hide the progress
 * bar and report the failure.
 */
package com.jalsalio.icheck_there.activity;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.jalsalio.icheck_there.database.CourseStatisticsDao;
import com.jalsalio.icheck_there.database.HourStatisticsDao;
import com.jalsalio.icheck_there.entity.HourRateItem;
import com.jalsalio.icheck_there.entity.CourseRateItem;
import com.jalsalio.icheck_there.utils.AesCipher;
import com.jalsalio.icheck_there.utils.HttpUtils;
import com.jalsalio.icheck_there.utils.ServerConfig;

class LoadStatisticsRunnable implements Runnable
{
    final SignCountActivity activity;

LoadStatisticsRunnable(final SignCountActivity activity)
{
    this.activity = activity;
}

@Override
public void run()
{
    Log.i(this.activity.logTag,"new Thread---------run()" );
    try
    {         
        Map<String, String> paramsMap = new HashMap<String, String>();
        // Each value is encrypted with a different second argument; the reply's result field is
        // later decrypted with yet another one, so the pairs must match what the server expects.
        String encryptedRequestCommand = AesCipher.encrypt("getstatisticsbytime", "com");      
        String encryptedKey = AesCipher.encrypt(SignCountActivity.userKey, "key");
        String encryptedCourseId = AesCipher.encrypt(SignCountActivity.courseId, "get");
        Log.e(this.activity.logTag,"--------------getHourStatisticsData courseId:"+SignCountActivity.courseId);
        paramsMap.put("command", encryptedRequestCommand);
        paramsMap.put("key", encryptedKey);
        paramsMap.put("courseId", encryptedCourseId);	        
        // post returns the reply text directly, so it blocks; that is why this whole method must
        // run on a worker thread and hand every UI change to runOnUiThread.
        String result = HttpUtils.post(ServerConfig.serverAddress, paramsMap);
        int networkCode;
        // Every failing branch posts a callback that hides the progress bar, except a status
        // code other than 0 or 1, which leaves it spinning.
        if(TextUtils.isEmpty(result))
        {
            this.activity.runOnUiThread(new StatisticsFetchFailedRunnable(this));
        }
        else
        {
            JSONObject resultJson = new JSONObject(result);
            // getInt throws if network_code is missing or not a number; that lands in the outer
            // catch, which hides the progress bar without a message.
            networkCode = resultJson.getInt("network_code");
            // Any network_code other than 200 goes to StatisticsErrorCodeRunnable, which passes it
            // to HttpUtils.handleErrorCode.
            if(networkCode == 200)
            {
                String decryptedResult;
                String resultData = resultJson.getString("result");
                Log.d(this.activity.logTag,"--------------解密课时签到统计数据前："+resultData);
                try
                {
                    decryptedResult = AesCipher.decrypt(resultData, "res");
                    Log.w(this.activity.logTag,"--------------解密课时签到统计数据后："+decryptedResult);
                }
                catch(Exception e)
                {
                    // A decrypt failure is reported as a network error; the return is required
                    // because decryptedResult has no value on this path.
                    this.activity.runOnUiThread(new StatisticsNetworkErrorRunnable(this));
                    e.printStackTrace();
                    return;
                }

                JSONObject statusJson = new JSONObject(decryptedResult);
                int statusCode = statusJson.getInt("statusCode");
                // 10001 is the only status that stores data; any other value, including 0 and 1,
                // is passed unchanged to StatisticsResultCodeRunnable.
                if(statusCode == 10001)
                {
                    Log.i(this.activity.logTag,"--------------获取数据成功");
                    // The summary row is keyed by the static userId and courseId, not by ids from
                    // the reply.
                    CourseRateItem record=new CourseRateItem();
                    record.teacherId=SignCountActivity.userId;
                    record.courseId=SignCountActivity.courseId;
                    record.courseName = statusJson.getString("courseName");
                    record.courseHourse = statusJson.getString("courseHourse");
                    record.avgAttendRate = statusJson.getString("avgAttendRate");
                    //删除本地旧的统计数据
                    new CourseStatisticsDao().deleteCourseStatistics(activity, SignCountActivity.userId, SignCountActivity.courseId);
                    // The old row is deleted before the save, so if the save throws the old data
                    // is already gone and the outer catch only hides the progress bar.
                    new CourseStatisticsDao().saveCourseStatistics(activity,record);
                    
                    // resultList is read as text and parsed again into a JSONArray; a missing key
                    // throws into the outer catch before any hour rows are touched.
                    JSONArray hourStatisticsArray = new JSONArray(statusJson.getString("resultList"));
                    ArrayList hourStatisticsList = new ArrayList();
                    if(hourStatisticsArray != null)
                    {
                        int length = hourStatisticsArray.length();
                        int i;
                        // Each element becomes one HourRateItem tagged with the current user and
                        // course; every field is read with getString, so one absent key aborts the
                        // whole refresh.
                        for(i = 0; i < length; ++i)
                        {
                            JSONObject hourJson = hourStatisticsArray.getJSONObject(i);
                            HourRateItem item = new HourRateItem();
                            item.teacherId=SignCountActivity.userId;
                            item.courseId=SignCountActivity.courseId;
                            item.courseTime = hourJson.getString("courseTime");
                            item.oneCourseHourse = hourJson.getString("courseHourse");
                            item.attendTimes = hourJson.getString("attendTimes");
                            item.leaveTimes = hourJson.getString("leaveTimes");
                            item.absentTimes = hourJson.getString("absentTimes");
                            hourStatisticsList.add(item);
                        }
                        // One hour row per finished lesson; for example 12 rows gives "12节课".
                        this.activity.lessonCount=hourStatisticsList.size();
                        Log.i(this.activity.logTag,"------------hourStatisticsList size is :"+this.activity.lessonCount);
                        //更新本地课时签到统计表
                        new HourStatisticsDao().deleteHourStatistics(activity, SignCountActivity.userId, SignCountActivity.courseId);
                        // Hour rows are replaced only after the summary row, and
                        // UpdateAttendRateRunnable reads the summary back through
                        // CourseStatisticsDao rather than from record.
                        new HourStatisticsDao().saveHourStatisticsList(activity, hourStatisticsList);
                    }

                    //显示本班级签到率信息
                    this.activity.runOnUiThread(new UpdateAttendRateRunnable(this));                          
                }
                else {
                    this.activity.runOnUiThread(new StatisticsResultCodeRunnable(this, statusCode));
                }
            }
            else {
                this.activity.runOnUiThread(new StatisticsErrorCodeRunnable(this, networkCode));
            }
        }
    }
    catch(Exception e)
    {
        // Any exception not handled above ends here: the progress bar is hidden and
        // more-visibility updated, but no toast is shown.
        this.activity.runOnUiThread(new StatisticsHideLoadingRunnable(this));
        e.printStackTrace();
    }
}
}
