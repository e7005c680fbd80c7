/*
 * Pull-to-refresh header. Its owner grows it through setVisiableHeight while the user drags, and
 * switches the hint and spinner with setState. The header takes the dragged height, clamped at
 * zero, and changes its text only when the state actually changes.
 */
package com.jalsalio.icheck_there.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalsalio.icheck_there.R;

/**
 * 下拉刷新头部，状态：0 下拉刷新，1 松开刷新，2 正在刷新
 */
public class XListViewHeader extends LinearLayout {
	private LinearLayout container;
	private ProgressBar progressBar;
	private TextView hintText;
	private int state = 0;

	public XListViewHeader(Context context) {
		super(context);
		// 初始高度为0，由XListView下拉时设置
		container = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.xlistview_header, null);
		addView(container, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 0));
		// findViewById on this view searches the container that was just added, so these lookups
		// must come after addView.
		progressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);
		hintText = (TextView) findViewById(R.id.xlistview_header_hint);
	}

	public void setState(int state) {
		// Repeated calls with the same state during a drag leave the text and spinner alone.
		if (state == this.state)
			return;
		progressBar.setVisibility(state == 2 ? View.VISIBLE : View.INVISIBLE);
		// Any state other than 0 or 1 shows the loading text; only state 2 shows the spinner.
		hintText.setText(state == 0 ? "下拉刷新" : state == 1 ? "松开刷新数据" : "正在加载...");
		this.state = state;
	}

	public void setVisiableHeight(int height) {
		// 收起时高度可能为负
		if (height < 0)
			height = 0;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) container.getLayoutParams();
		lp.height = height;
		container.setLayoutParams(lp);
	}

	public int getVisiableHeight() {
		// Returns the height last set, which is 0 before any drag.
		return container.getLayoutParams().height;
	}
}
