/*
 * Keeps the signed-in user's session, profile, lock-screen settings and push registration id in
 * one private SharedPreferences file named by the constructor. Every setter writes through a
 * single shared editor and commits at once, so the value is on disk when the setter returns.
 * Getters read straight from the preferences and fall back to a fixed default. setUserInfo and
 * getUserInfo map MyInfo fields to keys one to one, and the icon and balance keys can also be
 * reached through their own accessors. clearUser removes every key this class writes except the
 * push registration id.
 */
package com.rentafen.androidapp.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.rentafen.androidapp.app.Constant;
import com.rentafen.androidapp.business.userinfo.MyInfo;

public class UserDataUtil {

	// 缓存文件
	private SharedPreferences preferences;

	// 用于向缓存文件中写入数据
	private SharedPreferences.Editor editor;

	// 用户信息 的 标识用key
	private final static String statusKey = "key_status";
	/**
	 * These strings are the names the values are stored under on disk, so changing one means data
	 * saved under the old name is no longer found.
	 */
	private final static String accessTokenKey = "key_access_token";
	private final static String expiresInKey = "key_expires_in";
	private final static String userIdKey = "key_user_id";
	private final static String userNameKey = "key_user_name";
	private final static String userMobileKey = "key_user_mobile";
	private final static String userIconKey = "key_user_icon";
	private final static String userRealNameKey = "key_user_realname";
	private final static String userNickNameKey = "key_user_nickname";
	private final static String userBalanceKey = "key_user_balance";
	private final static String userIdCardKey = "key_user_idcard";
	private final static String userAlipayKey = "key_user_alipay";
	private final static String userBankNameKey = "key_user_bank_name";
	private final static String userBankOpenKey = "key_user_bank_open";
	private final static String userBankAccountKey = "key_user_bank_account";
	private final static String lockOnOffKey = "key_lock_onoff";
	private final static String lockPasswordKey = "key_lock_password";
	private final static String profileStatusKey = "key_prifile_status";
	/**
	 * clearUser does not remove this key, so the registration id survives a logout.
	 */
	private final static String jpushRegistrationIdKey = "key_jpush_registration_id";

	/**
	 * @param context
	 * @param fileName
	 *            文件名
	 */
	public UserDataUtil(Context context, String fileName) {
		// Instances built with the same file name share the same stored data.
		preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		// One editor serves every method, and each write method commits its own changes before it
		// returns.
		editor = preferences.edit();
	}
	
	
	/**
	 * 清空user
	 */
	public void clearUser() {
		// All removals are batched on the editor and take effect together in the single commit at
		// the end.
		editor.remove(statusKey);
		editor.remove(accessTokenKey);
		editor.remove(expiresInKey);
		editor.remove(userIdKey);
		editor.remove(userNameKey);
		editor.remove(userMobileKey);
		editor.remove(userIconKey);
		editor.remove(userRealNameKey);
		editor.remove(userNickNameKey);
		editor.remove(userBalanceKey);
		editor.remove(userIdCardKey);
		editor.remove(userAlipayKey);
		editor.remove(userBankNameKey);
		editor.remove(userBankOpenKey);
		editor.remove(userBankAccountKey);
		editor.remove(lockOnOffKey);
		editor.remove(lockPasswordKey);
		editor.remove(profileStatusKey);
		// commit writes synchronously; its boolean success result is ignored here and in every
		// setter.
		editor.commit();
	}

	/**
	 * 设置 登录状态
	 * 
	 * @param status
	 */
	public void setStatus(int status) {
		editor.putInt(statusKey, status);
		editor.commit();
	}

	/**
	 * 得到 登录状态
	 * 
	 * @return status
	 */
	public int getStatus() {
		// Returns Constant.STATUS_IDLE when no status has been set or after clearUser.
		return preferences.getInt(statusKey, Constant.STATUS_IDLE);
	}

	/**
	 * 设置 极光注册id
	 * 
	 * @param registrationId
	 */
	public void setJPushRegistrationId(String registrationId) {
		editor.putString(jpushRegistrationIdKey, registrationId);
		editor.commit();
	}

	/**
	 * 得到 极光注册id
	 * 
	 */
	public String getJPushRegistrationId() {
		// Returns null until an id has been stored.
		return preferences.getString(jpushRegistrationIdKey, null);
	}

	/**
	 * 设置 access token
	 * 
	 * @param accessToken
	 */
	public void setAccessToken(String accessToken) {
		editor.putString(accessTokenKey, accessToken);
		editor.commit();
	}

	/**
	 * 得到 access token
	 * 
	 * @return accessToken
	 */
	public String getAccessToken() {
		return preferences.getString(accessTokenKey, null);
	}

	/**
	 * 设置 expires_in
	 * 
	 * @param expiresIn
	 */
	public void setExpiresIn(String expiresIn) {
		// Stored exactly as the string it is given, with no parsing or validation.
		editor.putString(expiresInKey, expiresIn);
		editor.commit();
	}

