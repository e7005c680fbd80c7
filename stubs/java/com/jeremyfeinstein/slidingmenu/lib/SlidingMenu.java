// Stand-in for SlidingMenu com.jeremyfeinstein.slidingmenu.lib.SlidingMenu: a right drag on the content slides it off and opens the behind view.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SlidingMenu extends FrameLayout {
	/** The menu lies on the left; the only mode here. */
	public static final int LEFT = 0;

	public interface OnOpenedListener {
		void onOpened();
	}

	private final FrameLayout behind, above;
	private final List<View> ignored = new ArrayList<View>();
	private final int slop;
	private OnOpenedListener openedListener;
	private int behindOffset;
	private float downX, downY;
	private boolean dragging, skip;

	public SlidingMenu(Context context) {
		super(context);
		slop = ViewConfiguration.get(context).getScaledTouchSlop();
		behind = new FrameLayout(context);
		above = new FrameLayout(context);
		behind.setVisibility(INVISIBLE);
		addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMenu(View v, ViewGroup.LayoutParams params) {
		behind.removeAllViews();
		behind.addView(v, params);
	}

	public void setContent(View v, ViewGroup.LayoutParams params) {
		above.removeAllViews();
		above.addView(v, params);
	}

	public void setOnOpenedListener(OnOpenedListener l) {
		openedListener = l;
	}

	/** Width of the content still showing when the menu is open. */
	public void setBehindOffset(int offset) {
		behindOffset = offset;
	}

	/**
	 * The mode is ignored and the menu always opens from the left, while the library's SlidingMenu
	 * also accepts RIGHT and LEFT_RIGHT.
	 */
	public void setMode(int mode) {
	}

	/** Drags start anywhere on the content (the app uses 1, full screen). */
	public void setTouchModeAbove(int mode) {
	}

	/**
	 * No shadow is drawn, whereas the library draws a shadow of this width along the content's
	 * edge.
	 */
	public void setShadowWidth(int width) {
	}

	/**
	 * No fade is applied, whereas the library fades the menu in as it opens.
	 */
	public void setFadeDegree(float degree) {
	}

	/** Gives the view's horizontal swipes back to the menu. */
	public void removeIgnoredView(View v) {
		ignored.remove(v);
	}

	/** The view keeps its own horizontal swipes: no drag starts inside it. */
	public void addIgnoredView(View v) {
		if (!ignored.contains(v))
			ignored.add(v);
	}

	public boolean isMenuShowing() {
		return above.getTranslationX() > 0;
	}

	public void showContent() {
		slide(0);
	}

	private void slide(float x) {
		above.setTranslationX(x);
		behind.setVisibility(x > 0 ? VISIBLE : INVISIBLE);
	}

	private boolean inIgnored(MotionEvent ev) {
		int[] m = new int[2], l = new int[2];
		getLocationOnScreen(m);
		for (View v : ignored) {
			v.getLocationOnScreen(l);
			float x = ev.getX() + m[0] - l[0], y = ev.getY() + m[1] - l[1];
			if (v.isShown() && x >= 0 && y >= 0 && x < v.getWidth() && y < v.getHeight())
				return true;
		}
		return false;
	}

	private boolean track(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			dragging = false;
			skip = isMenuShowing() || inIgnored(ev);
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - downX, dy = Math.abs(ev.getY() - downY);
			if (!dragging && !skip) {
				if (dy > slop && dy > dx)
					skip = true;
				else if (dx > slop)
					dragging = true;
			}
			if (dragging)
				slide(Math.max(0, dx));
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!dragging)
				break;
			dragging = false;
			int openX = getWidth() - behindOffset;
			if (above.getTranslationX() > openX / 3) {
				slide(openX);
				if (openedListener != null)
					openedListener.onOpened();
			} else
				slide(0);
			return true;
		}
		return dragging;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return track(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return track(ev) || !skip;
	}
}
