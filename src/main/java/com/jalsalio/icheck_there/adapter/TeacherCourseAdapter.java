/*
 * Feeds a list of AppSession courses to a list view and marks one of them as selected by id. The
 * matching row shows its sign-status text and hides the go arrow, and every other row does the
 * reverse. updateData swaps in a new list and selection and calls notifyDataSetChanged. Rows reuse
 * inflated views through a TeacherCourseViewHolder stored in each row's tag.
 */
package com.jalsalio.icheck_there.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsalio.icheck_there.R;
import com.jalsalio.icheck_there.activity.MainActivity;
import com.jalsalio.icheck_there.entity.AppSession;

import java.util.ArrayList;

public class TeacherCourseAdapter extends BaseAdapter {
	private final String tag = this.getClass().getSimpleName();
	/**
	 * This is a raw list; getCourse casts each item to AppSession, so any other element type
	 * throws ClassCastException when its row is drawn.
	 */
	private ArrayList courses;
	private Context context;
	/**
	 * A scratch value that each getView call overwrites; it holds only the id of the row drawn
	 * last.
	 */
	private String courseId;
	private LayoutInflater inflater;
	private String selectedCourseId;

	public TeacherCourseAdapter() {
		super();
	}

	public TeacherCourseAdapter(MainActivity context, ArrayList teacherCourseList,
			String selectedCourseId) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.selectedCourseId = selectedCourseId;
		Log.i(tag, "------------TeacherCourseAdapter teacherCourseList size is:" + teacherCourseList.size());
		this.setCourseList(teacherCourseList);
	}

	private void setCourseList(ArrayList teacherCourseList) {
		if (teacherCourseList == null) {
			this.courses = new ArrayList();
		} else {
			// The caller's list is kept rather than copied, so changes to it show after the next
			// notifyDataSetChanged.
			this.courses = teacherCourseList;
		}
	}

	public AppSession getCourse(int position) {
		return (AppSession) courses.get(position);
	}

	public void updateData(ArrayList teacherCourseList, String selectedCourseId) {
		this.selectedCourseId = selectedCourseId;
		this.setCourseList(teacherCourseList);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return courses.size();
	}

	@Override
	public Object getItem(int position) {
		return getCourse(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as the id, so ids change when updateData reorders the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TeacherCourseViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.teacher_course_item, null);
			holder = new TeacherCourseViewHolder(this);
			holder.courseNameView = (TextView) convertView
					.findViewById(R.id.main_tv_course_name);
			holder.signStatusView = (TextView) convertView
					.findViewById(R.id.main_tv_course_sign_status);
			holder.goImageView = (ImageView) convertView
					.findViewById(R.id.main_img_course_sign_go);
			convertView.setTag(holder);
		} else {
			// A recycled row already carries its holder in its tag, so its views are not looked up
			// again.
			holder = (TeacherCourseViewHolder) convertView.getTag();
		}
		AppSession course = getCourse(position);
		// Rows are matched to the selected course by id, not by name.
		courseId = course.courseId;
		holder.courseNameView.setText(course.courseName);//显示课程名
		// Visibility is set on every path because recycled rows keep whatever the previous course
		// left. With selection c2 and rows c1 and c2, only c2 shows the status; with an empty
		// selection, every row shows the arrow.
		if (!TextUtils.isEmpty(courseId) && !TextUtils.isEmpty(selectedCourseId)) {//如果课程ID和选中课程ID都不为空
			if (courseId.equals(selectedCourseId)) {//如果课程ID和选中课程ID相等，说明此为被选择的课程。
				holder.signStatusView.setVisibility(View.VISIBLE);
				holder.goImageView.setVisibility(View.GONE);
			} else {
				holder.signStatusView.setVisibility(View.GONE);
				holder.goImageView.setVisibility(View.VISIBLE);
			}
		} else {
			holder.signStatusView.setVisibility(View.GONE);
			holder.goImageView.setVisibility(View.VISIBLE);
		}
		return convertView;
	}


}
