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

/**
 * Uses the same row layout and status rules as SingleCourseAdapter, with different holder field
 * names.
 */
public class StudentListAdapter extends BaseAdapter {
	/**
	 * Raw list of Course items. It is never null after construction.
	 */
	private List courseList;
	private String number;
	private String name;
	private String signStatus;
	private String leaveStatus;
	private final String logTag = getClass().getSimpleName();
	private Context context;
	private Resources resources;
	private LayoutInflater inflater;

	public StudentListAdapter(Context context, List list) {
		this.context = context;
		resources = context.getResources();
		inflater = LayoutInflater.from(context);
		setCourseList(list);
	}

	/**
	 * A null list becomes an empty list, so getCount returns 0. A non-null list is kept by
	 * reference.
	 */
	private void setCourseList(List list) {
		if (list == null) {
			courseList = new ArrayList<Course>();
		} else {
			courseList = list;
		}
	}

	/**
	 * The index is the list position. It throws if out of range.
	 */
	public Course getCourse(int dayPosition) {
		return ((Course) courseList.get(dayPosition));
	}

	/**
	 * Swaps the data and triggers a redraw of the attached list view.
	 */
	public void updateCourseList(List list) {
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows keep their old state, so each branch must reset every icon it uses.
		ImageItemHolder holder;
		if (convertView == null) {
			holder = new ImageItemHolder(this);
			convertView = inflater.inflate(R.layout.student_list_item, null);
			// timeView shows the student number and hourView the name, matching the layout IDs
			// they are bound to.
			holder.timeView = (TextView) convertView
					.findViewById(R.id.student_tv_number);
			holder.hourView = (TextView) convertView
					.findViewById(R.id.student_tv_name);
			holder.imageOne = (ImageView) convertView
					.findViewById(R.id.student_img_leave);
			holder.container = (LinearLayout) convertView
					.findViewById(R.id.student_ll_status);
			holder.imageTwo = (ImageView) convertView
					.findViewById(R.id.student_img_first_status);
			holder.imageThree = (ImageView) convertView
					.findViewById(R.id.student_img_second_status);
			holder.imageFour = (ImageView) convertView
					.findViewById(R.id.student_img_third_status);
			convertView.setTag(holder);
		} else {
			holder = (ImageItemHolder) convertView.getTag();
		}

		// These fields are per-row scratch values, overwritten on every call.
		Course course = getCourse(position);
		number = course.studentNumber;
		name = course.studentName;
		signStatus = course.signState;
		// leaveStatus is read from signTimes and drives icon visibility.
		leaveStatus = course.signTimes;
		Log.i(logTag, "--------------courseHourseSign:" + signStatus);
		// "L" shows only the leave icon. Empty, null, or any other value shows the status icons.
		if (TextUtils.isEmpty(signStatus) || !signStatus.equals("L")) {
			holder.container.setVisibility(View.VISIBLE);
			holder.imageOne.setVisibility(View.GONE);
			// The digit is a 3-bit mask: bit 0 is imageTwo, bit 1 imageThree, bit 2 imageFour. For
			// example, "3" = binary 011, so imageTwo and imageThree are on. Empty values and values
			// outside "0" through "7" keep the three visible "off" icons set here.
			holder.imageTwo.setImageDrawable(resources
					.getDrawable(R.drawable.teather_courses_status_icon_off));
			holder.imageThree.setImageDrawable(resources
					.getDrawable(R.drawable.teather_courses_status_icon_off));
			holder.imageFour.setImageDrawable(resources
					.getDrawable(R.drawable.teather_courses_status_icon_off));
			holder.imageTwo.setVisibility(View.VISIBLE);
			holder.imageThree.setVisibility(View.VISIBLE);
			holder.imageFour.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(signStatus)) {
				if (signStatus.equals("0")) {
					holder.imageTwo.setImageDrawable(resources
							.getDrawable(R.drawable.teather_courses_status_icon_off));
					holder.imageThree.setImageDrawable(resources
							.getDrawable(R.drawable.teather_courses_status_icon_off));
					holder.imageFour.setImageDrawable(resources
							.getDrawable(R.drawable.teather_courses_status_icon_off));
				} else if (signStatus.equals("1")) {
					holder.imageTwo.setImageDrawable(resources
							.getDrawable(R.drawable.teather_courses_status_icon_on));
					holder.imageThree.setImageDrawable(resources
							.getDrawable(R.drawable.teather_courses_status_icon_off));
					holder.imageFour.setImageDrawable(resources
							.getDrawable(R.drawable.teather_courses_status_icon_off));
				} else if (signStatus.equals("2")) {
					holder.imageTwo.setImageDrawable(resources
							.getDrawable(R.drawable.teather_courses_status_icon_off));
					holder.imageThree.setImageDrawable(resources
							.getDrawable(R.drawable.teather_courses_status_icon_on));
					holder.imageFour.setImageDrawable(resources
							.getDrawable(R.drawable.teather_courses_status_icon_off));

				} else if (signStatus.equals("3")) {
					holder.imageTwo.setImageDrawable(resources
							.getDrawable(R.drawable.teather_courses_status_icon_on));
					holder.imageThree.setImageDrawable(resources
							.getDrawable(R.drawable.teather_courses_status_icon_on));
					holder.imageFour.setImageDrawable(resources
							.getDrawable(R.drawable.teather_courses_status_icon_off));

				} else if (signStatus.equals("4")) {
					holder.imageTwo.setImageDrawable(resources
							.getDrawable(R.drawable.teather_courses_status_icon_off));
					holder.imageThree.setImageDrawable(resources
							.getDrawable(R.drawable.teather_courses_status_icon_off));
					holder.imageFour.setImageDrawable(resources
							.getDrawable(R.drawable.teather_courses_status_icon_on));

				} else if (signStatus.equals("5")) {
					holder.imageTwo.setImageDrawable(resources
							.getDrawable(R.drawable.teather_courses_status_icon_on));
					holder.imageThree.setImageDrawable(resources
							.getDrawable(R.drawable.teather_courses_status_icon_off));
					holder.imageFour.setImageDrawable(resources
							.getDrawable(R.drawable.teather_courses_status_icon_on));

				} else if (signStatus.equals("6")) {
					holder.imageTwo.setImageDrawable(resources
							.getDrawable(R.drawable.teather_courses_status_icon_off));
					holder.imageThree.setImageDrawable(resources
							.getDrawable(R.drawable.teather_courses_status_icon_on));
					holder.imageFour.setImageDrawable(resources
							.getDrawable(R.drawable.teather_courses_status_icon_on));

				} else if (signStatus.equals("7")) {
					holder.imageTwo.setImageDrawable(resources
							.getDrawable(R.drawable.teather_courses_status_icon_on));
					holder.imageThree.setImageDrawable(resources
							.getDrawable(R.drawable.teather_courses_status_icon_on));
					holder.imageFour.setImageDrawable(resources
							.getDrawable(R.drawable.teather_courses_status_icon_on));
				}
			}
			// Uses the same bit mapping for visibility. For example, "4" = binary 100, so only
			// imageFour is visible. INVISIBLE keeps the icons' positions fixed.
			if (!TextUtils.isEmpty(leaveStatus)) {
				if (leaveStatus.equals("0")) {
					holder.imageTwo.setVisibility(View.INVISIBLE);
					holder.imageThree.setVisibility(View.INVISIBLE);
					holder.imageFour.setVisibility(View.INVISIBLE);
				} else if (leaveStatus.equals("1")) {
					holder.imageTwo.setVisibility(View.VISIBLE);
					holder.imageThree.setVisibility(View.INVISIBLE);
					holder.imageFour.setVisibility(View.INVISIBLE);
				} else if (leaveStatus.equals("2")) {
					holder.imageTwo.setVisibility(View.INVISIBLE);
					holder.imageThree.setVisibility(View.VISIBLE);
					holder.imageFour.setVisibility(View.INVISIBLE);
				} else if (leaveStatus.equals("3")) {
					holder.imageTwo.setVisibility(View.VISIBLE);
					holder.imageThree.setVisibility(View.VISIBLE);
					holder.imageFour.setVisibility(View.INVISIBLE);
				} else if (leaveStatus.equals("4")) {
					holder.imageTwo.setVisibility(View.INVISIBLE);
					holder.imageThree.setVisibility(View.INVISIBLE);
					holder.imageFour.setVisibility(View.VISIBLE);
				} else if (leaveStatus.equals("5")) {
					holder.imageTwo.setVisibility(View.VISIBLE);
					holder.imageThree.setVisibility(View.INVISIBLE);
					holder.imageFour.setVisibility(View.VISIBLE);
				} else if (leaveStatus.equals("6")) {
					holder.imageTwo.setVisibility(View.INVISIBLE);
					holder.imageThree.setVisibility(View.VISIBLE);
					holder.imageFour.setVisibility(View.VISIBLE);
				} else if (leaveStatus.equals("7")) {
					holder.imageTwo.setVisibility(View.VISIBLE);
					holder.imageThree.setVisibility(View.VISIBLE);
					holder.imageFour.setVisibility(View.VISIBLE);
				}
			}
		} else {
			// GONE removes the status icons from layout so the leave icon replaces them.
			holder.container.setVisibility(View.GONE);
			holder.imageOne.setVisibility(View.VISIBLE);
		}

		holder.timeView.setText(number);
		holder.hourView.setText(name);
		return convertView;
	}

}
