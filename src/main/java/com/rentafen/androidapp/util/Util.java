/*
 * Static helpers used across the app. They cover dip conversion through the App singleton, toasts
 * on a background thread, phone and email format checks, money string formatting, a purchase
 * dialog and a profile completeness check. The image helpers form a chain. cropImageWithUriByType
 * gets a fresh output path from createCropFile, starts a crop activity that writes there, and
 * returns that path. getBitmapFromUri can read a file URI back into a Bitmap, and bitmapToBase64
 * and base64ToBitmap convert images to and from text. No method keeps state between calls.
 */
package com.rentafen.androidapp.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Base64;

import com.rentafen.androidapp.app.App;
import com.rentafen.androidapp.business.userinfo.MyInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ToastTask;
import unnamed.SimpleDismissListener;

/**
 * 工具类
 *
 */
public class Util {
    /**
     * 把 dip 值转换为像素
     *
     * @param dip dip 值
     * @return 像素值
     */
    public static int PX(float dip) {
        // The context comes from the App singleton, so callers need no Context. The int cast drops
        // any fraction, so 1.7 px becomes 1.
        return (int) UnitTransformUtil.dip2px(App.getInstance(), dip);
    }

    /**
     * Show toast in other thread
     */
    public static void showToast(String message) {
        // Each call starts a new thread that runs a ToastTask built from the app context and the
        // message.
        new Thread(new ToastTask(App.getInstance(), message)).start();
    }

    /**
     * 验证手机格式
     */
    public static boolean isCellphone(String str) {
        boolean matches = true;
        // Null or empty input is rejected before any pattern is compiled.
        if (str == null || str.length() == 0) {
            return false;
        } else {
            // The whole string must match one of five patterns: an optional +86 prefix, then 11
            // characters starting 13, 14, 15, 17 or 18. For example, "+8613812345678" matches the
            // first pattern. In the 15 pattern the third character may be anything except 4.
            matches = Pattern.compile("(\\+86)?13[0-9]{1}[0-9]{8}", Pattern.CASE_INSENSITIVE).matcher(str).matches()
                    || Pattern.compile("(\\+86)?15[^4]{1}[0-9]{8}", Pattern.CASE_INSENSITIVE).matcher(str).matches()
                    || Pattern.compile("(\\+86)?18[0-9]{1}[0-9]{8}", Pattern.CASE_INSENSITIVE).matcher(str).matches()
                    || Pattern.compile("(\\+86)?14[0-9]{1}[0-9]{8}", Pattern.CASE_INSENSITIVE).matcher(str).matches()
                    || Pattern.compile("(\\+86)?17[0-9]{1}[0-9]{8}", Pattern.CASE_INSENSITIVE).matcher(str).matches();
        }
        return matches;
    }

    /**
     * 邮箱格式验证
     */
    public static boolean isEmail(String email) {
        String str = "^([a-zA-Z0-9]*[-_]?[a-zA-Z0-9]+)*@([a-zA-Z0-9]*[-_]?[a-zA-Z0-9]+)+[\\.][A-Za-z]{2,3}([\\.][A-Za-z]{2})?$";
        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(email);
        return m.matches();
    }

    /**
     * 把金额字符串转换为整数，去除小数部分。
     *
     * @param s 金额
     * @return 去除小数部分后的金额，空时为 "0"
     */
    public static String convertYuan(String s) {
        // The string is parsed as a double and cast to int, so the fraction is cut toward zero:
        // "12.99" gives "12" and "-3.5" gives "-3". Non-numeric text makes Double.valueOf throw
        // NumberFormatException.
        if (s == null || s.length() <= 0) {
            return "0";
        } else {
            return String.valueOf((int) Double.valueOf(s).doubleValue());
        }
    }

    public static void showBuyResult(Context context, String data) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setMessage("购买成功，请在我的资产里查看详情");
        dialog.setPositiveButton("确定", new SimpleDismissListener());
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Null and non-positive values give "0". Any other value is printed by String.format with two
     * decimals in the default locale, so 3.456 gives "3.46".
     */
    public static String formatMony(Double m) {
        if (m != null) {
            if (m <= 0) {
                return "0";
            }
            BigDecimal bigMony = new BigDecimal(m);
            double d = bigMony.doubleValue();
            return String.format("%.2f", d);
        } else {
            return "0";
        }
    }

    /**
     * DecimalFormat ",###" groups thousands and keeps no fraction, rounding half-even, so
     * "1234567.8" becomes "1,234,568". Null or empty input gives "0".
     */
    public static String formatDisplayMony(String display) {
        if (display != null && display.length() > 0) {
            double mony = Double.valueOf(display).doubleValue();
            DecimalFormat df = new DecimalFormat(",###");
            return df.format(mony).toString();
        } else {
            return "0";
        }
    }

