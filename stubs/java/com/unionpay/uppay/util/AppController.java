// Stand-in for the UnionPay plugin's session holder and text helpers.
package com.unionpay.uppay.util;

import android.content.Context;

import com.unionpay.uppay.model.AppModel;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/** Holds the session of the running pay activity; the plugin runs one payment at a time. */
public class AppController {
    private static final AtomicInteger requests = new AtomicInteger();
    private static AppModel model;
    private static Context context;

    /** Starts a new session for the pay activity that is starting. */
    public static AppModel init(Context activity) {
        context = activity;
        model = new AppModel();
        return model;
    }

    public static AppModel getModel(Context ctx) {
        return model;
    }

    public static Context getContext() {
        return context;
    }

    public static String generateRequestId() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + requests.incrementAndGet();
    }

    /** "12.5" gives "12.50"; null stays null and text that is not a number is returned as it is. */
    public static String formatAmount(String amount) {
        if (isEmpty(amount)) return amount;
        try {
            return new BigDecimal(amount.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static String encodeText(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return text;
        }
    }

    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }

    /** "20240131235959" gives "2024-01-31 23:59:59"; other text is returned as it is. */
    public static String formatTime(String time) {
        try {
            Date date = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).parse(time);
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
        } catch (ParseException | NullPointerException e) {
            return time;
        }
    }
}
