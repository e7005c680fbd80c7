package com.jalsalio.icheck_there.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.jalsalio.icheck_there.R;

public class XListView extends ListView implements OnScrollListener {

	private float lastY = -1;
	public Scroller scroller;
	public boolean pullEnabled = true;
	public boolean refreshing = false;
	public XListViewHeader headerView;
	RelativeLayout headerContent;
	int pullThreshold;
	private TextView headerTime;
	private int totalItemCount;
	private OnScrollListener scrollListener;
	private OnLoadListener refreshListener;
	private boolean adapterSet = false;
	private int scrollStage;
	private boolean enabledFlag = true;
	private int headerOffset;

	public XListView(Context paramContext, AttributeSet paramAttributeSet,
			int paramInt) {
		super(paramContext, paramAttributeSet, paramInt);
		initView(paramContext);
	}

	public XListView(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		initView(paramContext);
	}
	
	public XListView(Context paramContext) {
		super(paramContext);
		initView(paramContext);
	}

	private void updateHeaderHeight(float delta) {
		headerView.setVisiableHeight((int) delta
				+ headerView.getVisiableHeight());

		if ((pullEnabled) && (!refreshing)) {
			if (headerView.getVisiableHeight() > pullThreshold)
				headerView.setState(1);
			else
				headerView.setState(0);
		}
		setSelection(0);
	}

	private void initView(Context paramContext) {
		this.scroller = new Scroller(paramContext, new DecelerateInterpolator());
		super.setOnScrollListener(this);
		this.headerView = new XListViewHeader(paramContext);
		this.headerContent = ((RelativeLayout) this.headerView
				.findViewById(R.id.xlistview_header_content));
		this.headerTime = ((TextView) this.headerView
				.findViewById(R.id.xlistview_header_time));
		addHeaderView(headerView);
		headerView
				.getViewTreeObserver()
				.addOnGlobalLayoutListener(
						new GlobalLayoutHeightListener(this));

	}

	private void resetHeaderHeight() {
		int i = headerView.getVisiableHeight();
		if (i == 0)
			return;
		if ((refreshing) && (i <= this.pullThreshold))
			return;
		// 正在刷新时回弹到刷新高度，否则完全收起
		int j = 0;
		if ((refreshing) && (i > this.pullThreshold))
			j = this.pullThreshold;
		this.scrollStage = 0;
		this.scroller.startScroll(0, i, 0, j - i, 400);
		invalidate();
	}

	public void stopRefresh() {
		if (refreshing) {
			refreshing = false;
			resetHeaderHeight();
		}
	}

	public void invokeScrollCallback() {
		if ((this.scrollListener instanceof OnXListScrollListener))
			((OnXListScrollListener) this.scrollListener).attachHeaderView(this);
	}

	public void computeScroll() {
		if (this.scroller.computeScrollOffset()) {
			if (this.scrollStage == 0)
				this.headerView.setVisiableHeight(this.scroller.getCurrY());
			postInvalidate();
			invokeScrollCallback();
		}
		super.computeScroll();
	}

	public int getComputedScrollY() {
		return computeVerticalScrollOffset() - this.headerOffset;
	}

	public void onScroll(AbsListView paramAbsListView, int paramInt1,
			int paramInt2, int paramInt3) {
		this.totalItemCount = paramInt3;
		if (scrollListener != null)
			scrollListener.onScroll(paramAbsListView, paramInt1, paramInt2,
					paramInt3);
	}

	public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt) {
		if (scrollListener != null)
			scrollListener.onScrollStateChanged(paramAbsListView, paramInt);
	}

	public boolean onTouchEvent(MotionEvent event) {
		if (this.lastY == -1.0F)
			this.lastY = event.getRawY();
		switch (event.getAction()) {
		case 0:
			this.lastY = event.getRawY();
			break;
		case 2:
			float f = event.getRawY() - this.lastY;
			this.lastY = event.getRawY();
			if ((getFirstVisiblePosition() == 0)
					&& ((this.headerView.getVisiableHeight() > 0) || (f > 0.0F))) {
				updateHeaderHeight(f / 1.8F);
				invokeScrollCallback();
			}
			break;
		default:
			this.lastY = (-1.0F);
			if (getFirstVisiblePosition() == 0) {
				if ((this.pullEnabled)
						&& (this.headerView.getVisiableHeight() > this.pullThreshold)) {
					this.refreshing = true;
					this.headerView.setState(2);
					if (this.refreshListener != null)
						this.refreshListener.onLoad();
				}
				resetHeaderHeight();
			}
		}
		return super.onTouchEvent(event);
	}

	public void setAdapter(ListAdapter paramListAdapter) {
		if (!(this.adapterSet))
			this.adapterSet = true;
		super.setAdapter(paramListAdapter);
	}

	public void setOnScrollListener(
			AbsListView.OnScrollListener paramOnScrollListener) {
		this.scrollListener = paramOnScrollListener;
	}

	public void setPullRefreshEnable(boolean paramBoolean) {
		this.pullEnabled = paramBoolean;
		if (!(this.pullEnabled)) {
			this.headerContent.setVisibility(View.INVISIBLE);
		} else {
			this.headerContent.setVisibility(View.VISIBLE);
		}
	}

	public void setRefreshTime(String paramString) {
		this.headerTime.setText(paramString);
	}

	public void setXListViewListener(OnLoadListener paramOnLoadListener) {
		this.refreshListener = paramOnLoadListener;
	}
}
