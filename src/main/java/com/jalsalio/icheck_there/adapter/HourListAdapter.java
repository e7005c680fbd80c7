/*
 * Binds AttendRecord entries to rows of R.layout.hour_list_item. Each row shows a check time, a
 * lesson label, and either a single leave icon or a row of three status icons. getView reads
 * signState to choose between the leave icon and the icon row and to pick each icon's on or off
 * drawable, then reads signTimes to decide which icons stay visible. Both strings are read as a
 * digit from 0 to 7 whose bits 1, 2 and 4 select the first, second and third icon. Row views are
 * recycled through an HourViewHolder kept in the view's tag.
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
import com.jalsalio.icheck_there.activity.PersonAttendActivity;
import com.jalsalio.icheck_there.entity.AttendRecord;

import java.util.ArrayList;
import java.util.List;

public class HourListAdapter extends BaseAdapter
{
	private final String TAG = this.getClass().getSimpleName();
	/**
	 * These are the current record's strings, overwritten on every getView call, so they hold only
	 * the row bound last.
	 */
	private String time;
	private String lesson;
	private String hourSign = "";
	private String signTimes;

	private Context context;
	private Resources resources;
	private LayoutInflater inflater;
	private List items;

	/**
	 * The constructor caches the activity's Resources for the drawable lookups in getView, and a
	 * null list becomes an empty one.
	 */
	public HourListAdapter(PersonAttendActivity context, List items,
			String teacherId, String courseId)
	{
		super();
		this.context = context;
		 resources = this.context.getResources();
		 inflater = LayoutInflater.from(context);
		assignItems(items);
	}

	/**
	 * 赋予items一个list，如果为空则添加一个新的list
	 * 
	 * @param items
	 */
	private void assignItems(List items)
	{
		// The caller's list is kept by reference, or a new empty list replaces null, so getCount
		// never sees null.
		if (items == null)
			this.items = new ArrayList();
		else
			this.items = items;
	}

	/**
	 * 拿到AttendRecord结果
	 * 
	 * @param position
	 * @return
	 */
	public AttendRecord getRecord(int position)
	{
		// This throws for a position outside the list, or for an element that is not an
		// AttendRecord.
		return (AttendRecord) items.get(position);
	}

	/**
	 * 修改list。
	 * 
	 * @param items
	 */
	public void setItems(List items)
	{
		assignItems(items);
		// This makes the attached ListView query getCount and getView again for the new data.
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return getRecord(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The position serves as the id, so ids shift when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		HourViewHolder holder;
		// On the first use of a row view, it is inflated and its seven child views are looked up
		// once; later bindings take them from the tag.
		if (convertView == null)
		{
			holder = new HourViewHolder(this);
			convertView = inflater.inflate(R.layout.hour_list_item, null);

			holder.timeView = (TextView) convertView
					.findViewById(R.id.hour_tv_time);
			holder.hourView = (TextView) convertView
					.findViewById(R.id.hour_tv_hour);
			holder.leaveImage = (ImageView) convertView
					.findViewById(R.id.hour_img_leave);
			holder.statusLayout = (LinearLayout) convertView
					.findViewById(R.id.hour_ll_status);
			holder.firstStatusImage = (ImageView) convertView
					.findViewById(R.id.hour_img_first_status);
			holder.secondStatusImage = (ImageView) convertView
					.findViewById(R.id.hour_img_second_status);
			holder.thirdStatusImage = (ImageView) convertView
					.findViewById(R.id.hour_img_third_status);

			convertView.setTag(holder);
		} else
		{
			holder = (HourViewHolder) convertView.getTag();
		}

		AttendRecord record = getRecord(position);
		time = record.checkTime;
		lesson = record.courseHours;
		hourSign = record.signState;
		signTimes = record.signTimes;
		Log.i(TAG, "---------------lesson:" + lesson);
		Log.i(TAG, "---------------courseHourSign:" + hourSign);
		Log.i(TAG, "---------------signTimes:" + signTimes);

		// An empty or null signState shows the icon row with all three icons off and visible, and
		// the signTimes step below is skipped in this branch.
		if (TextUtils.isEmpty(hourSign))
		{
			Log.i(TAG, "---------------courseHourSign is null");
			// a recycled row may still show another lesson: back to the layout's three visible "off" icons
			holder.statusLayout.setVisibility(View.VISIBLE);
			holder.leaveImage.setVisibility(View.GONE);
			holder.firstStatusImage.setImageDrawable(resources
					.getDrawable(R.drawable.teather_courses_status_icon_off));
			holder.secondStatusImage.setImageDrawable(resources
					.getDrawable(R.drawable.teather_courses_status_icon_off));
			holder.thirdStatusImage.setImageDrawable(resources
					.getDrawable(R.drawable.teather_courses_status_icon_off));
			holder.firstStatusImage.setVisibility(View.VISIBLE);
			holder.secondStatusImage.setVisibility(View.VISIBLE);
			holder.thirdStatusImage.setVisibility(View.VISIBLE);
		} else
		{
			// The value "L" swaps the icon row for the single leave icon; signTimes still runs
			// below, but it only changes icons inside the hidden row.
			if (hourSign.equals("L"))
			{
				holder.statusLayout.setVisibility(View.GONE);
				holder.leaveImage.setVisibility(View.VISIBLE);
			} else
			{
				// Any other state restores the row and all three icons, since a recycled view may
				// still carry GONE or INVISIBLE from an earlier record.
				holder.statusLayout.setVisibility(View.VISIBLE);
				holder.leaveImage.setVisibility(View.GONE);
				holder.firstStatusImage.setVisibility(View.VISIBLE);
				holder.secondStatusImage.setVisibility(View.VISIBLE);
				holder.thirdStatusImage.setVisibility(View.VISIBLE);

				if (!TextUtils.isEmpty(hourSign))
				{
					// Digits map by bit: 1 lights the first icon, 2 the second and 4 the third, so
					// "5" (4+1) lights the first and third. A value outside "0" to "7" leaves the
					// drawables as they were.
					if (hourSign.equals("0"))
					{
						holder.firstStatusImage
								.setImageDrawable(resources
										.getDrawable(R.drawable.teather_courses_status_icon_off));
						holder.secondStatusImage
								.setImageDrawable(resources
										.getDrawable(R.drawable.teather_courses_status_icon_off));
						holder.thirdStatusImage
								.setImageDrawable(resources
										.getDrawable(R.drawable.teather_courses_status_icon_off));
					} else if (hourSign.equals("1"))
					{
						holder.firstStatusImage.setImageDrawable(resources
								.getDrawable(R.drawable.teather_courses_status_icon_on));
						holder.secondStatusImage
								.setImageDrawable(resources
										.getDrawable(R.drawable.teather_courses_status_icon_off));
						holder.thirdStatusImage
								.setImageDrawable(resources
										.getDrawable(R.drawable.teather_courses_status_icon_off));
					} else if (hourSign.equals("2"))
					{
						holder.firstStatusImage
								.setImageDrawable(resources
										.getDrawable(R.drawable.teather_courses_status_icon_off));
						holder.secondStatusImage.setImageDrawable(resources
								.getDrawable(R.drawable.teather_courses_status_icon_on));
						holder.thirdStatusImage
								.setImageDrawable(resources
										.getDrawable(R.drawable.teather_courses_status_icon_off));
					} else if (hourSign.equals("3"))
					{
						holder.firstStatusImage.setImageDrawable(resources
								.getDrawable(R.drawable.teather_courses_status_icon_on));
						holder.secondStatusImage.setImageDrawable(resources
								.getDrawable(R.drawable.teather_courses_status_icon_on));
						holder.thirdStatusImage
								.setImageDrawable(resources
										.getDrawable(R.drawable.teather_courses_status_icon_off));
					} else if (hourSign.equals("4"))
					{
						holder.firstStatusImage
								.setImageDrawable(resources
										.getDrawable(R.drawable.teather_courses_status_icon_off));
						holder.secondStatusImage
								.setImageDrawable(resources
										.getDrawable(R.drawable.teather_courses_status_icon_off));
						holder.thirdStatusImage.setImageDrawable(resources
								.getDrawable(R.drawable.teather_courses_status_icon_on));
					} else if (hourSign.equals("5"))
					{
						holder.firstStatusImage.setImageDrawable(resources
								.getDrawable(R.drawable.teather_courses_status_icon_on));
						holder.secondStatusImage
								.setImageDrawable(resources
										.getDrawable(R.drawable.teather_courses_status_icon_off));
						holder.thirdStatusImage.setImageDrawable(resources
								.getDrawable(R.drawable.teather_courses_status_icon_on));
					} else if (hourSign.equals("6"))
					{
						holder.firstStatusImage
								.setImageDrawable(resources
										.getDrawable(R.drawable.teather_courses_status_icon_off));
						holder.secondStatusImage.setImageDrawable(resources
								.getDrawable(R.drawable.teather_courses_status_icon_on));
						holder.thirdStatusImage.setImageDrawable(resources
								.getDrawable(R.drawable.teather_courses_status_icon_on));
					} else if (hourSign.equals("7"))
					{
						holder.firstStatusImage.setImageDrawable(resources
								.getDrawable(R.drawable.teather_courses_status_icon_on));
						holder.secondStatusImage.setImageDrawable(resources
								.getDrawable(R.drawable.teather_courses_status_icon_on));
						holder.thirdStatusImage.setImageDrawable(resources
								.getDrawable(R.drawable.teather_courses_status_icon_on));
					}
				}
			}
			// signTimes uses the same bit mapping for visibility: a set bit keeps its icon VISIBLE
			// and a clear bit makes it INVISIBLE, which still holds its space in the row. For
			// example, signState "3" with signTimes "5" shows the first icon on, hides the second
			// and shows the third off. A value outside "0" to "7" keeps the visibility set above.
			if (!TextUtils.isEmpty(signTimes))
			{
				if (signTimes.equals("0"))
				{

					holder.firstStatusImage.setVisibility(View.INVISIBLE);
					holder.secondStatusImage.setVisibility(View.INVISIBLE);
					holder.thirdStatusImage.setVisibility(View.INVISIBLE);
				} else if (signTimes.equals("1"))
				{
					holder.firstStatusImage.setVisibility(View.VISIBLE);
					holder.secondStatusImage.setVisibility(View.INVISIBLE);
					holder.thirdStatusImage.setVisibility(View.INVISIBLE);
				} else if (signTimes.equals("2"))
				{
					holder.firstStatusImage.setVisibility(View.INVISIBLE);
					holder.secondStatusImage.setVisibility(View.VISIBLE);
					holder.thirdStatusImage.setVisibility(View.INVISIBLE);
				} else if (signTimes.equals("3"))
				{
					holder.firstStatusImage.setVisibility(View.VISIBLE);
					holder.secondStatusImage.setVisibility(View.VISIBLE);
					holder.thirdStatusImage.setVisibility(View.INVISIBLE);
				} else if (signTimes.equals("4"))
				{
					holder.firstStatusImage.setVisibility(View.INVISIBLE);
					holder.secondStatusImage.setVisibility(View.INVISIBLE);
					holder.thirdStatusImage.setVisibility(View.VISIBLE);
				} else if (signTimes.equals("5"))
				{
					holder.firstStatusImage.setVisibility(View.VISIBLE);
					holder.secondStatusImage.setVisibility(View.INVISIBLE);
					holder.thirdStatusImage.setVisibility(View.VISIBLE);
				} else if (signTimes.equals("6"))
				{
					holder.firstStatusImage.setVisibility(View.INVISIBLE);
					holder.secondStatusImage.setVisibility(View.VISIBLE);
					holder.thirdStatusImage.setVisibility(View.VISIBLE);
				} else if (signTimes.equals("7"))
				{
					holder.firstStatusImage.setVisibility(View.VISIBLE);
					holder.secondStatusImage.setVisibility(View.VISIBLE);
					holder.thirdStatusImage.setVisibility(View.VISIBLE);
				}
			}
		}

		// Both branches set the time, and an empty lesson writes a single space, so a recycled row
		// never keeps the previous lesson's text.
		if (!TextUtils.isEmpty(lesson))
		{
			holder.timeView.setText(time);
			holder.hourView.setText(lesson);
		} else
		{
			holder.timeView.setText(time);
			holder.hourView.setText(" ");
		}
		return convertView;
	}
}
