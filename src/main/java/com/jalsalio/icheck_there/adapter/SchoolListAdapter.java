/*
 * Shows a list of CharSequence items, one per row of R.layout.select_school_listview_item, each
 * with a name and an arrow whose visibility the constructor flag fixes for every row.
 */
package com.jalsalio.icheck_there.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsalio.icheck_there.R;

import java.util.List;

/**
 * <p>Title:SchoolListAdapter</p>
 */

public class SchoolListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List items;
	private boolean hideArrow;

	/**
	 * The list is kept as given with no null substitute, so a null list fails in getCount, and
	 * each element must be a CharSequence for the cast in getView.
	 */
	public SchoolListAdapter(Context context, List items, boolean hideArrow) {
		super();
		this.context = context;
		this.items = items;
		this.hideArrow = hideArrow;

		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SchoolViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.select_school_listview_item,
					null);
			holder = new SchoolViewHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.select_school_tv_name);
			holder.arrowView = (ImageView) convertView
					.findViewById(R.id.select_school_img_arrow);

			convertView.setTag(holder);
		} else {
			holder = (SchoolViewHolder) convertView.getTag();
		}
		holder.nameView.setText((CharSequence) items.get(position));
		
		// This runs on every binding, so recycled rows follow the flag; INVISIBLE rather than GONE
		// keeps the arrow's space in the row.
		if (hideArrow) {
			holder.arrowView.setVisibility(View.INVISIBLE);
		} else {
			holder.arrowView.setVisibility(View.VISIBLE);
		}
		return convertView;

	}
}
