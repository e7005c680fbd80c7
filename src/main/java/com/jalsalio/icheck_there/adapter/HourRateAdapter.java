/*
 * Builds rows that show a session time, an hour label and a horizontal bar split into attend,
 * leave and absent segments, sized by their shares of the total count. getView reads string fields
 * from an HourRateItem, reformats the time and parses the three counts. It turns each share into a
 * truncated whole percentage, then picks one of eight branches by which percentages reach 10, and
 * each branch sets the visibility and LinearLayout weight of the three segment views. Counts and
 * rates live in adapter fields that each getView call overwrites. updateItems swaps in a new list
 * and refreshes the list view.
 */
package com.jalsalio.icheck_there.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.jalsalio.icheck_there.R;
import com.jalsalio.icheck_there.entity.HourRateItem;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InlinedApi")
public class HourRateAdapter extends BaseAdapter {

	private Context context;
	private List items;
	private LayoutInflater inflater;
	/**
	 * Scratch values for the row being drawn; every getView call overwrites them before use, so no
	 * value carries meaning between rows.
	 */
	private String timeText;
	private String hourText;
	private String attendCount;
	private String leaveCount;
	/**
	 * Starts as an empty string, but getView overwrites it before any read.
	 */
	private String absentCount = "";
	private int attendNum;
	private int leaveNum;
	private int absentNum;
	private int totalNum;
	private float attendRate;// 出席率
	private float leaveRate;// 请假率
	private float absentRate;// 缺席率
	/**
	 * Whole percentages from 0 to 100, truncated toward zero by the int cast.
	 */
	private int attendRate100;
	private int leaveRate100;
	private int absentRate100;

	/**
	 * Log tag: the simple class name, HourRateAdapter.
	 */
	private final String tag = this.getClass().getSimpleName();

