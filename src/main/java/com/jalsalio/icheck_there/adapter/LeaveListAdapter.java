/*
 * Supplies rows for leave records, each showing the student name, a "第…节课请假" hour line, the course
 * name and a status badge whose text, color and background follow the record's leaveResult string.
 * The list given to the constructor or to updateItems is kept as is, or an empty one for null.
 * getView reuses recycled views through a LeaveListHolder in the view tag. Item ids are the
 * positions.
 */
package com.jalsalio.icheck_there.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalsalio.icheck_there.R;
import com.jalsalio.icheck_there.activity.LeaveListActivity;
import com.jalsalio.icheck_there.entity.LeaveRecord;

import java.util.ArrayList;
import java.util.List;

public class LeaveListAdapter extends BaseAdapter{

	private Context context;
	/**
	 * Raw list read back as LeaveRecord; another element type throws ClassCastException when its
	 * row is drawn.
	 */
	private List items;
	private LayoutInflater inflater;
	
	public LeaveListAdapter(LeaveListActivity leaveListActivity, List objects) {
		
		this.context=leaveListActivity;
		inflater=LayoutInflater.from(context);
		setItems(objects);
	}
	private void setItems(List objects){
		
		if(objects==null)	
			items=new ArrayList();
			else 
				items=objects;		
	}
	
	public LeaveRecord getLeaveItem(int position){
		
		return (LeaveRecord) items.get(position);
		
	}
	/**
	 * Swaps the list and calls notifyDataSetChanged so the list view redraws with the new records.
	 */
	public void updateItems(List objects){
		setItems(objects);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	
	public Object getItem(int position) {
		return getLeaveItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LeaveListHolder holder;

		// New views are inflated from leave_list_item and their four text views are found once;
		// recycled views reuse the holder from the tag.
		if (convertView == null) {
			holder = new LeaveListHolder(this);
			convertView = inflater.inflate(R.layout.leave_list_item, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.leave_tv_name);
			holder.hourText = (TextView) convertView.findViewById(R.id.leave_tv_course_hourse);
			holder.courseText = (TextView) convertView.findViewById(R.id.leave_tv_course_name);
			holder.statusText = (TextView) convertView.findViewById(R.id.leave_tv_status);
			convertView.setTag(holder);
		} else {
			holder = (LeaveListHolder) convertView.getTag();
		}

		LeaveRecord item = getLeaveItem(position);
		// 获取
		String studentName = item.studentName;
		String courseHourse = item.leaveCourseHourse;
		String courseName = item.courseName;
		String status = item.leaveResult;
		Log.i("LeaveLoadAdater", "-----------courseHourse:" + courseHourse);
		Log.i("LeaveLoadAdater", "-----------courseName:" + courseName);
		Log.i("LeaveLoadAdater", "-----------status:" + status);

		// 设置数据显示
		holder.nameText.setText(studentName);
		// String concatenation turns a null hour into the text "null", giving "第null节课请假".
		holder.hourText.setText("第" + courseHourse + "节课请假");
		holder.courseText.setText(courseName);
		if (!TextUtils.isEmpty(status)) {
			// Two raw values, "未处理" and "推送失败", share the untreated style and both show "未处理"; the
			// other three matches show the status text unchanged. Text colors come from color
			// resources through Resources.getColor.
			if (status.equals("未处理") || status.equals("推送失败")) {
				holder.statusText.setTextColor(context.getResources().getColor(
						R.color.leave_item_untreaded));
				holder.statusText.setBackgroundResource(R.drawable.teather_written_request_for_leave_bg_btn_untreated);
				holder.statusText.setText("未处理");
			} else if (status.equals("准许")) {
				holder.statusText.setTextColor(context.getResources().getColor(
						R.color.leave_item_approve));
				holder.statusText.setBackgroundResource(R.drawable.teather_written_request_for_leave_bg_btn_approve);
				holder.statusText.setText(status);
			} else if (status.equals("驳回")) {
				holder.statusText.setTextColor(context.getResources().getColor(
						R.color.leave_tiem_reject));
				holder.statusText.setBackgroundResource(R.drawable.teather_written_request_for_leave_bg_btn_reject);
				holder.statusText.setText(status);
			} else if (status.equals("过时")) {
				// A non-empty status matching none of the five values sets nothing, so the badge
				// keeps the text, color and background the recycled view last had.
				holder.statusText.setTextColor(context.getResources().getColor(
						R.color.main_list_text_color));
				holder.statusText.setBackgroundResource(R.drawable.student_written_request_for_leave_bg_btn_expired);
				holder.statusText.setText(status);
			}
		} else {
			// The text and the background are cleared, so no badge stays from the last row drawn
			// in this view.
			holder.statusText.setText("");
			holder.statusText.setBackgroundResource(0);
		}
		return convertView;
	}
	

}