    /**
     * 检查用户的个人信息，是否完善
     */
    public static boolean checkProfile(MyInfo myInfo) {
        // Real name and ID number must both be non-empty. Then at least one payout method is
        // needed: a non-empty alipay value, or all three bank fields. For example, name and ID set
        // with empty alipay and an empty bank address gives false. myInfo is dereferenced at once,
        // so it must not be null.
        if (myInfo.realName == null || myInfo.realName.length() == 0 || myInfo.IDNumber == null || myInfo.IDNumber.length() == 0) {
            return false;
        } else {
            boolean hasAlipay = false, hasBank = false;
            if (myInfo.alipay != null && myInfo.alipay.length() > 0) {
                hasAlipay = true;
            }
            if (!empty(myInfo.bankname) && !empty(myInfo.bankaddress) && !empty(myInfo.bankNo)) {
                hasBank = true;
            }
            if (hasAlipay || hasBank) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Only null and zero length count as empty; a string of spaces does not.
     */
    public static boolean empty(String s) {
        return s == null || s.length() <= 0;
    }

    /**
     * 裁剪图片
     */
    public static String cropImageWithUriByType(Fragment fragment, Uri uri, int type) {
        // With no output file available, this returns null and starts nothing. Otherwise the crop
        // activity is asked for a 300x300 JPEG written to that file. The type argument becomes the
        // request code the fragment gets back in onActivityResult. Because return-data is false,
        // the image is meant to be found at the returned path, not in the result Intent.
        File file = createCropFile();
        if (file != null) {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "false");
            intent.putExtra("aspectX", 300);
            intent.putExtra("aspectY", 300);
            intent.putExtra("outputX", 300);
            intent.putExtra("outputY", 300);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            intent.putExtra("scale", true);
            intent.putExtra("scaleUpIfNeeded", true);
            intent.putExtra("return-data", false);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true);
            fragment.startActivityForResult(intent, type);
            return file.getPath();
        } else {
            return null;
        }
    }


    /**
     * Only the path is built here; the image file itself is not created. When SDCardUtil reports
     * external storage as unavailable, null is returned and no directories are touched.
     */
    private static File createCropFile() {
        // 1. 判断SDCard是否可用，可用 > 2)不可用>X

        if (SDCardUtil.isEnable()) {
            // 2. 建立anjuke文件夹
            File path = Environment.getExternalStorageDirectory();
            File dir = new File(path.getPath() + "/rentafen");
            if (!dir.exists()) {
                dir.mkdir();
            }
            File cropDir = new File(dir.getPath() + "/crop");
            if (!cropDir.exists()) {
                cropDir.mkdir();
            }
            // 3. 建立一个图片名：crop_当前毫秒数.jpg
            File img = new File(cropDir.getPath() + "/crop_"
                    + System.currentTimeMillis() + ".jpg");
            // The name carries the current time in milliseconds, for example crop_1234567890.jpg
            // under rentafen/crop.
            return img;
        } else {
            return null;
        }
    }

    /**
     * 根据URI获取Bitmap对象
     */
    public static Bitmap getBitmapFromUri(Context context, Uri uri) {
        // The URI path is treated as a filesystem path, which suits file URIs such as the one
        // built in cropImageWithUriByType. When no file exists there, null is returned without
        // decoding.
        File file = new File(uri.getPath());
        if (file.exists()) {
            return BitmapFactory.decodeFile(uri.getPath());
        } else {
            return null;
        }
    }

    /**
     * 转base64
     */
    public static String bitmapToBase64(Bitmap bitmap) {

        // A null bitmap yields null. So does an IOException, because result is set only after the
        // stream is closed.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // JPEG at quality 100 is lossy, so decoding the text does not give back the exact
                // pixels.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                // Closing a ByteArrayOutputStream has no effect on its buffer, so toByteArray
                // still works on the next line.
                baos.flush();
                baos.close();

                // NO_WRAP is not set, so long output contains line breaks.
                result = Base64.encodeToString(baos.toByteArray(), Base64.NO_PADDING);
                // Any "=" left is removed, and each adjacent "+/" pair becomes "-*"; a lone + or /
                // is kept.
                result = result.replace("=", "");
                result = result.replace("+/", "-*");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 转Bitmap
     */
    public static Bitmap base64ToBitmap(String base64) {

        // Decoding uses DEFAULT flags. BitmapFactory returns null when the bytes are not an image.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
