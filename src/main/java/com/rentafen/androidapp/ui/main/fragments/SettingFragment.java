/*
 * Runs the settings screen: it shows the user's avatar, name, phone and balance, and routes taps
 * to profile, payment, cash-out, password, update check, about and logout. What is shown and
 * clickable depends on whether App.setting reports a logged-in status when the view is built. The
 * balance comes from a QueryMyBalance request, sent on view creation, when the fragment is shown
 * with no stored balance, after a successful pay or cash-out result, and on an INTENT_ACTION_BUY
 * broadcast. Changing the avatar goes from photo picker to crop to an UpdateMyIcon upload. Replies
 * of both request types arrive in response().
 */
package com.rentafen.androidapp.ui.main.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentafen.androidapp.R;
import com.rentafen.androidapp.app.App;
import com.rentafen.androidapp.app.Constant;
import com.rentafen.androidapp.business.userinfo.MyInfo;
import com.rentafen.androidapp.business.workdatas.QueryMyBalance;
import com.rentafen.androidapp.business.workdatas.RequestBase;
import com.rentafen.androidapp.business.workdatas.UpdateMyIcon;
import com.rentafen.androidapp.business.workdatas.response.ResponseListener;
import com.rentafen.androidapp.network.NetUtil;
import com.rentafen.androidapp.ui.base.BaseFragment;
import com.rentafen.androidapp.ui.login.LoginActivity;
import com.rentafen.androidapp.ui.main.RentafenActivity;
import com.rentafen.androidapp.ui.main.comm.PayActivity;
import com.rentafen.androidapp.ui.main.setting.AboutActivity;
import com.rentafen.androidapp.ui.main.setting.ChangePasswordActivity;
import com.rentafen.androidapp.ui.main.setting.ProfileActivity;
import com.rentafen.androidapp.ui.main.setting.RequestCashActivity;
import com.rentafen.androidapp.ui.main.setting.RequestCashQueryActivity;
import com.rentafen.androidapp.ui.views.SwitchView;
import com.rentafen.androidapp.ui.views.TakePhotoView;
import com.rentafen.androidapp.util.Util;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;

import unnamed.UpdateReturnedListener;
import unnamed.LockSwitchListener;
import unnamed.SwitchResetRunnable;
import unnamed.LogoutConfirmClickListener;
import unnamed.SettingDismissListener;

