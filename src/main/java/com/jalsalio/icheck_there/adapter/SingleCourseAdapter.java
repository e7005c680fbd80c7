/*
 * Supplies a list view with one student_list_item row per Course, showing the student number and
 * name plus either a leave icon or three status icons. getView reuses recycled rows through a
 * SingleCourseViewHolder kept in each row's tag and reads the Course at the requested position. A
 * signState of "L" selects the leave icon. Any other signState picks which icons get the "on"
 * drawable, and signTimes then picks which are visible. updateCourseList swaps the backing list
 * and makes the view redraw.
 */
package com.jalsalio.icheck_there.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsalio.icheck_there.R;
import com.jalsalio.icheck_there.entity.Course;

import java.util.ArrayList;
import java.util.List;

public class SingleCourseAdapter extends BaseAdapter{

	/**
	 * Raw List whose elements getCourse casts to Course. setCourseList guarantees it is never
	 * null, so getCount works before any data arrives.
	 */
	private List courseList;
	/**
	 * Scratch copies of the current row's values, overwritten at the start of every getView call;
	 * they mean nothing between calls.
	 */
	private String number;
	private String name;
	private String signStatus;
	private String signTimes;
	private final String logTag = getClass().getSimpleName();
	private Context context;
	/**
	 * Cached once so each getView can fetch the on and off drawables without going back to the
	 * context.
	 */
	private Resources resources;
	private LayoutInflater inflater;

	public SingleCourseAdapter(Context context,List list){
		this.context = context;
		resources = context.getResources();
		inflater = LayoutInflater.from(context);
		setCourseList(list);
	}
	
	/**
	 * A null list becomes a new empty ArrayList, so getCount returns 0 and no rows show. A
	 * non-null list is stored by reference, not copied, so the caller and the adapter share it.
	 */
	private void setCourseList(List list){
		if(list==null){
			courseList = new ArrayList<Course>();
		}else{
			courseList = list;
			Log.i(logTag, "--------------mSingleCourseList: "+list.size());
		}
	}
	
	/**
	 * position must lie between 0 and getCount() - 1, or List.get throws
	 * IndexOutOfBoundsException. An element that is not a Course throws ClassCastException here.
	 */
	public Course getCourse(int position){
		return ((Course)courseList.get(position));
	}
	
	/**
	 * notifyDataSetChanged after the swap makes the attached view call getCount and getView again;
	 * without it the old rows would stay on screen.
	 */
	public void updateCourseList(List list){
		setCourseList(list);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return courseList.size();
	}

