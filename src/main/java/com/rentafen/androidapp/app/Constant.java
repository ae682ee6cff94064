/*
 * Shared constants for the app: state codes, folder paths, activity request codes, intent and
 * extra keys, server error codes as strings, and paging and payment settings. They are
 * compile-time constants, so their values are inlined into the classes that use them.
 */
package com.rentafen.androidapp.app;

public class Constant {
    // Profile 状态
    public static final int PROFILE_IDLE = 0; // 空状态 - 用于首次安装
    public static final int PROFILE_OK = 1; // 已完成 Profile 步骤
    // App 状态
    public static final  int STATUS_IDLE = 0; // 初始动画等空状态 - 用于 App 启动时
    public static final int STATUS_REGISTED = 1; // 注册过
    public static final int STATUS_LOGIN = 2; // 已经登录 OK 可以使用大部份功能
    // App 文件夹
    public static final String FOLDER_ROOT = "/rentafen";
    public static final String FOLDER_IMAGE_CROP = "/crop";
    // Request Code
    public static final int PHOTOHRAPH = 101;// 照相机
    public static final int PHOTOZOOM = 102; // 相册
    public static final int PHOTORESOULT = 103;// 结果
    // Intent Action and Key
    public static final String INTENT_ACTION_IS_BAD_TOKEN = "INTENT_ACTION_IS_BAD_TOKEN";
    public static final String KEY_IS_BACKKEY_PRESS = "KEY_IS_BACKKEY_PRESS";
    public static final String INTENT_ACTION_BUY = "INTENT_ACTION_BUY";
    public static final String KEY_LOCK_PASSWORD = "KEY_LOCK_PASSWORD";
    public static final String KEY_TRADE_RECORD = "KEY_TRADE_RECORD";
    public static final String KEY_PHONE_NUMBER = "KEY_PHONE_NUMBER";
    /**
     * This holds the same string as INTENT_ACTION_BUY, so an intent with either action matches
     * filters for both.
     */
    public static final String INTENT_ACTION_PAYMENT = "INTENT_ACTION_BUY";
    // 协议
    public static final String KEY_ARTICLE_ID = "KEY_ARTICLE_ID";
    public static final String KEY_HTML_TITIE = "KEY_HTML_TITIE";
    public static final String KEY_HTML_CONTENT = "KEY_HTML_CONTENT";
    // 错误码 - ERROR_CODE
    public static final String ERRCODE_SUCCESS = "0"; // 成功响应 - Success
    public static final String ERRCODE_BAD_TAKEN = "5001";// 令牌失效 - 需要重新登录
    public static final String ERRCODE_BALANCE_LOW = "5002"; // 购买失败 - 余额不足
    public static final int RETRY = 3;

    public static final String KEY_AUTHCODE  = "KEY_AUTHCODE";
    public static final String KEY_AD_ID  = "KEY_AD_ID";
    public static final String KEY_PRODUCT  = "KEY_PRODUCT";
    public static final String KEY_CLASS_ID  = "KEY_CLASS_ID";
    public static final String KEY_CLASS_NAME  = "KEY_CLASS_NAME";

    public static final  int PAGE_SIZE = 10;
    public final static String DEVICE_TYPE_ANDROID = "3";//"3" 表示 Android
    public static final String PAY_MODE = "00";
    public static final int ARGOT_NAME = 0;
    public static final int ARGOT_MOBILE = 1;
    /**
     * 5*60 evaluates to 300.
     */
    public static final int LOCK_PASSWORD_CLEAR_TIME = 5*60;//5分钟
    public static final int LOCK_PASSWORD_MIN = 6 ;
    public static final String SELETYPE_SHORT = "1" ;
    public static final String SELETYPE_LONG = "2" ;
    public static final String SAFE_1R = "1R" ;
    public static final String SAFE_2R = "2R" ;
    public static final String SAFE_3R = "3R" ;
}