public class SettingFragment extends BaseFragment implements View.OnClickListener,
		ResponseListener {

	public RentafenActivity activity;

	// request code
	private static final int REQUEST_LOGIN = 1;
	/**
	 * Codes 1 to 3 are tested before the photo codes in onActivityResult, so a photo code equal to
	 * any of them would be taken by those branches instead.
	 */
	private static final int REQUEST_CASH = 2;
	private static final int REQUEST_PAY = 3;

	// data
	private String balance = null;

	// view
	private TextView titleText;
	private ImageView headerIcon;
	private TextView infoText;

	private TextView newVersionPrompt;
	private SwitchView lockSwitch;
	private TextView balanceText;
	private ViewGroup rootLayout;

	// icon pick
	private TakePhotoView takePhotoView;
	/**
	 * Holds the cropped image location between the crop request and the PHOTORESOULT result that
	 * uploads it.
	 */
	private Uri photoUri = null;

	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;

	// broadcast
	private RefreshReceiver refreshReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// activity is already set here because onAttach runs before onCreate. The receiver lives
		// on the activity and is removed in onDestroy.
		refreshReceiver = new RefreshReceiver();
		final IntentFilter filter = new IntentFilter();
		filter.addAction("INTENT_ACTION_BUY");
		activity.registerReceiver(refreshReceiver, filter);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ViewGroup v = (ViewGroup) inflater.inflate(R.layout.setting_fragment,
				container, false);
		initViews(v);
		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (RentafenActivity) activity;
	}

	@Override
	public void onDestroy() {
		// Pairs with the registration in onCreate so the activity does not keep a receiver tied to
		// a destroyed fragment.
		activity.unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// On each reshow the title is restored and a silent update check runs. The balance is
		// fetched again only when logged in and no reply has stored a value yet, so a reply with
		// null data leads to another try next time.
		if (!hidden) {
			setTitle();
			checkUpdateSilently();
			if (App.setting.getStatus() == Constant.STATUS_LOGIN
					&& balance == null) {
				loadBalance();
			}
		}
		super.onHiddenChanged(hidden);
	}

	private void initViews(View v) {
		titleText = (TextView) v.findViewById(R.id.tvTitleText);
		setTitle();
		MyInfo info = App.setting.getUserInfo();
		// The launcher icon stands in for an empty or failed avatar. RGB_565 uses two bytes per
		// pixel instead of four, and images are cached in memory and on disk so the avatar is not
		// downloaded every time the view is created.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_launcher)
				.showImageOnFail(R.drawable.ic_launcher)
				.resetViewBeforeLoading(true).cacheInMemory(true)
				.cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300))
				.displayer(new RoundedBitmapDisplayer(90)).build();
		imageLoader = ImageLoader.getInstance();

		headerIcon = (ImageView) v.findViewById(R.id.imgHeaderIcon);
		headerIcon.setOnClickListener(this);
		// The avatar URL is the icon_host string resource followed by the stored path; a null or
		// empty path leaves the image the layout defines.
		if (info.icon != null && info.icon.length() > 0) {
			imageLoader.displayImage(activity.getString(R.string.icon_host) + info.icon,
					headerIcon, displayOptions);
		}

		infoText = (TextView) v.findViewById(R.id.tvInfo);
		// Logged-out users see a fixed not-logged-in label; otherwise the real name and mobile are
		// joined by a space.
		if (App.setting.getStatus() != Constant.STATUS_LOGIN) {
			infoText.setText("未登录");
		} else {
			infoText.setText(info.realName + " " + info.mobile);
		}

		newVersionPrompt = (TextView) v.findViewById(R.id.tvNewVersionPrompt);

		balanceText = (TextView) v.findViewById(R.id.tvMyBalance);
		ViewGroup profileLay = (ViewGroup) v.findViewById(R.id.layProfile);
		ViewGroup requestCashLay = (ViewGroup) v
				.findViewById(R.id.layRequestCash);
		ViewGroup requestCashQueryLay = (ViewGroup) v
				.findViewById(R.id.layRequestCashQuery);
		ViewGroup changePwdLay = (ViewGroup) v
				.findViewById(R.id.layChangePassword);
		ViewGroup checkVersionLay = (ViewGroup) v
				.findViewById(R.id.layCheckVersion);
		ViewGroup aboutLay = (ViewGroup) v.findViewById(R.id.layAbout);
		Button logoutBtn = (Button) v.findViewById(R.id.btnLogout);

		profileLay.setOnClickListener(this);
		// When logged out, these four controls are hidden and get no listener, so their onClick
		// branches are only reachable when the view was built while logged in. Profile,
		// create-pay, version check and about stay active for everyone.
		if (App.setting.getStatus() == Constant.STATUS_LOGIN) {
			changePwdLay.setOnClickListener(this);
			requestCashLay.setOnClickListener(this);
			requestCashQueryLay.setOnClickListener(this);
			logoutBtn.setOnClickListener(this);
		} else {
			changePwdLay.setVisibility(View.GONE);
			requestCashLay.setVisibility(View.GONE);
			requestCashQueryLay.setVisibility(View.GONE);
			logoutBtn.setVisibility(View.GONE);
		}
		((ViewGroup) v.findViewById(R.id.layCreatePay))
				.setOnClickListener(this);
		checkVersionLay.setOnClickListener(this);
		aboutLay.setOnClickListener(this);

		lockSwitch = (SwitchView) v.findViewById(R.id.switchview);
		// The switch starts from the stored lock setting, and changes go to LockSwitchListener.
		lockSwitch.setSwitchStatus(App.setting.getLockOnOff());
		lockSwitch.setOnSwitchChangeListener(new LockSwitchListener(this));
		// When logged out the balance shows 0.00 and no request is sent.
		if (App.setting.getStatus() == Constant.STATUS_LOGIN) {
			loadBalance();
		} else {
			balanceText.setText("0.00");
		}

		rootLayout = (ViewGroup) v.findViewById(R.id.root);
	}

	@Override
	public void onActivityResult(final int requestCode, int resultCode,
			Intent data) {
		// After a successful login the stored lock setting is turned on. A SwitchResetRunnable is
		// posted 100 ms later on this thread's looper instead of running at once.
		if (requestCode == REQUEST_LOGIN && resultCode == Activity.RESULT_OK) {
			App.setting.setLockOnOff(true);
			new Handler().postDelayed(new SwitchResetRunnable(this), 100);
		} else if (requestCode == REQUEST_CASH) {
			if (resultCode == Activity.RESULT_OK) {
				loadBalance();
			}
		} else if (requestCode == REQUEST_PAY) {
			if (resultCode == Activity.RESULT_OK) {
				loadBalance();
			}
		} else if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case Constant.PHOTOHRAPH:
				// Camera result: the file TakePhotoView saved to is sent to the crop step, and the
				// string it returns is parsed into photoUri.
				Uri uri = Uri.fromFile(takePhotoView.getSavePictrueFile());
				if (uri != null) {
					photoUri = Uri.parse(Util.cropImageWithUriByType(this, uri,
							Constant.PHOTORESOULT));
				} else {
					takePhotoView.dismiss();
					Util.showToast("本地保存图片失败！");
				}
				break;
			// Gallery result: the picked content URI goes to the crop step the same way; a reply
			// with no data or no URI is ignored.
			case Constant.PHOTOZOOM:
				if (data != null) {
					Uri dataUri = data.getData();
					if (dataUri != null) {
						photoUri = Uri.parse(Util.cropImageWithUriByType(this,
								dataUri, Constant.PHOTORESOULT));
					}
				}
				break;
			// Crop result: the picker is closed, and the image is taken from photoUri or, if that
			// is null, from the returned intent, then uploaded. With neither, an error toast is
			// shown.
			case Constant.PHOTORESOULT:
				if (takePhotoView != null) {
					takePhotoView.dismiss();
				}
				if (photoUri == null && data != null) {
					photoUri = data.getData();
				}
				if (photoUri != null) {
					uploadIcon();
				} else {
					Util.showToast("获取相片失败");
				}
			}
		}

		// Runs for every request code, after the fragment's own handling.
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void setTitle() {
		titleText.setText("系统设置");
	}

	/**
	 * Silent check: it may run on mobile data, and with auto-popup off the result goes to
	 * updateListener instead of the SDK's own dialog.
	 */
	private void checkUpdateSilently() {
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.update(activity);
		UmengUpdateAgent.setUpdateListener(updateListener);
		UmengUpdateAgent.setUpdateAutoPopup(false);
	}

	/**
	 * Manual check: auto-popup is on, so the SDK shows its own dialog. No listener is set here, so
	 * one set by an earlier silent check stays registered.
	 */
	private void checkUpdateWithPrompt() {
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.update(activity);
		UmengUpdateAgent.setUpdateAutoPopup(true);
	}

	/**
	 * Created with this fragment instance and shared by every silent check.
	 */
	final UmengUpdateListener updateListener = new UpdateReturnedListener(this);

	/**
	 * These static accessors expose private views and doLogout to code outside this class that
	 * holds only the fragment reference.
	 */
	public static TextView getNewVersionPrompt(SettingFragment fragment) {
		return fragment.newVersionPrompt;
	}

	public static SwitchView getLockSwitch(SettingFragment fragment) {
		return fragment.lockSwitch;
	}

	public static void logout(SettingFragment fragment) {
		fragment.doLogout();
	}

	/**
	 * Clears the stored user, sets the status to STATUS_REGISTED and finishes the host activity,
	 * which takes this fragment with it.
	 */
	private void doLogout() {
		App.setting.clearUser();
		App.setting.setStatus(Constant.STATUS_REGISTED);
		activity.finish();
	}

	private void showLogoutDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage("真的要退出登录吗？");
		builder.setPositiveButton("确定", new LogoutConfirmClickListener(this));
		builder.setNegativeButton("不，点错了", new SettingDismissListener(this));
		// Not cancelable, so back or a tap outside cannot dismiss it; only the two buttons close
		// it.
		builder.setCancelable(false);
		builder.show();
	}

	private void showPhotoPicker() {
		// A new picker is made on each avatar tap and kept in takePhotoView, so onActivityResult
		// can read its save file and dismiss it. It is anchored at the bottom centre of
		// rootLayout.
		takePhotoView = new TakePhotoView(this);
		takePhotoView.showAtLocation(rootLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	private void uploadIcon() {
		// If the bitmap cannot be decoded, nothing is sent and no message is shown. Otherwise a
		// progress dialog opens before the request and is closed at the start of response().
		Bitmap bitmap = Util.getBitmapFromUri(activity, photoUri);
		if (bitmap != null) {
			activity.showProgressDlg("头像更新中");
			// The whole image goes as a Base64 string in the request, taking four characters for
			// every three bytes: a 30 000-byte image becomes 40 000 characters.
			String iconBase64 = Util.bitmapToBase64(bitmap);
			NetUtil.executePostRequest(new UpdateMyIcon(App.setting
					.getAccessToken(), iconBase64), this);
		}
	}

	@Override
	public void onClick(View view) {
		// Loaded on every tap and shown as a toast whenever an incomplete profile sends the user
		// to ProfileActivity.
		String prompt = activity.getResources().getString(
				R.string.formtext_profile_prompt);
		Intent intent = null;
		// Branches that need a result call startActivityForResult and return, so the plain
		// startActivity at the end does not launch a second screen. The others set intent or leave
		// it null to do nothing. Example: logged in with PROFILE_OK, tapping layProfile leaves
		// intent null and nothing opens.
		switch (view.getId()) {
		case R.id.layProfile:
			if (App.setting.getStatus() == Constant.STATUS_LOGIN) {
				if (App.setting.getProfileStatus() != Constant.PROFILE_OK) {
					Util.showToast(prompt);
					intent = new Intent(activity, ProfileActivity.class);
				}
			} else {
				intent = new Intent(activity, LoginActivity.class);
			}
			break;
		case R.id.imgHeaderIcon:
			if (App.setting.getStatus() == Constant.STATUS_LOGIN) {
				showPhotoPicker();
			}
			break;
		case R.id.layChangePassword:
			intent = new Intent(activity, ChangePasswordActivity.class);
			break;
		case R.id.layCreatePay:
			if (App.setting.getStatus() == Constant.STATUS_LOGIN) {
				if (App.setting.getProfileStatus() == Constant.PROFILE_OK) {
					intent = new Intent(activity, PayActivity.class);
					startActivityForResult(intent, REQUEST_PAY);
					return;
				} else {
					Util.showToast(prompt);
					intent = new Intent(activity, ProfileActivity.class);
				}
			} else {
				intent = new Intent(activity, LoginActivity.class);
			}
			break;
		case R.id.layRequestCash:
			// There is no login check here because the row only gets a listener when the view was
			// built while logged in.
			if (App.setting.getProfileStatus() == Constant.PROFILE_OK) {
				intent = new Intent(activity, RequestCashActivity.class);
				startActivityForResult(intent, REQUEST_CASH);
				return;
			} else {
				Util.showToast(prompt);
				intent = new Intent(activity, ProfileActivity.class);
			}
			break;
		case R.id.layRequestCashQuery:
			if (App.setting.getProfileStatus() == Constant.PROFILE_OK) {
				intent = new Intent(activity, RequestCashQueryActivity.class);
			} else {
				Util.showToast(prompt);
				intent = new Intent(activity, ProfileActivity.class);
			}
			break;
		case R.id.layCheckVersion:
			checkUpdateWithPrompt();
			break;
		case R.id.layAbout:
			intent = new Intent(activity, AboutActivity.class);
			break;
		case R.id.btnLogout:
			showLogoutDialog();
			break;
		}
		if (intent != null) {
			startActivity(intent);
		}
	}

	private void loadBalance() {
		NetUtil.executePostRequest(
				new QueryMyBalance(App.setting.getAccessToken()), this);
	}

	@Override
	public void response(int statusCode, RequestBase resObj) {
		// Called for every reply, including balance replies that opened no dialog.
		activity.closeProgressDlg();
		if (resObj != null) {
			if (resObj instanceof QueryMyBalance) {
				QueryMyBalance queryMyBalance = (QueryMyBalance) resObj;
				// A reply with data updates the field, the label and App.setting together. Null
				// data shows 0.00 but keeps any earlier balance field, so onHiddenChanged does not
				// fetch again if a value was stored before.
				if (queryMyBalance.data != null) {
					balance = queryMyBalance.data;
					balanceText.setText(balance);
					App.setting.setUserBalance(queryMyBalance.data);
				} else {
					balanceText.setText("0.00");
				}
			} else if (resObj instanceof UpdateMyIcon) {
				// The returned path is stored in App.setting, and the avatar is reloaded from
				// icon_host plus that path with the same display options as initViews.
				UpdateMyIcon updateMyIcon = (UpdateMyIcon) resObj;
				Util.showToast("修改头像成功");
				App.setting.setUserIcon(updateMyIcon.data);
				imageLoader.displayImage(
						activity.getString(R.string.icon_host) + updateMyIcon.data, headerIcon,
						displayOptions);
			}
		}
	}

	/**
	 * Handles the INTENT_ACTION_BUY broadcast registered in onCreate by fetching the balance
	 * again, but only while logged in.
	 */
	public class RefreshReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("INTENT_ACTION_BUY".equals(action)) {
				if (App.setting.getStatus() == Constant.STATUS_LOGIN) {
					loadBalance();
				}
			}
		}
	}
}
