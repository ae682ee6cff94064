// Stand-in for the UnionPay plugin's device facts.
package com.unionpay.uppay.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class DeviceInfo {
    public static String getMobilePlatformVersion() {
        return Build.VERSION.RELEASE;
    }

    /** The device id the plugin reports; the Android id stands in for the IMEI. */
    public static String getIMEI(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static int dip2px(Context context, int dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