	@Override
	public Object getItem(int position) {
		return getCourse(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Builds or refills one row. The holder supplies the row's seven child views, and the Course
	 * at position chooses leave mode or status mode. Number and name are written last, in both
	 * modes.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SingleCourseViewHolder holder;
		if(convertView == null){
			holder = new SingleCourseViewHolder(this);
			// Inflating with a null parent means the root's layout_* attributes from
			// student_list_item are not applied.
			convertView = inflater.inflate(R.layout.student_list_item, null);
			holder.numberView = (TextView) convertView.findViewById( R.id.student_tv_number);
			holder.nameView = (TextView) convertView.findViewById( R.id.student_tv_name);
			holder.leaveIcon =(ImageView) convertView.findViewById( R.id.student_img_leave);
			holder.statusLayout =(LinearLayout) convertView.findViewById( R.id.student_ll_status);
			holder.firstStatusIcon = (ImageView) convertView.findViewById( R.id.student_img_first_status);
			holder.secondStatusIcon = (ImageView) convertView.findViewById(R.id.student_img_second_status);
			holder.thirdStatusIcon =  (ImageView) convertView.findViewById(R.id.student_img_third_status);
			// The holder rides on the row as its tag, so a recycled row skips all seven
			// findViewById lookups.
			convertView.setTag(holder);
		}else{
			// A recycled row still shows the previous Course's drawables and visibility, which is
			// why every path below sets each view it relies on.
			holder = (SingleCourseViewHolder) convertView.getTag();
		}
		Course course = getCourse(position);
		number = course.studentNumber;
        name = course.studentName;
        signStatus = course.signState;
        signTimes = course.signTimes;
		
		Log.i(logTag, "--------------result:"+course.result);
		Log.i(logTag, "--------------courseHourseSign:"+signStatus);
		
		// Only the exact, case-sensitive string "L" selects leave mode. Null, empty and any other
		// value, including "l", take this status branch.
		if (TextUtils.isEmpty(signStatus)||!signStatus.equals("L")) {
			holder.statusLayout.setVisibility(View.VISIBLE);
			holder.leaveIcon.setVisibility(View.GONE);
			// The digit acts as a 3-bit mask. Bit 0 is the first icon, bit 1 the second, bit 2 the
			// third; a set bit means the "on" drawable. For example, "5" = binary 101, so the
			// first and third icons are on. Empty values and values other than "0" through "7"
			// keep the three visible "off" icons set here.
			holder.firstStatusIcon.setImageDrawable(resources.getDrawable(R.drawable.teather_courses_status_icon_off));
			holder.secondStatusIcon.setImageDrawable(resources.getDrawable(R.drawable.teather_courses_status_icon_off));
			holder.thirdStatusIcon.setImageDrawable(resources.getDrawable(R.drawable.teather_courses_status_icon_off));
			// Visibility is reset as well, because a recycled row may still have icons INVISIBLE
			// from an earlier row's signTimes.
			holder.firstStatusIcon.setVisibility(View.VISIBLE);
			holder.secondStatusIcon.setVisibility(View.VISIBLE);
			holder.thirdStatusIcon.setVisibility(View.VISIBLE);
			if(!TextUtils.isEmpty(signStatus)){
				// This branch sets the same off drawables as the reset above, so the row stays as
				// reset.
				if (signStatus.equals("0")) {
		            holder.firstStatusIcon.setImageDrawable(resources.getDrawable(R.drawable.teather_courses_status_icon_off));
		            holder.secondStatusIcon.setImageDrawable(resources.getDrawable(R.drawable.teather_courses_status_icon_off));
		            holder.thirdStatusIcon.setImageDrawable(resources.getDrawable(R.drawable.teather_courses_status_icon_off));
				}else if (signStatus.equals("1")) {
		            holder.firstStatusIcon.setImageDrawable(resources.getDrawable(R.drawable.teather_courses_status_icon_on));
		            holder.secondStatusIcon.setImageDrawable(resources.getDrawable(R.drawable.teather_courses_status_icon_off));
		            holder.thirdStatusIcon.setImageDrawable(resources.getDrawable(R.drawable.teather_courses_status_icon_off));
				}else if (signStatus.equals("2")) {
		            holder.firstStatusIcon.setImageDrawable(resources.getDrawable(R.drawable.teather_courses_status_icon_off));
		            holder.secondStatusIcon.setImageDrawable(resources.getDrawable(R.drawable.teather_courses_status_icon_on));
		            holder.thirdStatusIcon.setImageDrawable(resources.getDrawable(R.drawable.teather_courses_status_icon_off));
				}else if (signStatus.equals("3")) {
					holder.firstStatusIcon.setImageDrawable(resources.getDrawable(R.drawable.teather_courses_status_icon_on));
		            holder.secondStatusIcon.setImageDrawable(resources.getDrawable(R.drawable.teather_courses_status_icon_on));
		            holder.thirdStatusIcon.setImageDrawable(resources.getDrawable(R.drawable.teather_courses_status_icon_off));
				}else if (signStatus.equals("4")) {
		            holder.firstStatusIcon.setImageDrawable(resources.getDrawable(R.drawable.teather_courses_status_icon_off));
		            holder.secondStatusIcon.setImageDrawable(resources.getDrawable(R.drawable.teather_courses_status_icon_off));
		            holder.thirdStatusIcon.setImageDrawable(resources.getDrawable(R.drawable.teather_courses_status_icon_on));
				}else if (signStatus.equals("5")) {
		            holder.firstStatusIcon.setImageDrawable(resources.getDrawable(R.drawable.teather_courses_status_icon_on));
		            holder.secondStatusIcon.setImageDrawable(resources.getDrawable(R.drawable.teather_courses_status_icon_off));
		            holder.thirdStatusIcon.setImageDrawable(resources.getDrawable(R.drawable.teather_courses_status_icon_on));
				}else if (signStatus.equals("6")) {
		            holder.firstStatusIcon.setImageDrawable(resources.getDrawable(R.drawable.teather_courses_status_icon_off));
		            holder.secondStatusIcon.setImageDrawable(resources.getDrawable(R.drawable.teather_courses_status_icon_on));
		            holder.thirdStatusIcon.setImageDrawable(resources.getDrawable(R.drawable.teather_courses_status_icon_on));
				}else if (signStatus.equals("7")) {
		            holder.firstStatusIcon.setImageDrawable(resources.getDrawable(R.drawable.teather_courses_status_icon_on));
		            holder.secondStatusIcon.setImageDrawable(resources.getDrawable(R.drawable.teather_courses_status_icon_on));
		            holder.thirdStatusIcon.setImageDrawable(resources.getDrawable(R.drawable.teather_courses_status_icon_on));
				}
            }
            // Uses the same 3-bit mask for visibility. For example, "6" = binary 110, so only the
            // second and third icons are visible. INVISIBLE keeps each icon's space so the row
            // layout does not shift. Other values keep the three icons visible.
            if(!TextUtils.isEmpty(signTimes)){
            	// signTimes is applied after signState and independently of it. For example, with
            	// signState "7" and signTimes "1", all three icons hold the on drawable, but only
            	// the first is visible and the other two leave empty space.
            	if (signTimes.equals("0")) {
		            holder.firstStatusIcon.setVisibility(View.INVISIBLE);
		            holder.secondStatusIcon.setVisibility(View.INVISIBLE);
		            holder.thirdStatusIcon.setVisibility(View.INVISIBLE);
				}else if (signTimes.equals("1")) {
		            holder.firstStatusIcon.setVisibility(View.VISIBLE);
		            holder.secondStatusIcon.setVisibility(View.INVISIBLE);
		            holder.thirdStatusIcon.setVisibility(View.INVISIBLE);
				}else if (signTimes.equals("2")) {
		            holder.firstStatusIcon.setVisibility(View.INVISIBLE);
		            holder.secondStatusIcon.setVisibility(View.VISIBLE);
		            holder.thirdStatusIcon.setVisibility(View.INVISIBLE);
				}else if (signTimes.equals("3")) {
					holder.firstStatusIcon.setVisibility(View.VISIBLE);
		            holder.secondStatusIcon.setVisibility(View.VISIBLE);
		            holder.thirdStatusIcon.setVisibility(View.INVISIBLE);
				}else if (signTimes.equals("4")) {
		            holder.firstStatusIcon.setVisibility(View.INVISIBLE);
		            holder.secondStatusIcon.setVisibility(View.INVISIBLE);
		            holder.thirdStatusIcon.setVisibility(View.VISIBLE);
				}else if (signTimes.equals("5")) {
		            holder.firstStatusIcon.setVisibility(View.VISIBLE);
		            holder.secondStatusIcon.setVisibility(View.INVISIBLE);
		            holder.thirdStatusIcon.setVisibility(View.VISIBLE);
				}else if (signTimes.equals("6")) {
		            holder.firstStatusIcon.setVisibility(View.INVISIBLE);
		            holder.secondStatusIcon.setVisibility(View.VISIBLE);
		            holder.thirdStatusIcon.setVisibility(View.VISIBLE);
				}else if (signTimes.equals("7")) {
		            holder.firstStatusIcon.setVisibility(View.VISIBLE);
		            holder.secondStatusIcon.setVisibility(View.VISIBLE);
		            holder.thirdStatusIcon.setVisibility(View.VISIBLE);
				}
            }
           
		}else{
			// In leave mode the three status icons are not reset. They are hidden because their
			// parent statusLayout is GONE, which also frees its space for the leave icon.
			holder.statusLayout.setVisibility(View.GONE);
			holder.leaveIcon.setVisibility(View.VISIBLE);
		}
		
		// Number and name are set in both modes, from the values read at the top of this call.
		holder.numberView.setText(number);
		holder.nameView.setText(name);
		return convertView;
	}

}
