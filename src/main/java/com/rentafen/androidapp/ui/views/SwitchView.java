/*
 * Draws a pill-shaped track with a round knob; the on/off state lives only in switchOn, which
 * onDraw reads for the track colour and knob side. A click flips the state, redraws and notifies
 * the listener before the View click handling runs.
 */
package com.rentafen.androidapp.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.rentafen.androidapp.util.Util;

/**
 * 开关控件：点击切换开/关，并通知 OnSwitchChangeListener。
 * setSwitchStatus 只改变显示，不通知。
 */
public class SwitchView extends View {

	private static final int COLOR_ON = 0xff4caf50;
	private static final int COLOR_OFF = 0xffbdbdbd;
	private static final int COLOR_KNOB = 0xffffffff;

	private boolean switchOn = false;
	private OnSwitchChangeListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();

	public interface OnSwitchChangeListener {
		void onSwitchChanged(boolean on);
	}

	public SwitchView(Context context) {
		this(context, null);
	}

	public SwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Clickable, so a tap reaches performClick through View's own touch handling.
		setClickable(true);
	}

	public void setSwitchStatus(boolean on) {
		// Skips the redraw when the state is unchanged.
		if (switchOn != on) {
			switchOn = on;
			invalidate();
		}
	}

	public void setOnSwitchChangeListener(OnSwitchChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean performClick() {
		switchOn = !switchOn;
		invalidate();
		// The listener gets the new state, for example true after a click on a switch that was
		// off.
		if (listener != null) {
			listener.onSwitchChanged(switchOn);
		}
		// super.performClick runs any OnClickListener and returns whether one was called.
		return super.performClick();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Util.PX(52) by Util.PX(30) is used when the parent leaves the size open; resolveSize
		// keeps an exact size and caps the default at an AT_MOST limit.
		setMeasuredDimension(resolveSize(Util.PX(52), widthMeasureSpec),
				resolveSize(Util.PX(30), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth();
		float h = getHeight();
		// r is half the height, so corner radius r makes both ends of the track semicircles.
		float r = h / 2;
		// 轨道
		paint.setColor(switchOn ? COLOR_ON : COLOR_OFF);
		rect.set(0, 0, w, h);
		canvas.drawRoundRect(rect, r, r, paint);
		// 滑块：开在右，关在左
		paint.setColor(COLOR_KNOB);
		// The knob centre stays r from the end; its radius is Util.PX(3) less than r, which leaves
		// a rim of track around it.
		float knobX = switchOn ? w - r : r;
		canvas.drawCircle(knobX, r, r - Util.PX(3), paint);
	}
}
