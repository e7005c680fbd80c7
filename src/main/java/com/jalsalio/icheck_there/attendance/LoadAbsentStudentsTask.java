/*
 * Runs off the UI thread to fetch the current lesson's students from the server, save them through
 * SingleCourseDao and tell the page. It posts encrypted parameters, checks network_code, decrypts
 * result and requires statusCode 10001 before flattening resultList into Course rows. Each outcome
 * goes to the UI thread as one small Runnable: SendRefreshBroadcastTask, LoadFailToastTask,
 * ShowStatusTask, ShowErrorTask, or ResetRefreshTask on an exception. canRefresh is set back to
 * true whatever the outcome.
 */
package com.jalsalio.icheck_there.attendance;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.jalsalio.icheck_there.activity.CourseSignActivity;
import com.jalsalio.icheck_there.database.SingleCourseDao;
import com.jalsalio.icheck_there.entity.Course;
import com.jalsalio.icheck_there.utils.AesCipher;
import com.jalsalio.icheck_there.utils.HttpUtils;
import com.jalsalio.icheck_there.utils.ServerConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 从服务器获取单门课程数据，加在ArrayList中，存入本地数据库
 *
 */
class LoadAbsentStudentsTask implements Runnable {

    final AbsentStudentFragment fragment;

    LoadAbsentStudentsTask(AbsentStudentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Log.i(fragment.logTag, "new Thread---------gettwo");
        try {
            Map params = new HashMap();
            // Each parameter goes through AesCipher.encrypt with the second argument shown beside
            // it; command, key, courseId and courseHourse are all sent as encrypted strings.
            String command = AesCipher.encrypt("gettwo",
                    "com");
            // sessionKey was read from preferences by fetchFromServer just before this thread
            // started.
            String key = AesCipher.encrypt(AbsentStudentFragment.sessionKey, "key");
            String courseId = AesCipher.encrypt(CourseSignActivity.instance.courseId,
                    "get");
            Log.e(fragment.logTag,
                    "--------------CourseSignActivity.instance.courseId:" + CourseSignActivity.instance.courseId);
            String courseHourse = AesCipher.encrypt(CourseSignActivity.instance.lessonNo,
                    "get");
            params.put("command", command);
            params.put("key", key);
            params.put("courseId", courseId);
            params.put("courseHourse", courseHourse);
            // Posts to the address onActivityCreated stored in ServerConfig.
            String response = HttpUtils.post(ServerConfig.serverAddress, params);

            // An empty or null response shows a failure toast and ends the refresh; nothing is
            // saved.
            if (TextUtils.isEmpty(response)) {
                fragment.getActivity().runOnUiThread(
                        new LoadFailToastTask(this));
            } else {
                // 简单的数据校验
                JSONObject rootObj = new JSONObject(response);
                // getInt throws when network_code is missing or not a number, which sends control
                // to the catch block.
                int networkCode = rootObj.getInt("network_code");
                if (networkCode == 200) {
                    // 解密response串
                    String encryptedResult = rootObj.getString("result"), plainResult;
                    Log.d(fragment.logTag,
                            "--------------解密单门课程数据前：" + encryptedResult);
                    // Only the result field is encrypted; the outer object holding network_code is
                    // plain JSON.
                    plainResult = AesCipher.decrypt(encryptedResult,
                            "res");
                    Log.w(fragment.logTag,
                            "--------------解密课程数据后：" + plainResult);
                    JSONObject result = new JSONObject(plainResult);
                    int statusCode = result.getInt("statusCode");
                    // Any value other than 10001 skips parsing and goes to ShowStatusTask.
                    if (statusCode == 10001) {
                        Course course;
                        Log.i(fragment.logTag,
                                "--------------获取数据成功");
                        ArrayList list = new ArrayList();
                        // getString also returns a nested array as text, so reparsing works
                        // whether resultList arrives as an array or as a string holding one;
                        // studentList below is read the same way.
                        JSONArray courseListArray = new JSONArray(result.getString("resultList"));
                        JSONObject courseListObj;
                        int len = courseListArray.length();
                        for (int i = 0; i < len; i++) {
                            courseListObj = courseListArray.getJSONObject(i);
                            JSONArray studentListArray = new JSONArray(courseListObj.getString("studentList"));
                            int studentCount = studentListArray.length();
                            // One Course is built per student, with the parent entry's lesson,
                            // absent count and sign count copied onto each; two entries with 3 and
                            // 4 students, for example, give 7 rows.
                            for (int j = 0; j < studentCount; j++) {
                                course = new Course();
                                // teacherId and courseId come from app state rather than from the
                                // response, so saved rows are keyed to the current teacher and
                                // course.
                                course.teacherId = AbsentStudentFragment.userId;
                                course.courseId = CourseSignActivity.instance.courseId;
                                course.courseHours = courseListObj
                                        .getString("courseHourse");
                                course.absentNumber = courseListObj
                                        .getString("absentNumber");
                                course.signTimes = courseListObj
                                        .getString("signTimes");
                                // currentNumber sits on the top-level result, so every row gets
                                // the same value.
                                course.currentNumber = result
                                        .getString("currentNumber");
                                JSONObject studentObj = studentListArray
                                        .getJSONObject(j);
                                course.studentUserId = studentObj.getString("userId");
                                course.studentNumber = studentObj.getString("studentNumber");
                                course.studentName = studentObj.getString("name");
                                course.signState = studentObj.getString("signState");
                                // Stored as received; AbsentStudentFragment later shows only rows
                                // whose result is "1".
                                course.result = studentObj.getString("result");
                                list.add(course);
                            }
                        }
                        Log.i(fragment.logTag,
                                "-----------------------保存单门课程信息");
                        Log.i(fragment.logTag,
                                "----------------list size is" + list.size());
                        // Saving happens on this worker thread before the UI is told, so the
                        // reload that follows reads the new rows.
                        new SingleCourseDao().saveSingleCourse(
                                fragment.getActivity(), list);
                        fragment.getActivity().runOnUiThread(
                                new SendRefreshBroadcastTask(this));
                    } else {
                        // ShowStatusTask reacts only to codes 0 and 1.
                        fragment.getActivity().runOnUiThread(
                                new ShowStatusTask(this, statusCode));
                    }
                } else {
                    // A network_code other than 200 is reported through HttpUtils.showError.
                    fragment.getActivity().runOnUiThread(
                            new ShowErrorTask(this, networkCode));
                }
            }
        } catch (Exception e) {
            // After the fragment detaches getActivity() returns null, and there is no page left to
            // reset.
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(
                        new ResetRefreshTask(this));
            }
            e.printStackTrace();
        } finally {
            // Runs on every path, exceptions included, so a failed fetch does not block the next
            // pull.
            fragment.canRefresh = true;
        }
    }
}
