/*
 * Reports the scroll position to a listener, measured against the child that getView last fetched.
 */
package com.welvador.aimeizhen.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its listener when the user reaches the top or the end of its child.
 */
public class MyScrollView extends ScrollView {

	private View view;
	private OnScrollListener onScrollListener;

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public View getView() {
		view = getChildAt(0);
		return view;
	}

	public void setOnScrollListener(OnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Nothing is reported until getView has been called, since only that method sets view.
		if (onScrollListener == null || view == null)
			return;
		// The end test comes first, so a child shorter than the view reports onBottom even at the
		// top. For example, a 2000-pixel child in an 800-pixel view reaches the end once t hits
		// 1200.
		if (t + getHeight() >= view.getMeasuredHeight())
			onScrollListener.onBottom();
		else if (t == 0)
			onScrollListener.onTop();
		else
			onScrollListener.onScroll();
	}

	public interface OnScrollListener {
		void onTop();

		void onScroll();

		void onBottom();
	}
}
