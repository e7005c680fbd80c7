/*
 * Supplies list rows that each show one AppSession's courseName. The list passed in is kept as
 * given, or replaced by an empty one when null. getView inflates course_more_item only when no
 * recycled view is offered, and caches its text view in a CourseMoreHolder stored as the view's
 * tag. Item ids are the positions.
 */
package com.jalsalio.icheck_there.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalsalio.icheck_there.R;
import com.jalsalio.icheck_there.activity.SignCountActivity;
import com.jalsalio.icheck_there.entity.AppSession;

import java.util.ArrayList;
import java.util.List;

public class CourseMoreAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Elements are cast to AppSession in getCourseMore, so a wrong element type fails only when
	 * its row is drawn.
	 */
	private List items;
	private LayoutInflater inflater;
	public CourseMoreAdapter(SignCountActivity signCountActivity,
			ArrayList appsessions) {
		this.context=signCountActivity;
		inflater=LayoutInflater.from(context);
		setItems(appsessions);
	}
	private void setItems(ArrayList appsessions){
		
		if(appsessions==null)
			this.items=new ArrayList();
		else
			this.items=appsessions;
		
	}
	public AppSession getCourseMore(int position){
		return (AppSession) items.get(position);	
	}
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getCourseMore(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		CourseMoreHolder hold ;
		// A recycled view already holds its holder in the tag, so inflation and the view lookup
		// run only for new views.
		if(convertView==null)
		{
			hold =new CourseMoreHolder(this);
			convertView=inflater.inflate(R.layout.course_more_item, null);
			hold.nameText=(TextView) convertView.findViewById(R.id.course_more_tv_course_name);
			convertView.setTag(hold);
		}
		else
			hold=(CourseMoreHolder) convertView.getTag();
		AppSession appSession=getCourseMore(position);
         hold.nameText.setText(appSession.courseName);
		return convertView;
		
}
}
