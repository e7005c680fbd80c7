/*
 * Binds a list of AttendRateInfo records to rows of R.layout.name_rate_item. Each row shows a
 * student's number and name above a bar split into attend, leave and absent labels. getView parses
 * the three count strings and turns them into integer percentages. When their total is non-zero,
 * it hands off to applyRateLayout, which picks a visibility and a layout weight for each label.
 * The per-row counts, rates and percents live in instance fields rather than locals, so getView
 * must set them before calling applyRateLayout, and they describe only the row bound last. Row
 * views are recycled through a RateViewHolder stored as the view's tag.
 */
package com.jalsalio.icheck_there.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsalio.icheck_there.R;
import com.jalsalio.icheck_there.entity.AttendRateInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Title:AttendRateAdapter
 * </p>
 * <p>
 * Description:上课考勤方式
 * </p>
 *
 */
public class AttendRateAdapter extends BaseAdapter {

	private final String TAG = this.getClass().getSimpleName();

	/**
	 * These are copies of the current record's strings, overwritten on every getView call, so they
	 * hold only the row bound last.
	 */
	private String number;
	private String name;
	private String attendText;
	private String leaveText;
	private String absentText = "";

	/**
	 * These are the parsed counts and their sum, set only when all three count strings are
	 * non-empty.
	 */
	private int attendCount;
	private int leaveCount;
	private int absentCount;
	private int total;

	/**
	 * Each rate is its count's share of the total, from 0 to 1, and the three add up to 1 apart
	 * from float rounding.
	 */
	private float attendRate;
	private float leaveRate;
	private float absentRate;

	/**
	 * These are the shares as whole percents, truncated toward zero but raised to 1 for any
	 * non-zero count; applyRateLayout reads these fields, not parameters, to choose its branch.
	 */
	private int attendRatePercent;
	private int leaveRatePercent;
	private int absentRatePercent;

	private Context context;
	private LayoutInflater inflater;
	/**
	 * This is the raw list of AttendRateInfo and is never null after assignItems; getRecord casts
	 * each element, so any other element type fails with ClassCastException when its row is bound.
	 */
	private List items;