	/**
	 * The teacher id and course id arguments are not stored.
	 */
	public HourRateAdapter(
			Context context, List items, String teacherId,
			String courseId) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		setItems(items);
	}

	/**
	 * Keeps the caller's list itself; null becomes an empty list so getCount returns 0.
	 */
	private void setItems(List items) {
		if (items == null)
			this.items = new ArrayList();
		else
			this.items = items;
	}

	/**
	 * Casts the raw element to HourRateItem; a position outside the list or another element type
	 * throws.
	 */
	public HourRateItem getHourRate(int position) {
		return (HourRateItem) items.get(position);
	}

	/**
	 * Replaces the list (null becomes empty) and calls notifyDataSetChanged so the attached list
	 * view asks for the count and rows again.
	 */
	public void updateItems(List items) {
		setItems(items);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getHourRate(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so the same id names a different item after updateItems replaces the
		// data.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		HourRateHolder hold;
		// Only a view that is not recycled is inflated and searched; a recycled one brings its
		// HourRateHolder in the tag.
		if (convertView == null) {
			hold = new HourRateHolder(this);
			convertView = inflater.inflate(R.layout.hour_rate_item, null);
			hold.timeText = (TextView) convertView
					.findViewById(R.id.hour_rate_tv_time);
			hold.hourText = (TextView) convertView
					.findViewById(R.id.hour_rate_tv_hour);
			hold.container = (LinearLayout) convertView
					.findViewById(R.id.hour_rate_ll);
			hold.attendText = (TextView) convertView
					.findViewById(R.id.hour_rate_tv_attend);
			hold.leaveText = (TextView) convertView
					.findViewById(R.id.hour_rate_tv_leave);
			hold.absentText = (TextView) convertView
					.findViewById(R.id.hour_rate_tv_absent);
			convertView.setTag(hold);
		} else
			hold = (HourRateHolder) convertView.getTag();

		HourRateItem hourRateItem = getHourRate(position);
		// Read once per call into the scratch fields; all five are strings and may be null or
		// empty.
		timeText = hourRateItem.courseTime;
		hourText = hourRateItem.oneCourseHourse;
		attendCount = hourRateItem.attendTimes;
		leaveCount = hourRateItem.leaveTimes;
		absentCount = hourRateItem.absentTimes;

		Log.i(tag, "----------------hourseTime is :" + timeText);
		String monthDayTime;
		String month;
		String day;
		String hour;
		String minute;

		// drops the first four characters and shows the rest as "xx.xx/xx:xx"
		if (!TextUtils.isEmpty(timeText)) {
			// After the first four characters the text is trimmed and must still hold at least
			// eight characters, or substring throws StringIndexOutOfBoundsException. For
			// "wxyzMMDDhhmm" the label reads "MM.DD/hh:mm".
			monthDayTime = timeText.substring(4).trim();
			month = monthDayTime.substring(0, 2).trim();
			day = monthDayTime.substring(2, 4).trim();
			hour = monthDayTime.substring(4, 6);
			minute = monthDayTime.substring(6, 8).trim();
			hold.timeText.setText(month + "." + day + "/"
					+ hour + ":" + minute);
		} else {
			// Empty values still set text, so a recycled view never keeps the previous row's
			// label.
			hold.timeText.setText("");
		}

		if (!TextUtils.isEmpty(hourText)) {
			hold.hourText.setText(hourText);
		} else {
			hold.hourText.setText(" ");
		}

		// All three counts must be present; Integer.parseInt throws NumberFormatException, not
		// caught here, for text that is not a plain integer.
		if (!TextUtils.isEmpty(attendCount) && !TextUtils.isEmpty(leaveCount)
				&& !TextUtils.isEmpty(absentCount)) {

			// Surrounding spaces make parseInt throw; a negative count is accepted and can bring
			// the total to zero or push a rate out of the 0 to 1 range.
			attendNum = Integer.parseInt(attendCount);
			leaveNum = Integer.parseInt(leaveCount);
			absentNum = Integer.parseInt(absentCount);
			totalNum = attendNum + leaveNum + absentNum;// 总次数
			// A zero total would divide 0 by 0 and give NaN rates, so the bar is hidden with
			// INVISIBLE, which keeps the row's space, and no weights are set.
			if (totalNum == 0) {
				Log.i(tag, "---------------总次数不能为0");
				// No text or weights are touched here, so the hidden segments keep whatever values
				// the previous row gave this view.
				hold.container.setVisibility(View.INVISIBLE);
			} else {
				// Set back to VISIBLE because a recycled view may have been hidden by an earlier
				// zero-total row.
				hold.container.setVisibility(View.VISIBLE);
				// 出席率
				attendRate = (float) attendNum / totalNum;
				// 请假率
				leaveRate = (float) leaveNum / totalNum;
				// 缺席率
				absentRate = (float) absentNum / totalNum;

				// Truncation can leave the three percentages short of 100: counts 1, 1, 1 give 33
				// each, 99 in all.
				attendRate100 = (int) (attendRate * 100);
				leaveRate100 = (int) (leaveRate * 100);
				absentRate100 = (int) (absentRate * 100);
				Log.i(tag, "---------------attendRate100:" + attendRate100);
				Log.i(tag, "---------------leaveRate100:" + leaveRate100);
				Log.i(tag, "---------------absentRate100:" + absentRate100);

				// bar weights follow the rates; a non-zero rate under 10 gets a fixed weight of 10
				if (attendRate100 >= 10 && leaveRate100 < 10
						&& absentRate100 < 10) {
					// Attendance alone reaches 10. With one of the other two at zero, the sole
					// small share gets weight 10 beside 90; with both at zero, attendance takes
					// 100. Counts 19, 1, 0 give 95, 5, 0 and weights 90 and 10, with the absent
					// view gone.
					if (leaveRate100 == 0 || absentRate100 == 0) {
						if (leaveRate100 != 0 && absentRate100 == 0) {

							hold.attendText.setVisibility(View.VISIBLE);
							hold.leaveText.setVisibility(View.VISIBLE);
							hold.attendText
									.setLayoutParams(new LinearLayout.LayoutParams(
											LayoutParams.WRAP_CONTENT,
											LayoutParams.WRAP_CONTENT, 90));
							hold.leaveText
									.setLayoutParams(new LinearLayout.LayoutParams(
											LayoutParams.WRAP_CONTENT,
											LayoutParams.WRAP_CONTENT, 10));
							hold.absentText.setVisibility(View.GONE);

						} else if (leaveRate100 == 0 && absentRate100 != 0) {

							// Absent share non-zero and leave zero: 90 for attendance, 10 for
							// absence; counts 19, 0, 1 give 95, 0, 5.
							hold.attendText.setVisibility(View.VISIBLE);
							hold.absentText.setVisibility(View.VISIBLE);
							hold.attendText
									.setLayoutParams(new LinearLayout.LayoutParams(
											LayoutParams.WRAP_CONTENT,
											LayoutParams.WRAP_CONTENT, 90));
							hold.leaveText.setVisibility(View.GONE);
							hold.absentText
									.setLayoutParams(new LinearLayout.LayoutParams(
											LayoutParams.WRAP_CONTENT,
											LayoutParams.WRAP_CONTENT, 10));

						} else if (leaveRate100 == 0 && absentRate100 == 0) {

							// No leave and no absence: attendance fills the bar with weight 100,
							// as for counts 20, 0, 0.
							hold.attendText.setVisibility(View.VISIBLE);
							hold.attendText
									.setLayoutParams(new LinearLayout.LayoutParams(
											LayoutParams.WRAP_CONTENT,
											LayoutParams.WRAP_CONTENT, 100));
							hold.leaveText.setVisibility(View.GONE);
							hold.absentText.setVisibility(View.GONE);
						}

					} else {

						// Both small shares are non-zero, so fixed weights 80, 10, 10 apply;
						// counts 18, 1, 1 give 90, 5, 5, drawn as 80, 10, 10.
						hold.attendText.setVisibility(View.VISIBLE);
						hold.leaveText.setVisibility(View.VISIBLE);
						hold.absentText.setVisibility(View.VISIBLE);
						hold.attendText
								.setLayoutParams(new LinearLayout.LayoutParams(
										LayoutParams.WRAP_CONTENT,
										LayoutParams.WRAP_CONTENT, 80));
						hold.leaveText
								.setLayoutParams(new LinearLayout.LayoutParams(
										LayoutParams.WRAP_CONTENT,
										LayoutParams.WRAP_CONTENT, 10));
						hold.absentText
								.setLayoutParams(new LinearLayout.LayoutParams(
										LayoutParams.WRAP_CONTENT,
										LayoutParams.WRAP_CONTENT, 10));
					}
					// Every branch ends by setting the background and all three texts, hidden
					// segments included, so a recycled view shows this row's counts.
					hold.container
							.setBackgroundResource(R.drawable.teather_statistics_article_dotted_line);
					// The counts are shown as the original strings, not the parsed numbers.
					hold.attendText.setText(attendCount);
					hold.leaveText.setText(leaveCount);
					hold.absentText.setText(absentCount);

				} else if (attendRate100 < 10 && leaveRate100 < 10
						&& absentRate100 < 10) {

					// Weights here are the raw percentages, and each segment is shown or gone by
					// whether its share is zero.
					if (attendRate100 == 0 && leaveRate100 == 0
							&& absentRate100 == 0) {
						hold.attendText.setVisibility(View.GONE);
						hold.leaveText.setVisibility(View.GONE);
						hold.absentText.setVisibility(View.GONE);
					} else if (attendRate100 != 0 && leaveRate100 != 0
							&& absentRate100 != 0) {
						hold.attendText.setVisibility(View.VISIBLE);
						hold.leaveText.setVisibility(View.VISIBLE);
						hold.absentText.setVisibility(View.VISIBLE);
						hold.attendText
								.setLayoutParams(new LinearLayout.LayoutParams(
										LayoutParams.WRAP_CONTENT,
										LayoutParams.WRAP_CONTENT,
										attendRate100));
						hold.leaveText
								.setLayoutParams(new LinearLayout.LayoutParams(
										LayoutParams.WRAP_CONTENT,
										LayoutParams.WRAP_CONTENT,
										leaveRate100));
						hold.absentText
								.setLayoutParams(new LinearLayout.LayoutParams(
										LayoutParams.WRAP_CONTENT,
										LayoutParams.WRAP_CONTENT,
										absentRate100));
					} else if (attendRate100 != 0 && leaveRate100 == 0
							&& absentRate100 == 0) {
						hold.attendText.setVisibility(View.VISIBLE);
						hold.attendText
								.setLayoutParams(new LinearLayout.LayoutParams(
										LayoutParams.WRAP_CONTENT,
										LayoutParams.WRAP_CONTENT, 100));
						hold.leaveText.setVisibility(View.GONE);
						hold.absentText.setVisibility(View.GONE);
					} else if (attendRate100 == 0 && leaveRate100 != 0
							&& absentRate100 == 0) {
						hold.leaveText.setVisibility(View.VISIBLE);
						hold.absentText.setVisibility(View.VISIBLE);
						hold.attendText.setVisibility(View.GONE);
						hold.leaveText
								.setLayoutParams(new LinearLayout.LayoutParams(
										LayoutParams.WRAP_CONTENT,
										LayoutParams.WRAP_CONTENT, 100));
						hold.absentText.setVisibility(View.GONE);
					} else if (attendRate100 == 0 && leaveRate100 == 0
							&& absentRate100 != 0) {
						hold.absentText.setVisibility(View.VISIBLE);
						hold.attendText.setVisibility(View.GONE);
						hold.leaveText.setVisibility(View.GONE);
						hold.absentText
								.setLayoutParams(new LinearLayout.LayoutParams(
										LayoutParams.WRAP_CONTENT,
										LayoutParams.WRAP_CONTENT, 100));
					} else if (attendRate100 != 0 && leaveRate100 != 0
							&& absentRate100 == 0) {
						hold.attendText.setVisibility(View.VISIBLE);
						hold.leaveText.setVisibility(View.VISIBLE);
						hold.attendText
								.setLayoutParams(new LinearLayout.LayoutParams(
										LayoutParams.WRAP_CONTENT,
										LayoutParams.WRAP_CONTENT,
										attendRate100));
						hold.leaveText
								.setLayoutParams(new LinearLayout.LayoutParams(
										LayoutParams.WRAP_CONTENT,
										LayoutParams.WRAP_CONTENT,
										leaveRate100));
						hold.absentText.setVisibility(View.GONE);
					} else if (attendRate100 != 0 && leaveRate100 == 0
							&& absentRate100 != 0) {
						hold.attendText.setVisibility(View.VISIBLE);
						hold.absentText.setVisibility(View.VISIBLE);
						hold.attendText
								.setLayoutParams(new LinearLayout.LayoutParams(
										LayoutParams.WRAP_CONTENT,
										LayoutParams.WRAP_CONTENT,
										attendRate100));
						hold.leaveText.setVisibility(View.GONE);
						hold.absentText
								.setLayoutParams(new LinearLayout.LayoutParams(
										LayoutParams.WRAP_CONTENT,
										LayoutParams.WRAP_CONTENT,
										absentRate100));
					} else if (attendRate100 == 0 && leaveRate100 != 0
							&& absentRate100 != 0) {
						hold.attendText.setVisibility(View.GONE);
						hold.leaveText.setVisibility(View.VISIBLE);
						hold.absentText.setVisibility(View.VISIBLE);
						hold.leaveText
								.setLayoutParams(new LinearLayout.LayoutParams(
										LayoutParams.WRAP_CONTENT,
										LayoutParams.WRAP_CONTENT,
										leaveRate100));
						hold.absentText
								.setLayoutParams(new LinearLayout.LayoutParams(
										LayoutParams.WRAP_CONTENT,
										LayoutParams.WRAP_CONTENT,
										absentRate100));
					}

					hold.container
							.setBackgroundResource(R.drawable.teather_statistics_article_dotted_line);
					hold.attendText.setText(attendCount);
					hold.leaveText.setText(leaveCount);
					hold.absentText.setText(absentCount);

				} else if (attendRate100 >= 10 && leaveRate100 < 10
						&& absentRate100 >= 10) {
					// Attendance and absence reach 10 and leave does not. A non-zero leave share
					// gets 10, taken from attendance as 90 minus absent so the weights still sum
					// to 100: counts 10, 1, 9 give 50, 5, 45 and weights 45, 10, 45.
					if (leaveRate100 != 0) {
						hold.attendText.setVisibility(View.VISIBLE);
						hold.leaveText.setVisibility(View.VISIBLE);
						hold.absentText.setVisibility(View.VISIBLE);
						hold.attendText
								.setLayoutParams(new LinearLayout.LayoutParams(
										LayoutParams.WRAP_CONTENT,
										LayoutParams.WRAP_CONTENT, 90
												- absentRate100));
						hold.leaveText
								.setLayoutParams(new LinearLayout.LayoutParams(
										LayoutParams.WRAP_CONTENT,
										LayoutParams.WRAP_CONTENT, 10));
						hold.absentText
								.setLayoutParams(new LinearLayout.LayoutParams(
										LayoutParams.WRAP_CONTENT,
										LayoutParams.WRAP_CONTENT,
										absentRate100));
					} else {
						// No leave: attendance takes 100 minus absent, so counts 6, 0, 4 give
						// weights 60 and 40.
						hold.attendText.setVisibility(View.VISIBLE);
						hold.absentText.setVisibility(View.VISIBLE);
						hold.attendText
								.setLayoutParams(new LinearLayout.LayoutParams(
										LayoutParams.WRAP_CONTENT,
										LayoutParams.WRAP_CONTENT, 100
												- absentRate100));
						hold.leaveText.setVisibility(View.GONE);
						hold.absentText
								.setLayoutParams(new LinearLayout.LayoutParams(
										LayoutParams.WRAP_CONTENT,
										LayoutParams.WRAP_CONTENT,
										absentRate100));
					}
					hold.container
							.setBackgroundResource(R.drawable.teather_statistics_article_dotted_line);
					hold.attendText.setText(attendCount);
					hold.leaveText.setText(leaveCount);
					hold.absentText.setText(absentCount);

				} else if (attendRate100 < 10 && leaveRate100 < 10
						&& absentRate100 >= 10) {
					// Only absence reaches 10, mirroring the attendance-only branch: a lone small
					// share gets 10 beside 90, and with none absence takes 100. Counts 1, 0, 19
					// give 5, 0, 95 and weights 10 and 90.
					if (attendRate100 == 0 || leaveRate100 == 0) {
						if (attendRate100 != 0 && leaveRate100 == 0) {

							hold.attendText.setVisibility(View.VISIBLE);
							hold.absentText.setVisibility(View.VISIBLE);
							hold.attendText
									.setLayoutParams(new LinearLayout.LayoutParams(
											LayoutParams.WRAP_CONTENT,
											LayoutParams.WRAP_CONTENT, 10));
							hold.leaveText.setVisibility(View.GONE);
							hold.absentText
									.setLayoutParams(new LinearLayout.LayoutParams(
											LayoutParams.WRAP_CONTENT,
											LayoutParams.WRAP_CONTENT, 90));
						} else if (attendRate100 == 0 && leaveRate100 != 0) {

							hold.attendText.setVisibility(View.GONE);
							hold.leaveText.setVisibility(View.VISIBLE);
							hold.absentText.setVisibility(View.VISIBLE);
							hold.leaveText
									.setLayoutParams(new LinearLayout.LayoutParams(
											LayoutParams.WRAP_CONTENT,
											LayoutParams.WRAP_CONTENT, 10));
							hold.absentText
									.setLayoutParams(new LinearLayout.LayoutParams(
											LayoutParams.WRAP_CONTENT,
											LayoutParams.WRAP_CONTENT, 90));
						} else if (attendRate100 == 0 && leaveRate100 == 0) {

							hold.attendText.setVisibility(View.GONE);
							hold.leaveText.setVisibility(View.GONE);
							hold.absentText.setVisibility(View.VISIBLE);
							hold.absentText
									.setLayoutParams(new LinearLayout.LayoutParams(
											LayoutParams.WRAP_CONTENT,
											LayoutParams.WRAP_CONTENT, 100));
						}

					} else {
						// Both small shares are non-zero: weights 10, 10, 80, as for counts 1, 1,
						// 18.
						hold.attendText.setVisibility(View.VISIBLE);
						hold.leaveText.setVisibility(View.VISIBLE);
						hold.absentText.setVisibility(View.VISIBLE);
						hold.attendText
								.setLayoutParams(new LinearLayout.LayoutParams(
										LayoutParams.WRAP_CONTENT,
										LayoutParams.WRAP_CONTENT, 10));
						hold.leaveText
								.setLayoutParams(new LinearLayout.LayoutParams(
										LayoutParams.WRAP_CONTENT,
										LayoutParams.WRAP_CONTENT, 10));
						hold.absentText
								.setLayoutParams(new LinearLayout.LayoutParams(
										LayoutParams.WRAP_CONTENT,
										LayoutParams.WRAP_CONTENT, 80));
					}
					hold.container
							.setBackgroundResource(R.drawable.teather_statistics_article_dotted_line);
					hold.attendText.setText(attendCount);
					hold.leaveText.setText(leaveCount);
					hold.absentText.setText(absentCount);

				} else if (attendRate100 >= 10 && leaveRate100 >= 10
						&& absentRate100 < 10) {
					// Attendance and leave reach 10. A non-zero absent share gets 10 and
					// attendance 90 minus leave: counts 10, 9, 1 give 50, 45, 5 and weights 45,
					// 45, 10. Without absence, attendance gets 100 minus leave.
					if (absentRate100 != 0) {
						hold.attendText.setVisibility(View.VISIBLE);
						hold.leaveText.setVisibility(View.VISIBLE);
						hold.absentText.setVisibility(View.VISIBLE);
						hold.attendText
								.setLayoutParams(new LinearLayout.LayoutParams(
										LayoutParams.WRAP_CONTENT,
										LayoutParams.WRAP_CONTENT, 90
												- leaveRate100));
						hold.leaveText
								.setLayoutParams(new LinearLayout.LayoutParams(
										LayoutParams.WRAP_CONTENT,
										LayoutParams.WRAP_CONTENT, leaveRate100));
						hold.absentText
								.setLayoutParams(new LinearLayout.LayoutParams(
										LayoutParams.WRAP_CONTENT,
										LayoutParams.WRAP_CONTENT, 10));
					} else {

						hold.attendText.setVisibility(View.VISIBLE);
						hold.leaveText.setVisibility(View.VISIBLE);
						hold.attendText
								.setLayoutParams(new LinearLayout.LayoutParams(
										LayoutParams.WRAP_CONTENT,
										LayoutParams.WRAP_CONTENT, 100
												- leaveRate100));
						hold.leaveText
								.setLayoutParams(new LinearLayout.LayoutParams(
										LayoutParams.WRAP_CONTENT,
										LayoutParams.WRAP_CONTENT, leaveRate100));
						hold.absentText.setVisibility(View.GONE);
					}
					hold.container
							.setBackgroundResource(R.drawable.teather_statistics_article_dotted_line);
					hold.attendText.setText(attendCount);
					hold.leaveText.setText(leaveCount);
					hold.absentText.setText(absentCount);

				} else if (attendRate100 < 10 && leaveRate100 >= 10
						&& absentRate100 < 10) {
					// Only leave reaches 10: two small shares give 10, 80, 10; one gives 10 beside
					// 90; none gives leave 100. Counts 0, 19, 1 give 0, 95, 5 and weights 90 and
					// 10, with attendance gone.
					if (attendRate100 != 0 && absentRate100 != 0) {
						hold.attendText.setVisibility(View.VISIBLE);
						hold.leaveText.setVisibility(View.VISIBLE);
						hold.absentText.setVisibility(View.VISIBLE);
						hold.attendText
								.setLayoutParams(new LinearLayout.LayoutParams(
										LayoutParams.WRAP_CONTENT,
										LayoutParams.WRAP_CONTENT, 10));
						hold.leaveText
								.setLayoutParams(new LinearLayout.LayoutParams(
										LayoutParams.WRAP_CONTENT,
										LayoutParams.WRAP_CONTENT, 80));
						hold.absentText
								.setLayoutParams(new LinearLayout.LayoutParams(
										LayoutParams.WRAP_CONTENT,
										LayoutParams.WRAP_CONTENT, 10));
					} else {
						if (attendRate100 != 0 && absentRate100 == 0) {

							hold.attendText.setVisibility(View.VISIBLE);
							hold.leaveText.setVisibility(View.VISIBLE);
							hold.attendText
									.setLayoutParams(new LinearLayout.LayoutParams(
											LayoutParams.WRAP_CONTENT,
											LayoutParams.WRAP_CONTENT, 10));
							hold.leaveText
									.setLayoutParams(new LinearLayout.LayoutParams(
											LayoutParams.WRAP_CONTENT,
											LayoutParams.WRAP_CONTENT, 90));
							hold.absentText.setVisibility(View.GONE);
						} else if (attendRate100 == 0 && absentRate100 != 0) {

							hold.attendText.setVisibility(View.GONE);
							hold.leaveText.setVisibility(View.VISIBLE);
							hold.absentText.setVisibility(View.VISIBLE);
							hold.leaveText
									.setLayoutParams(new LinearLayout.LayoutParams(
											LayoutParams.WRAP_CONTENT,
											LayoutParams.WRAP_CONTENT, 90));
							hold.absentText
									.setLayoutParams(new LinearLayout.LayoutParams(
											LayoutParams.WRAP_CONTENT,
											LayoutParams.WRAP_CONTENT, 10));
						} else if (attendRate100 == 0 && absentRate100 == 0) {

							hold.attendText.setVisibility(View.GONE);
							hold.leaveText.setVisibility(View.VISIBLE);
							hold.leaveText
									.setLayoutParams(new LinearLayout.LayoutParams(
											LayoutParams.WRAP_CONTENT,
											LayoutParams.WRAP_CONTENT, 100));
							hold.absentText.setVisibility(View.GONE);
						}
					}
					hold.container
							.setBackgroundResource(R.drawable.teather_statistics_article_dotted_line);
					hold.attendText.setText(attendCount);
					hold.leaveText.setText(leaveCount);
					hold.absentText.setText(absentCount);

				} else if (attendRate100 >= 10 && leaveRate100 >= 10
						&& absentRate100 >= 10) {

					// All three reach 10, so the truncated percentages serve as the weights as
					// they stand: counts 2, 1, 1 give 50, 25, 25.
					hold.attendText.setVisibility(View.VISIBLE);
					hold.leaveText.setVisibility(View.VISIBLE);
					hold.absentText.setVisibility(View.VISIBLE);
					hold.attendText
							.setLayoutParams(new LinearLayout.LayoutParams(
									LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT, attendRate100));
					hold.leaveText
							.setLayoutParams(new LinearLayout.LayoutParams(
									LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT, leaveRate100));
					hold.absentText
							.setLayoutParams(new LinearLayout.LayoutParams(
									LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT, absentRate100));
					hold.container
							.setBackgroundResource(R.drawable.teather_statistics_article_dotted_line);
					hold.attendText.setText(attendCount);
					hold.leaveText.setText(leaveCount);
					hold.absentText.setText(absentCount);

				} else if (attendRate100 < 10 && leaveRate100 >= 10
						&& absentRate100 >= 10) {

					// Leave and absence reach 10. A non-zero attendance share gets 10 while the
					// other two keep their percentages, so the weights may pass 100: counts 1, 10,
					// 9 give 5, 50, 45 and weights 10, 50, 45. With no attendance that view is
					// gone.
					if (attendRate100 != 0) {
						hold.attendText.setVisibility(View.VISIBLE);
						hold.leaveText.setVisibility(View.VISIBLE);
						hold.absentText.setVisibility(View.VISIBLE);
						hold.attendText
								.setLayoutParams(new LinearLayout.LayoutParams(
										LayoutParams.WRAP_CONTENT,
										LayoutParams.WRAP_CONTENT, 10));
						hold.leaveText
								.setLayoutParams(new LinearLayout.LayoutParams(
										LayoutParams.WRAP_CONTENT,
										LayoutParams.WRAP_CONTENT, leaveRate100));
						hold.absentText
								.setLayoutParams(new LinearLayout.LayoutParams(
										LayoutParams.WRAP_CONTENT,
										LayoutParams.WRAP_CONTENT,
										absentRate100));
					} else {

						hold.attendText.setVisibility(View.GONE);
						hold.leaveText.setVisibility(View.VISIBLE);
						hold.absentText.setVisibility(View.VISIBLE);
						hold.leaveText
								.setLayoutParams(new LinearLayout.LayoutParams(
										LayoutParams.WRAP_CONTENT,
										LayoutParams.WRAP_CONTENT, leaveRate100));
						hold.absentText
								.setLayoutParams(new LinearLayout.LayoutParams(
										LayoutParams.WRAP_CONTENT,
										LayoutParams.WRAP_CONTENT,
										absentRate100));
					}
					hold.container
							.setBackgroundResource(R.drawable.teather_statistics_article_dotted_line);
					hold.attendText.setText(attendCount);
					hold.leaveText.setText(leaveCount);
					hold.absentText.setText(absentCount);

				}

			}

		} else {
			// A missing count gives no shares: the bar is hidden, as for a zero total.
			hold.container.setVisibility(View.INVISIBLE);
		}

		// The same view is returned whether new or recycled; its holder stays in the tag.
		return convertView;
	}

}
