/*
 * Supplies list rows that each show one Course's courseHours value as "第…节". The constructor keeps
 * the caller's list, or an empty one for null. getView inflates course_hour_item only when no
 * recycled view is offered, and caches its text view in a CourseHourHolder stored as the view's
 * tag. Item ids are the positions.
 */
package com.jalsalio.icheck_there.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalsalio.icheck_there.R;
import com.jalsalio.icheck_there.entity.Course;

import java.util.ArrayList;
import java.util.List;

public class CourseHourAdapter extends BaseAdapter{
	
	private Context context;
	/**
	 * Raw list; each element is cast to Course on read, so another element type fails with
	 * ClassCastException only when its row is drawn.
	 */
	private List items;
	private LayoutInflater inflater;
	public CourseHourAdapter(FragmentActivity activity , List items){
		this.context=activity;
		inflater=LayoutInflater.from(context);
		setItems(items);
	}
	private void setItems(List items){
		// Null becomes an empty list, so getCount gives 0 rather than throwing.
		if(items==null)
			this.items=new ArrayList();
		else
			this.items=items;
	}
	
	public Course getCourseHour(int position){
		return (Course) items.get(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getCourseHour(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CourseHourHolder hold ;
		if(convertView==null)
		{
			hold =new CourseHourHolder(this);
			convertView=inflater.inflate(R.layout.course_hour_item, null);
			hold.hourText=(TextView) convertView.findViewById(R.id.course_lesson_tv_hour);
			
			convertView.setTag(hold);
		}
		else
			hold=(CourseHourHolder) convertView.getTag();
		Course course=getCourseHour(position);
		String courseTime=course.courseHours;

		// Empty or null hours still write "第 节", so a recycled view never keeps the previous row's
		// hour; "3" gives "第3节".
		if(!(TextUtils.isEmpty(courseTime))){
			hold.hourText.setText("第"+courseTime+"节");
		}else{
			hold.hourText.setText("第 "+"节");
		}
		return  convertView;
	}
	
	
	

}
