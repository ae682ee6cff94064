/*
 * Converts sizes between dip and pixels by screen density, and money between cents and whole-yuan
 * strings.
 */
package com.rentafen.androidapp.util;

import android.content.Context;
import android.text.TextUtils;

import java.math.BigDecimal;

public class UnitTransformUtil {
	
	
	public static float dip2px(Context context, float dipValue) { 
        final float scale = context.getResources().getDisplayMetrics().density; 
        return dipValue * scale + 0.5f; 
	} 

	public static int px2dip(Context context, float pxValue) { 
	        final float scale = context.getResources().getDisplayMetrics().density; 
	        // Adding 0.5 before the cast rounds to the nearest value: 46px at density 3 is 15.33 +
	        // 0.5, which gives 15.
	        return (int) (pxValue / scale + 0.5f); 
	} 
	
	
	/**
	 * 把分转为元(带逗号分隔符)
	 * @param cent
	 * @return
	 */
	public static String cent2unit(Long cent) {
		if(cent == null){
			return "0";
		}else{
			// 12345 cents is 123.45, which rounds half-up to "123"; 1234567 gives "12,346", with
			// grouping from the default locale.
			return String.format("%,.0f", new BigDecimal(cent).divide(new BigDecimal(100), 0, BigDecimal.ROUND_HALF_UP).doubleValue());
		}
		
	}
	
	
	public static long unit2cent(String unit){
		if(TextUtils.isEmpty(unit)){
			return 0;
		}else{
			// Fractional cents are cut off, so "12.345" becomes 1234; text that is not a number
			// throws NumberFormatException.
			return new BigDecimal(unit).multiply(new BigDecimal(100)).longValue();
		}
	}


	
	
	
}
