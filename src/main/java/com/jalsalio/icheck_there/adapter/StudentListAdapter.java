/*
 * Fills a list view with one student_list_item row per Course, showing the student number and name
 * plus either a leave icon or three status icons. Rows are recycled through a StudentListHolder
 * stored as each row's tag. getView reads the Course at the position and resets every status view
 * before applying signState and signTimes, since a reused row keeps the last row's state.
 * updateCourseList replaces the list and triggers a redraw, and a null list counts as empty.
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

/**
 * Uses the same row layout and status rules as SingleCourseAdapter.
 */
public class StudentListAdapter extends BaseAdapter {
	/**
	 * Never null after construction. Each element is cast to Course when read, so the list must
	 * hold only Course objects.
	 */
	private List courseList;
	/**
	 * Overwritten at the top of every getView and read only within that call.
	 */
	private String number;
	private String name;
	private String signStatus;
	private String signTimes;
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
	 * Null becomes an empty ArrayList, so getCount returns 0 instead of throwing. A non-null list
	 * is stored by reference and shared with the caller, not copied.
	 */
	private void setCourseList(List list) {
		if (list == null) {
			courseList = new ArrayList<Course>();
		} else {
			courseList = list;
		}
	}

	/**
	 * Valid positions run from 0 to getCount() - 1; any other makes List.get throw
	 * IndexOutOfBoundsException.
	 */
	public Course getCourse(int position) {
		return ((Course) courseList.get(position));
	}