	/**
	 * 得到 expires_in
	 * 
	 * @return expiresIn
	 */
	public String getExpiresIn() {
		return preferences.getString(expiresInKey, null);
	}

	/**
	 * 设置个人信息
	 * 
	 * @param userInfo
	 */
	public void setUserInfo(MyInfo userInfo) {
		// userInfo must not be null. A null field makes putString act as remove for that key, so
		// the stored value is deleted rather than kept.
		editor.putString(userIdKey, userInfo.userId);
		editor.putString(userNameKey, userInfo.userName);
		editor.putString(userMobileKey, userInfo.mobile);
		// Writes the same keys that setUserIcon and setUserBalance use, so whichever write comes
		// last wins.
		editor.putString(userIconKey, userInfo.icon);
		editor.putString(userRealNameKey, userInfo.realName);
		editor.putString(userNickNameKey, userInfo.nickName);
		editor.putString(userBalanceKey, userInfo.balance);
		editor.putString(userIdCardKey, userInfo.IDNumber);
		editor.putString(userAlipayKey, userInfo.alipay);
		editor.putString(userBankNameKey, userInfo.bankname);
		editor.putString(userBankOpenKey, userInfo.bankaddress);
		editor.putString(userBankAccountKey, userInfo.bankNo);
		// All twelve fields are committed together in one write.
		editor.commit();
	}

	/**
	 * 得到个人信息
	 * 
	 * @return userInfo
	 */
	public MyInfo getUserInfo() {
		// Never returns null: a fresh MyInfo is filled in, and any key that was never set or was
		// cleared leaves its field null.
		MyInfo userInfo = new MyInfo();
		userInfo.userId = preferences.getString(userIdKey, null);
		userInfo.userName = preferences.getString(userNameKey, null);
		userInfo.mobile = preferences.getString(userMobileKey, null);
		userInfo.icon = preferences.getString(userIconKey, null);
		userInfo.realName = preferences.getString(userRealNameKey, null);
		userInfo.nickName = preferences.getString(userNickNameKey, null);
		userInfo.balance = preferences.getString(userBalanceKey, null);
		userInfo.IDNumber = preferences.getString(userIdCardKey, null);
		userInfo.alipay = preferences.getString(userAlipayKey, null);
		userInfo.bankname = preferences.getString(userBankNameKey, null);
		userInfo.bankaddress = preferences.getString(userBankOpenKey, null);
		userInfo.bankNo = preferences.getString(userBankAccountKey, null);
		return userInfo;
	}

	/**
	 * 设置锁屏开关
	 * 
	 * @param lockOnOff
	 */
	public void setLockOnOff(Boolean lockOnOff) {
		// putBoolean takes a primitive, so the Boolean is unboxed and a null argument throws
		// NullPointerException.
		editor.putBoolean(lockOnOffKey, lockOnOff);
		editor.commit();
	}

	/**
	 * 是否开启锁屏
	 * 
	 * @return
	 */
	public boolean getLockOnOff() {
		// Returns false when the lock has never been set or after clearUser.
		return preferences.getBoolean(lockOnOffKey, false);
	}
	
	/**
	 * 设置锁屏密码
	 * 
	 * @param lockPassword
	 */
	public void setLockPassword(String lockPassword) {
		editor.putString(lockPasswordKey, lockPassword);
		editor.commit();
	}

	/**
	 * 获取锁屏密码
	 * 
	 * @return
	 */
	public String getLockPassword() {
		// Returns null when no password is set; clearUser removes it.
		return preferences.getString(lockPasswordKey, null);
	}

	/**
	 * 设置个人资料状态
	 * 
	 * @param profileStatus
	 */
	public void setProfileStatus(int profileStatus) {
		editor.putInt(profileStatusKey, profileStatus);
		editor.commit();
	}

	/**
	 * 得到个人资料状态
	 * 
	 * @return profileStatus
	 */
	public int getProfileStatus() {
		// Returns Constant.PROFILE_IDLE when no profile status has been set or after clearUser.
		return preferences.getInt(profileStatusKey, Constant.PROFILE_IDLE);
	}
	
	/**
	 * 设置头像
	 * 
	 * @param userIcon
	 */
	public void setUserIcon(String userIcon) {
		// Shares its key with the icon field of setUserInfo, so getUserInfo reads back this value
		// as well.
		editor.putString(userIconKey, userIcon);
		editor.commit();
	}

	/**
	 * 得到头像
	 * 
	 * @return userIcon
	 */
	public String getUserIcon() {
		return preferences.getString(userIconKey, null);
	}
	
	/**
	 * 得到余额
	 * 
	 * @return userBalance
	 */
	public String getUserBalance() {
		// Reads the same key that the balance field of setUserInfo writes.
		return preferences.getString(userBalanceKey, null);
	}
	
	/**
	 * 设置用户余额
	 * 
	 * @param balance
	 */
	public void setUserBalance(String balance) {
		// The balance is stored as the given string, with no check on its format.
		editor.putString(userBalanceKey, balance);
		editor.commit();
	}

}