	/**
	 * The caller's list is kept by reference, not copied, and null becomes an empty list, so the
	 * adapter works with no data.
	 */
	public AttendRateAdapter(Context context, List items) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
		assignItems(items);
	}

	/**
	 * This fills number and name, then either sizes the rate bar through applyRateLayout or hides
	 * it when the counts are absent or add up to zero.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RateViewHolder holder;
		// On the first use of this row view, it is inflated once and its six child views are
		// cached in the holder, so later bindings skip findViewById.
		if (convertView == null) {
			holder = new RateViewHolder(this);
			convertView = inflater.inflate(R.layout.name_rate_item, null);

			holder.numberView = (TextView) convertView
					.findViewById(R.id.name_rate_tv_number);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.name_rate_tv_name);
			holder.rateBar = (LinearLayout) convertView
					.findViewById(R.id.name_rate_ll);
			holder.attendView = (TextView) convertView
					.findViewById(R.id.name_rate_tv_attend);
			holder.leaveView = (TextView) convertView
					.findViewById(R.id.name_rate_tv_leave);
			holder.absentView = (TextView) convertView
					.findViewById(R.id.name_rate_tv_absent);

			// The tag is how the else branch recovers the holder when the ListView hands this view
			// back for reuse.
			convertView.setTag(holder);
		} else {
			holder = (RateViewHolder) convertView.getTag();
		}

		// This throws for a position outside the list, or for an element that is not an
		// AttendRateInfo.
		AttendRateInfo record = getRecord(position);
		number = record.studentNumber;
		name = record.studentName;
		attendText = record.attendTimes;
		leaveText = record.leaveTimes;
		absentText = record.absentTimes;

		holder.numberView.setText(number);
		holder.nameView.setText(name);

		// All three counts are needed to compute shares; a single empty or null string sends the
		// row to the hidden-bar branch below.
		if (!TextUtils.isEmpty(attendText) && !TextUtils.isEmpty(leaveText)
				&& !TextUtils.isEmpty(absentText)) {
			// Integer.parseInt throws NumberFormatException for text that is not a plain integer,
			// and nothing in getView catches it.
			attendCount = Integer.parseInt(attendText);
			leaveCount = Integer.parseInt(leaveText);
			absentCount = Integer.parseInt(absentText);

			// This sum is the denominator of all three rates below.
			total = attendCount + leaveCount + absentCount;
			// With a zero total every float division below would be 0/0, giving NaN, so the bar is
			// hidden instead and applyRateLayout is not called.
			if (total == 0) {
				Log.i(TAG, "---------------总次数不能为0");
				holder.rateBar.setVisibility(View.INVISIBLE);
			} else {
				// This restores the bar, which a recycled view may have left INVISIBLE after a
				// zero-total or empty-count binding.
				holder.rateBar.setVisibility(View.VISIBLE);
				// Float division is used here because int division would give 0 for every share
				// below the whole. For example, counts 6, 1 and 3 give a total of 10 and rates
				// 0.6, 0.1 and 0.3.
				attendRate = (float) attendCount / (float) total;
				leaveRate = (float) leaveCount / (float) total;
				absentRate = (float) absentCount / (float) total;

				// a non-zero count keeps at least 1 percent, so its label is not hidden as empty
				attendRatePercent = attendCount > 0 ? Math.max(1, (int) (attendRate * 100)) : 0;
				// For example, 199 attends and 1 leave give a total of 200 and a leave rate of
				// 0.005. Then (int)(0.5) is 0, which is raised to 1, while attend gives 99.
				// applyRateLayout then takes its first case with a visible leave label instead of
				// treating leave as zero.
				leaveRatePercent = leaveCount > 0 ? Math.max(1, (int) (leaveRate * 100)) : 0;
				absentRatePercent = absentCount > 0 ? Math.max(1, (int) (absentRate * 100)) : 0;

				Log.i(TAG, "---------------attendRate100:" + attendRatePercent);
				Log.i(TAG, "---------------leaveRate100:" + leaveRatePercent);
				Log.i(TAG, "---------------absentRate100:" + absentRatePercent);
				// This call must come after the three percent fields are set, because
				// applyRateLayout reads them and the text fields directly.
				applyRateLayout(holder);
			}
		} else {
			// A missing count gives no shares: the bar is hidden, as for a zero total.
			holder.rateBar.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	/**
	 * @Title: applyRateLayout
	 * @Description: 主要用于出勤方式适配
	 * */
	@SuppressLint("InlinedApi")
	private void applyRateLayout(RateViewHolder holder) {
		// The row is sorted into one of eight cases by whether each percent is at least 10, and
		// within a case by which of the small percents are zero. A non-zero share under 10 is
		// usually drawn at a fixed weight of 10 rather than its own percent, so its label keeps a
		// usable width. Every path sets the visibility of all three labels, so a recycled row
		// carries none over from its earlier binding.
		if (attendRatePercent >= 10 && leaveRatePercent < 10
				&& absentRatePercent < 10) {
			// In this case attend is at least 10 and leave and absent are each under 10. Each
			// small share that is present gets weight 10 and attend takes the rest of 100, giving
			// 80/10/10, 90/10 or 100 alone.
			if (leaveRatePercent != 0 && absentRatePercent != 0) {

				holder.attendView.setVisibility(View.VISIBLE);
				holder.leaveView.setVisibility(View.VISIBLE);
				holder.absentView.setVisibility(View.VISIBLE);

				holder.attendView.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						80));
				holder.leaveView.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						10));
				holder.absentView
						.setLayoutParams(new LinearLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT, 10));
			} else if (leaveRatePercent != 0 && absentRatePercent == 0) {

				holder.attendView.setVisibility(View.VISIBLE);
				holder.leaveView.setVisibility(View.VISIBLE);

				holder.attendView.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						90));
				holder.leaveView.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						10));
				holder.absentView.setVisibility(View.GONE);
			} else if (leaveRatePercent == 0 && absentRatePercent != 0) {

				holder.attendView.setVisibility(View.VISIBLE);
				holder.absentView.setVisibility(View.VISIBLE);

				holder.attendView.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						90));
				holder.leaveView.setVisibility(View.GONE);
				holder.absentView.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						10));
			} else if (leaveRatePercent == 0 && absentRatePercent == 0) {

				holder.attendView.setVisibility(View.VISIBLE);

				holder.attendView.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						100));
				holder.leaveView.setVisibility(View.GONE);
				holder.absentView.setVisibility(View.GONE);
			}
			// Texts are written even to GONE labels; only visibility decides which of them show.
			holder.attendView.setText(attendText);
			holder.leaveView.setText(leaveText);
			holder.absentView.setText(absentText);
		} else if (attendRatePercent < 10 && leaveRatePercent < 10
				&& absentRatePercent < 10) {
			if (attendRatePercent == 0 && leaveRatePercent == 0
					&& absentRatePercent == 0) {
				holder.rateBar.setVisibility(View.INVISIBLE);
				holder.attendView.setVisibility(View.GONE);
				holder.leaveView.setVisibility(View.GONE);
				holder.absentView.setVisibility(View.GONE);
			} else if (attendRatePercent != 0 && leaveRatePercent != 0
					&& absentRatePercent != 0) {
				holder.attendView.setVisibility(View.VISIBLE);
				holder.leaveView.setVisibility(View.VISIBLE);
				holder.absentView.setVisibility(View.VISIBLE);

				holder.attendView.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						attendRatePercent));
				holder.leaveView.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						leaveRatePercent));
				holder.absentView
						.setLayoutParams(new LinearLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT, absentRatePercent));
			} else if (attendRatePercent != 0 && leaveRatePercent == 0
					&& absentRatePercent == 0) {

				holder.attendView.setVisibility(View.VISIBLE);

				holder.attendView.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						100));
				holder.leaveView.setVisibility(View.GONE);
				holder.absentView.setVisibility(View.GONE);
			} else if (attendRatePercent == 0 && leaveRatePercent != 0
					&& absentRatePercent == 0) {

				holder.leaveView.setVisibility(View.VISIBLE);
				holder.absentView.setVisibility(View.VISIBLE);

				holder.attendView.setVisibility(View.GONE);
				holder.leaveView.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						100));
				holder.absentView.setVisibility(View.GONE);
			} else if (attendRatePercent == 0 && leaveRatePercent == 0
					&& absentRatePercent != 0) {

				holder.absentView.setVisibility(View.VISIBLE);

				holder.attendView.setVisibility(View.GONE);
				holder.leaveView.setVisibility(View.GONE);
				holder.absentView.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						100));
			} else if (attendRatePercent != 0 && leaveRatePercent != 0
					&& absentRatePercent == 0) {

				holder.attendView.setVisibility(View.VISIBLE);
				holder.leaveView.setVisibility(View.VISIBLE);

				holder.attendView.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						attendRatePercent));
				holder.leaveView.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						leaveRatePercent));
				holder.absentView.setVisibility(View.GONE);
			} else if (attendRatePercent != 0 && leaveRatePercent == 0
					&& absentRatePercent != 0) {

				holder.attendView.setVisibility(View.VISIBLE);
				holder.absentView.setVisibility(View.VISIBLE);

				holder.attendView.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						attendRatePercent));
				holder.leaveView.setVisibility(View.GONE);
				holder.absentView
						.setLayoutParams(new LinearLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT, absentRatePercent));
			} else if (attendRatePercent == 0 && leaveRatePercent != 0
					&& absentRatePercent != 0) {

				holder.attendView.setVisibility(View.GONE);
				holder.leaveView.setVisibility(View.VISIBLE);
				holder.absentView.setVisibility(View.VISIBLE);

				holder.leaveView.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						leaveRatePercent));
				holder.absentView
						.setLayoutParams(new LinearLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT, absentRatePercent));
			}
			holder.attendView.setText(attendText);
			holder.leaveView.setText(leaveText);
			holder.absentView.setText(absentText);
		} else if (attendRatePercent >= 10 && leaveRatePercent < 10
				&& absentRatePercent >= 10) {
			// In this case attend and absent are at least 10 and leave is under 10. A non-zero
			// leave gets weight 10 and attend gets 90 minus the absent percent, so the three total
			// 100. For example, counts 10, 1 and 5 give percents 62, 6 and 31, and weights 59, 10
			// and 31.
			if (leaveRatePercent != 0) {

				holder.attendView.setVisibility(View.VISIBLE);
				holder.leaveView.setVisibility(View.VISIBLE);
				holder.absentView.setVisibility(View.VISIBLE);

				holder.attendView.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						90 - absentRatePercent));
				holder.leaveView.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						10));
				holder.absentView
						.setLayoutParams(new LinearLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT, absentRatePercent));
			} else {

				holder.attendView.setVisibility(View.VISIBLE);
				holder.absentView.setVisibility(View.VISIBLE);

				// Without leave, attend takes 100 minus the absent percent, so the two weights
				// still total 100.
				holder.attendView.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						100 - absentRatePercent));
				holder.leaveView.setVisibility(View.GONE);
				holder.absentView
						.setLayoutParams(new LinearLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT, absentRatePercent));
			}
			holder.attendView.setText(attendText);
			holder.leaveView.setText(leaveText);
			holder.absentView.setText(absentText);
		} else if (attendRatePercent < 10 && leaveRatePercent < 10
				&& absentRatePercent >= 10) {
			// In this case only absent reaches 10. Each small non-zero share gets weight 10 and
			// absent takes the rest of 100, giving 80, 90 or 100.
			if (attendRatePercent != 0 && leaveRatePercent != 0) {

				holder.attendView.setVisibility(View.VISIBLE);
				holder.leaveView.setVisibility(View.VISIBLE);
				holder.absentView.setVisibility(View.VISIBLE);

				holder.attendView.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						10));
				holder.leaveView.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						10));
				holder.absentView
						.setLayoutParams(new LinearLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT, 80));
			} else if (attendRatePercent != 0 && leaveRatePercent == 0) {

				holder.attendView.setVisibility(View.VISIBLE);
				holder.absentView.setVisibility(View.VISIBLE);

				holder.attendView.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						10));
				holder.leaveView.setVisibility(View.GONE);
				holder.absentView.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						90));
			} else if (attendRatePercent == 0 && leaveRatePercent != 0) {

				holder.attendView.setVisibility(View.GONE);
				holder.leaveView.setVisibility(View.VISIBLE);
				holder.absentView.setVisibility(View.VISIBLE);

				holder.leaveView.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						10));
				holder.absentView.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						90));
			} else if (attendRatePercent == 0 && leaveRatePercent == 0) {

				holder.attendView.setVisibility(View.GONE);
				holder.leaveView.setVisibility(View.GONE);
				holder.absentView.setVisibility(View.VISIBLE);

				holder.absentView.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						100));
			}
			holder.attendView.setText(attendText);
			holder.leaveView.setText(leaveText);
			holder.absentView.setText(absentText);
		} else if (attendRatePercent >= 10 && leaveRatePercent >= 10
				&& absentRatePercent < 10) {
			// In this case attend and leave are at least 10 and absent is under 10. A non-zero
			// absent gets weight 10 and attend gets 90 minus the leave percent. For example,
			// counts 9, 6 and 1 give percents 56, 37 and 6, and weights 53, 37 and 10.
			if (absentRatePercent != 0) {

				holder.attendView.setVisibility(View.VISIBLE);
				holder.leaveView.setVisibility(View.VISIBLE);
				holder.absentView.setVisibility(View.VISIBLE);

				holder.attendView.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						90 - leaveRatePercent));
				holder.leaveView.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						leaveRatePercent));
				holder.absentView
						.setLayoutParams(new LinearLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT, 10));
			} else {

				holder.attendView.setVisibility(View.VISIBLE);
				holder.leaveView.setVisibility(View.VISIBLE);

				// With absent at zero, attend takes 100 minus the leave percent.
				holder.attendView.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						100 - leaveRatePercent));
				holder.leaveView.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						leaveRatePercent));
				holder.absentView.setVisibility(View.GONE);
			}
			holder.attendView.setText(attendText);
			holder.leaveView.setText(leaveText);
			holder.absentView.setText(absentText);
		} else if (attendRatePercent < 10 && leaveRatePercent >= 10
				&& absentRatePercent < 10) {
			// In this case only leave reaches 10. Each small non-zero share gets weight 10 and
			// leave takes the rest of 100, giving 80, 90 or 100.
			if (attendRatePercent != 0 && absentRatePercent != 0) {

				holder.attendView.setVisibility(View.VISIBLE);
				holder.leaveView.setVisibility(View.VISIBLE);
				holder.absentView.setVisibility(View.VISIBLE);

				holder.attendView.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						10));
				holder.leaveView.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						80));
				holder.absentView
						.setLayoutParams(new LinearLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT, 10));
			} else if (attendRatePercent != 0 && absentRatePercent == 0) {

				holder.attendView.setVisibility(View.VISIBLE);
				holder.leaveView.setVisibility(View.VISIBLE);

				holder.attendView.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						10));
				holder.leaveView.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						90));
				holder.absentView.setVisibility(View.GONE);
			} else if (attendRatePercent == 0 && absentRatePercent != 0) {

				holder.attendView.setVisibility(View.GONE);
				holder.leaveView.setVisibility(View.VISIBLE);
				holder.absentView.setVisibility(View.VISIBLE);

				holder.leaveView.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						90));
				holder.absentView.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						10));
			} else if (attendRatePercent == 0 && absentRatePercent == 0) {

				holder.attendView.setVisibility(View.GONE);
				holder.leaveView.setVisibility(View.VISIBLE);

				holder.leaveView.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						100));
				holder.absentView.setVisibility(View.GONE);
			}
			holder.attendView.setText(attendText);
			holder.leaveView.setText(leaveText);
			holder.absentView.setText(absentText);
		} else if (attendRatePercent >= 10 && leaveRatePercent >= 10
				&& absentRatePercent >= 10) {

			// In this case all three are at least 10, and the weights are the percents themselves.
			// Truncation can leave them short of 100; for example, counts 1, 1 and 1 give 33, 33
			// and 33.
			holder.attendView.setVisibility(View.VISIBLE);
			holder.leaveView.setVisibility(View.VISIBLE);
			holder.absentView.setVisibility(View.VISIBLE);

			holder.attendView.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
					attendRatePercent));
			holder.leaveView.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
					leaveRatePercent));
			holder.absentView.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
					absentRatePercent));
			holder.attendView.setText(attendText);
			holder.leaveView.setText(leaveText);
			holder.absentView.setText(absentText);
		} else if (attendRatePercent < 10 && leaveRatePercent >= 10
				&& absentRatePercent >= 10) {
			// In this case leave and absent are at least 10 and attend is under 10. A non-zero
			// attend gets weight 10 beside the other two's own percents, and weights are relative,
			// so they need not total 100. For example, counts 1, 7 and 8 give percents 6, 43 and
			// 50, and weights 10, 43 and 50.
			if (attendRatePercent != 0) {

				holder.attendView.setVisibility(View.VISIBLE);
				holder.leaveView.setVisibility(View.VISIBLE);
				holder.absentView.setVisibility(View.VISIBLE);

				holder.attendView.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						10));
				holder.leaveView.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						leaveRatePercent));
				holder.absentView
						.setLayoutParams(new LinearLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT, absentRatePercent));
			} else {

				holder.attendView.setVisibility(View.GONE);
				holder.leaveView.setVisibility(View.VISIBLE);
				holder.absentView.setVisibility(View.VISIBLE);

				holder.leaveView.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						leaveRatePercent));
				holder.absentView
						.setLayoutParams(new LinearLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT, absentRatePercent));
			}
			holder.attendView.setText(attendText);
			holder.leaveView.setText(leaveText);
			holder.absentView.setText(absentText);
		}
	}

	/**
	 * 赋予items一个list，如果为空则添加一个新的list
	 * 
	 * @param items
	 */
	private void assignItems(List items) {
		// The caller's list is kept by reference, and null becomes a fresh empty list, so getCount
		// and getRecord never see null.
		if (items == null)
			this.items = new ArrayList();
		else
			this.items = items;
	}

	/**
	 * 拿到AttendRateInfo结果
	 * 
	 * @param position
	 * @return
	 */
	public AttendRateInfo getRecord(int position) {
		// This casts the raw element and throws IndexOutOfBoundsException for a bad position, or
		// ClassCastException if the element is not an AttendRateInfo.
		return (AttendRateInfo) items.get(position);
	}

	/**
	 * 修改list。
	 * 
	 * @param items
	 */
	public void setItems(List items) {
		assignItems(items);
		// This makes the attached ListView call getCount and getView again against the new list.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getRecord(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable across setItems calls.
		return position;
	}

}