	/**
	 * notifyDataSetChanged after the swap makes the attached view ask for getCount and getView
	 * again; skipping it leaves the old rows on screen.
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
		// The position doubles as the id, so ids do not stay with a Course when the list is
		// replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StudentListHolder holder;
		// Only a new row is inflated and searched. The null parent means the root's layout_*
		// attributes from the layout file are not applied.
		if (convertView == null) {
			holder = new StudentListHolder(this);
			convertView = inflater.inflate(R.layout.student_list_item, null);
			holder.numberView = (TextView) convertView
					.findViewById(R.id.student_tv_number);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.student_tv_name);
			holder.leaveIcon = (ImageView) convertView
					.findViewById(R.id.student_img_leave);
			holder.statusLayout = (LinearLayout) convertView
					.findViewById(R.id.student_ll_status);
			holder.firstStatusIcon = (ImageView) convertView
					.findViewById(R.id.student_img_first_status);
			holder.secondStatusIcon = (ImageView) convertView
					.findViewById(R.id.student_img_second_status);
			holder.thirdStatusIcon = (ImageView) convertView
					.findViewById(R.id.student_img_third_status);
			// Storing the holder as the tag lets the else branch below reuse the looked-up views.
			convertView.setTag(holder);
		} else {
			// The reused row still carries the previous row's drawables and visibility, so
			// everything below overwrites them.
			holder = (StudentListHolder) convertView.getTag();
		}

		Course course = getCourse(position);
		number = course.studentNumber;
		name = course.studentName;
		signStatus = course.signState;
		signTimes = course.signTimes;
		Log.i(logTag, "--------------courseHourseSign:" + signStatus);
		// Only the exact, case-sensitive "L" hides the status icons; null, empty or any other
		// string shows them.
		if (TextUtils.isEmpty(signStatus) || !signStatus.equals("L")) {
			holder.statusLayout.setVisibility(View.VISIBLE);
			holder.leaveIcon.setVisibility(View.GONE);
			// The digit is a 3-bit mask: bit 0 is firstStatusIcon, bit 1 secondStatusIcon, bit 2
			// thirdStatusIcon. For example, "3" = binary 011, so firstStatusIcon and
			// secondStatusIcon are on. Empty values and values outside "0" through "7" keep the
			// three visible "off" icons set here.
			holder.firstStatusIcon.setImageDrawable(resources
					.getDrawable(R.drawable.teather_courses_status_icon_off));
			holder.secondStatusIcon.setImageDrawable(resources
					.getDrawable(R.drawable.teather_courses_status_icon_off));
			holder.thirdStatusIcon.setImageDrawable(resources
					.getDrawable(R.drawable.teather_courses_status_icon_off));
			// Visibility is reset too, since an earlier row's signTimes may have left icons
			// INVISIBLE.
			holder.firstStatusIcon.setVisibility(View.VISIBLE);
			holder.secondStatusIcon.setVisibility(View.VISIBLE);
			holder.thirdStatusIcon.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(signStatus)) {
				// This branch repeats the off drawables already set, so the row stays at its reset
				// state.
				if (signStatus.equals("0")) {
					holder.firstStatusIcon.setImageDrawable(resources
							.getDrawable(R.drawable.teather_courses_status_icon_off));
					holder.secondStatusIcon.setImageDrawable(resources
							.getDrawable(R.drawable.teather_courses_status_icon_off));
					holder.thirdStatusIcon.setImageDrawable(resources
							.getDrawable(R.drawable.teather_courses_status_icon_off));
				} else if (signStatus.equals("1")) {
					holder.firstStatusIcon.setImageDrawable(resources
							.getDrawable(R.drawable.teather_courses_status_icon_on));
					holder.secondStatusIcon.setImageDrawable(resources
							.getDrawable(R.drawable.teather_courses_status_icon_off));
					holder.thirdStatusIcon.setImageDrawable(resources
							.getDrawable(R.drawable.teather_courses_status_icon_off));
				} else if (signStatus.equals("2")) {
					holder.firstStatusIcon.setImageDrawable(resources
							.getDrawable(R.drawable.teather_courses_status_icon_off));
					holder.secondStatusIcon.setImageDrawable(resources
							.getDrawable(R.drawable.teather_courses_status_icon_on));
					holder.thirdStatusIcon.setImageDrawable(resources
							.getDrawable(R.drawable.teather_courses_status_icon_off));

				} else if (signStatus.equals("3")) {
					holder.firstStatusIcon.setImageDrawable(resources
							.getDrawable(R.drawable.teather_courses_status_icon_on));
					holder.secondStatusIcon.setImageDrawable(resources
							.getDrawable(R.drawable.teather_courses_status_icon_on));
					holder.thirdStatusIcon.setImageDrawable(resources
							.getDrawable(R.drawable.teather_courses_status_icon_off));

				} else if (signStatus.equals("4")) {
					holder.firstStatusIcon.setImageDrawable(resources
							.getDrawable(R.drawable.teather_courses_status_icon_off));
					holder.secondStatusIcon.setImageDrawable(resources
							.getDrawable(R.drawable.teather_courses_status_icon_off));
					holder.thirdStatusIcon.setImageDrawable(resources
							.getDrawable(R.drawable.teather_courses_status_icon_on));

				} else if (signStatus.equals("5")) {
					holder.firstStatusIcon.setImageDrawable(resources
							.getDrawable(R.drawable.teather_courses_status_icon_on));
					holder.secondStatusIcon.setImageDrawable(resources
							.getDrawable(R.drawable.teather_courses_status_icon_off));
					holder.thirdStatusIcon.setImageDrawable(resources
							.getDrawable(R.drawable.teather_courses_status_icon_on));

				} else if (signStatus.equals("6")) {
					holder.firstStatusIcon.setImageDrawable(resources
							.getDrawable(R.drawable.teather_courses_status_icon_off));
					holder.secondStatusIcon.setImageDrawable(resources
							.getDrawable(R.drawable.teather_courses_status_icon_on));
					holder.thirdStatusIcon.setImageDrawable(resources
							.getDrawable(R.drawable.teather_courses_status_icon_on));

				} else if (signStatus.equals("7")) {
					holder.firstStatusIcon.setImageDrawable(resources
							.getDrawable(R.drawable.teather_courses_status_icon_on));
					holder.secondStatusIcon.setImageDrawable(resources
							.getDrawable(R.drawable.teather_courses_status_icon_on));
					holder.thirdStatusIcon.setImageDrawable(resources
							.getDrawable(R.drawable.teather_courses_status_icon_on));
				}
			}
			// Uses the same bit mapping for visibility. For example, "4" = binary 100, so only
			// thirdStatusIcon is visible. INVISIBLE keeps the icons' positions fixed.
			if (!TextUtils.isEmpty(signTimes)) {
				// Applied after signState and independently of it. For example, signState "7" with
				// signTimes "2" leaves all three drawables on but shows only secondStatusIcon.
				if (signTimes.equals("0")) {
					holder.firstStatusIcon.setVisibility(View.INVISIBLE);
					holder.secondStatusIcon.setVisibility(View.INVISIBLE);
					holder.thirdStatusIcon.setVisibility(View.INVISIBLE);
				} else if (signTimes.equals("1")) {
					holder.firstStatusIcon.setVisibility(View.VISIBLE);
					holder.secondStatusIcon.setVisibility(View.INVISIBLE);
					holder.thirdStatusIcon.setVisibility(View.INVISIBLE);
				} else if (signTimes.equals("2")) {
					holder.firstStatusIcon.setVisibility(View.INVISIBLE);
					holder.secondStatusIcon.setVisibility(View.VISIBLE);
					holder.thirdStatusIcon.setVisibility(View.INVISIBLE);
				} else if (signTimes.equals("3")) {
					holder.firstStatusIcon.setVisibility(View.VISIBLE);
					holder.secondStatusIcon.setVisibility(View.VISIBLE);
					holder.thirdStatusIcon.setVisibility(View.INVISIBLE);
				} else if (signTimes.equals("4")) {
					holder.firstStatusIcon.setVisibility(View.INVISIBLE);
					holder.secondStatusIcon.setVisibility(View.INVISIBLE);
					holder.thirdStatusIcon.setVisibility(View.VISIBLE);
				} else if (signTimes.equals("5")) {
					holder.firstStatusIcon.setVisibility(View.VISIBLE);
					holder.secondStatusIcon.setVisibility(View.INVISIBLE);
					holder.thirdStatusIcon.setVisibility(View.VISIBLE);
				} else if (signTimes.equals("6")) {
					holder.firstStatusIcon.setVisibility(View.INVISIBLE);
					holder.secondStatusIcon.setVisibility(View.VISIBLE);
					holder.thirdStatusIcon.setVisibility(View.VISIBLE);
				} else if (signTimes.equals("7")) {
					holder.firstStatusIcon.setVisibility(View.VISIBLE);
					holder.secondStatusIcon.setVisibility(View.VISIBLE);
					holder.thirdStatusIcon.setVisibility(View.VISIBLE);
				}
			}
		} else {
			// The status icons are not reset here. The GONE parent layout hides them and frees its
			// space for the leave icon.
			holder.statusLayout.setVisibility(View.GONE);
			holder.leaveIcon.setVisibility(View.VISIBLE);
		}

		// Set in both modes, from the values read at the top of this call.
		holder.numberView.setText(number);
		holder.nameView.setText(name);
		return convertView;
	}

}
