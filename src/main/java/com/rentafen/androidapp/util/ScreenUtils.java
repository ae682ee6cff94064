/*
 * Returns a two-element array with the default display's width at index 0 and its height at index
 * 1, in pixels.
 */
package com.rentafen.androidapp.util;

import android.content.Context;
import android.view.WindowManager;

public class ScreenUtils {

	/**
	 * 获取屏幕宽高 [宽, 高]
	 */
	public static int[] getScreenDispaly(Context context) {
		int[] WH = new int[2];
		WindowManager wManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		WH[0] = wManager.getDefaultDisplay().getWidth();
		WH[1] = wManager.getDefaultDisplay().getHeight();
		return WH;
	}

}
