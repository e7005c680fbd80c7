/*
 * ListView with a pull-down header. Drags at the top of the list grow the header at a damped rate,
 * and releasing it past pullThreshold starts a refresh and calls the OnLoadListener; a Scroller
 * then animates the header back. The list registers itself as its own scroll listener, forwards
 * events to the listener set by callers, and notifies an OnXListScrollListener while the header
 * moves. stopRefresh ends the refresh and collapses the header.
 */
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

	/**
	 * -1 means there is no previous touch position; onTouchEvent reseeds it from the next event.
	 */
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
	/**
	 * 0 marks the running Scroller animation as a header-height animation, which is the only stage
	 * computeScroll applies.
	 */
	private int scrollStage;
	private boolean enabledFlag = true;
	private int headerOffset;

	public XListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	public XListView(Context context) {
		super(context);
		initView(context);
	}

	private void updateHeaderHeight(float delta) {
		headerView.setVisiableHeight((int) delta
				+ headerView.getVisiableHeight());

		// While not refreshing, the header state follows the height: 1 above pullThreshold, 0 at
		// or below it.
		if ((pullEnabled) && (!refreshing)) {
			if (headerView.getVisiableHeight() > pullThreshold)
				headerView.setState(1);
			else
				headerView.setState(0);
		}
		// Keeps the list pinned to its first row while the header grows.
		setSelection(0);
	}

	private void initView(Context context) {
		this.scroller = new Scroller(context, new DecelerateInterpolator());
		super.setOnScrollListener(this);
		this.headerView = new XListViewHeader(context);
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
		int height = headerView.getVisiableHeight();
		if (height == 0)
			return;
		// A refreshing header already at or under the threshold stays where it is.
		if ((refreshing) && (height <= this.pullThreshold))
			return;
		// 正在刷新时回弹到刷新高度，否则完全收起
		int finalHeight = 0;
		if ((refreshing) && (height > this.pullThreshold))
			finalHeight = this.pullThreshold;
		this.scrollStage = 0;
		// Example: with height 150, threshold 100 and refreshing, it scrolls from 150 by -50 to
		// 100 over 400 ms; when not refreshing, it scrolls by -150 to 0.
		this.scroller.startScroll(0, height, 0, finalHeight - height, 400);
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
			((OnXListScrollListener) this.scrollListener).onXScrolling(this);
	}

	public void computeScroll() {
		if (this.scroller.computeScrollOffset()) {
			// Each frame copies the scroller's current y into the header height until the
			// animation ends.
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

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.totalItemCount = totalItemCount;
		if (scrollListener != null)
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount);
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null)
			scrollListener.onScrollStateChanged(view, scrollState);
	}

	public boolean onTouchEvent(MotionEvent event) {
		if (this.lastY == -1.0F)
			this.lastY = event.getRawY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.lastY = event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = event.getRawY() - this.lastY;
			this.lastY = event.getRawY();
			if ((getFirstVisiblePosition() == 0)
					&& ((this.headerView.getVisiableHeight() > 0) || (deltaY > 0.0F))) {
				// The header grows by the drag distance divided by 1.8, so a 90-pixel drag adds 50
				// pixels.
				updateHeaderHeight(deltaY / 1.8F);
				invokeScrollCallback();
			}
			break;
		// Up, cancel and every other action end the gesture. At the top of the list, a
		// pull-enabled header taller than pullThreshold sets state 2 and starts the refresh before
		// the header is reset.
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

	public void setAdapter(ListAdapter adapter) {
		if (!(this.adapterSet))
			this.adapterSet = true;
		super.setAdapter(adapter);
	}

	/**
	 * Stores the caller's listener instead of replacing this view, which initView registered as
	 * the real listener, so onScroll can forward to it.
	 */
	public void setOnScrollListener(
			AbsListView.OnScrollListener listener) {
		this.scrollListener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		this.pullEnabled = enable;
		if (!(this.pullEnabled)) {
			// INVISIBLE hides the header content but keeps its layout space.
			this.headerContent.setVisibility(View.INVISIBLE);
		} else {
			this.headerContent.setVisibility(View.VISIBLE);
		}
	}

	public void setRefreshTime(String time) {
		this.headerTime.setText(time);
	}

	public void setXListViewListener(OnLoadListener listener) {
		this.refreshListener = listener;
	}
}
