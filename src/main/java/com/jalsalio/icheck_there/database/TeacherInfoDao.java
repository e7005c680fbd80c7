/*
 * Reads and writes a teacher's profile in tch_infor, a table that no createTableSql in this class
 * defines. saveTeacherInfo empties the whole table, whatever user the rows belong to, and then
 * inserts one row. getTeacherInfo reads rows back by user_id, and updateTeacherInfo passes its
 * arguments straight to the helper.
 */
package com.jalsalio.icheck_there.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.jalsalio.icheck_there.entity.UserInfo;

import java.util.ArrayList;
import java.util.List;

// 老师个人信息存储表
public class TeacherInfoDao {
	private final String tag = getClass().getSimpleName();

	/**
	 * Returns one UserInfo per row with this user_id, or an empty list when none match. The user
	 * id in each UserInfo comes from the argument rather than from the row.
	 */
	public List getTeacherInfo(Context context, String userId){
		DatabaseHelper helper = DatabaseHelper.getInstance(context);
		List teacherList=new ArrayList<>();
		Cursor cursor=helper.query("tch_infor",null,"user_id=?",new String[]{userId},null,null,null);
		while (cursor.moveToNext()){
			String schoolName=cursor.getString(cursor.getColumnIndex("schoolName"));
			String department=cursor.getString(cursor.getColumnIndex("department"));
			String sex=cursor.getString(cursor.getColumnIndex("sex"));
			String signature=cursor.getString(cursor.getColumnIndex("signature"));
			String realName=cursor.getString(cursor.getColumnIndex("realName"));
			String phoneNumber=cursor.getString(cursor.getColumnIndex("phoneNumber"));
			UserInfo userInfo=new UserInfo(userId,schoolName,department,sex,signature,realName,phoneNumber);
			teacherList.add(userInfo);
		}
		if (cursor != null && (!cursor.isClosed())) {
			cursor.close();
		}
		Log.e(tag,"-----------------------获取tch_infor");
		return teacherList;
	}
	//保存 个人信息修改内容
	public void updateTeacherInfo(Context context, String tableName, ContentValues contentValues, String whereClause, String[] whereArgs) {
		DatabaseHelper helper = DatabaseHelper.getInstance(context);
		// The caller picks the table and the rows to change, and the helper's return value is
		// ignored.
		helper.update(tableName,contentValues,whereClause,whereArgs);
	}
	//保存 个人信息
	public boolean saveTeacherInfo(Context context, String userId, String schoolName, String departmentName,
								   String sex, String signature, String realName, String phoneNumber) {
		DatabaseHelper helper = DatabaseHelper.getInstance(context);
		boolean done = false;
		//先清空表中已有的个人信息
		helper.delete("tch_infor",null,null);

		ContentValues values;
		values=new ContentValues();

		values.put("user_id",userId);
		values.put("schoolName",schoolName);
		values.put("department",departmentName);
		values.put("sex",sex);
		values.put("signature",signature);
		values.put("realName",realName);
		values.put("phoneNumber",phoneNumber);

		long rowId=helper.insert("tch_infor",null,values);
		// done stays false unless insert returns a row id above zero. In that case the table is
		// left empty, because it was cleared before the insert.
		if (rowId > 0) {
			Log.e(tag,"-----------"+"保存"+"tch_infor");
			done = true;
		}
		return done;
	}
}
