/*
 * ViewPager whose swipe paging is off until setScanScroll(true) is called. When disabled, it
 * neither intercepts nor handles touches, so drags go to child views. setCurrentItem still changes
 * pages programmatically.
 */
package com.rentafen.androidapp.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {
	/**
	 * Starts false, so a freshly created pager cannot be swiped.
	 */
	private boolean scrollEnabled = false;
	
	public NoScrollViewPager(Context context) {
		super(context);
	}
	
	public NoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * 设置滚动
	 * @param scrollEnabled true - 可以滚动
	 */
	public void setScanScroll(boolean scrollEnabled) {
		this.scrollEnabled = scrollEnabled;
	}
	
	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
	}
	
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Returning false while disabled means the pager reports the touch as unhandled instead of
		// dragging pages.
		return scrollEnabled ? super.onTouchEvent(ev) : false;
	}
	
	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(item, smoothScroll);
	}
	
	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(item);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Not intercepting while disabled lets children receive the whole gesture.
		return scrollEnabled ? super.onInterceptTouchEvent(ev) : false;
	}
}
