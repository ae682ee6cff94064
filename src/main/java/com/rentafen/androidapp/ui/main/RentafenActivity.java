/*
 * Hosts a four-page tabbed main screen: a NoScrollViewPager filled by SubPagerAdapter with home,
 * product classification, assets and settings fragments, plus four tab buttons whose icons
 * updateTabIcons swaps between selected and unselected drawables. Button clicks go through
 * selectTab, and swipes go through onPageSelected, so the pager and the icons stay in step either
 * way. A broadcast with action INTENT_ACTION_IS_BAD_TOKEN clears the stored user, rebuilds the
 * pages on tab 0 and opens LoginActivity. Back must be released twice while ExitTimer is pending
 * to finish the activity.
 */
package com.rentafen.androidapp.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rentafen.androidapp.R;
import com.rentafen.androidapp.app.App;
import com.rentafen.androidapp.app.Constant;
import com.rentafen.androidapp.network.NetUtil;
import com.rentafen.androidapp.ui.base.BaseFragmentActivity;
import com.rentafen.androidapp.ui.login.LoginActivity;
import com.rentafen.androidapp.ui.main.fragments.HomePageFragment;
import com.rentafen.androidapp.ui.main.fragments.MyAssetsFragment;
import com.rentafen.androidapp.ui.main.fragments.ProductClassificationFragment;
import com.rentafen.androidapp.ui.main.fragments.SettingFragment;
import com.rentafen.androidapp.ui.views.NoScrollViewPager;
import com.rentafen.androidapp.util.Util;

import java.util.ArrayList;

import unnamed.ExitResetTask;

public class RentafenActivity extends BaseFragmentActivity {

	private NoScrollViewPager pager;// 页卡内容
	private ImageView tabIcon1, tabIcon2, tabIcon3, tabIcon4;// 几个标签按钮的图片
	private ViewGroup tabButton1, tabButton2, tabButton3, tabButton4;// 标签容器
	private SubPagerAdapter pagerAdapter;

	// 两次按退出键判断Timer
	private ExitTimer exitTimer = new ExitTimer();

	/**
	 * Registered in onCreate and unregistered in onDestroy, so it can receive from the first to
	 * the last of those calls.
	 */
	private MyReceiver badTokenReceiver = new MyReceiver();

	public class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Any other action is ignored; the filter in onCreate adds only this one.
			if ("INTENT_ACTION_IS_BAD_TOKEN".equals(action)) {
				// 清空用户数据
				App.setting.clearUser();
				App.setting.setStatus(Constant.STATUS_REGISTED);
				// The old fragments are removed before initView builds an adapter with four new
				// ones; otherwise FragmentPagerAdapter would find the old fragments under the same
				// position tags and reattach them instead of calling getItem.
				if (pagerAdapter != null) {
					pagerAdapter.removeAll();
				}
				initView();
				// initView only resets the icons; selectTab(0) also moves the pager back to the
				// first page.
				selectTab(0);
				// 登录界面
				Intent loginIntent = new Intent(RentafenActivity.this,
						LoginActivity.class);
				startActivity(loginIntent);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rentafen_activity);
		IntentFilter filter = new IntentFilter();
		filter.addAction("INTENT_ACTION_IS_BAD_TOKEN");
		this.registerReceiver(badTokenReceiver, filter);
		initView();
	}

	/**
	 * 初始化控件
	 */
	public void initView() {
		// Also run again from the bad-token receiver and from onNewIntent, so each call replaces
		// the listeners and the adapter.
		pager = (NoScrollViewPager) findViewById(R.id.tabpager);
		pager.setOnPageChangeListener(new MyOnPageChangeListener());
		// A limit of 4 covers all the other pages, so the pager keeps every page attached and
		// switching tabs does not recreate them.
		pager.setOffscreenPageLimit(4);

		// 页卡按钮
		tabIcon1 = (ImageView) findViewById(R.id.img1);
		tabIcon2 = (ImageView) findViewById(R.id.img2);
		tabIcon3 = (ImageView) findViewById(R.id.img3);
		tabIcon4 = (ImageView) findViewById(R.id.img4);

		// 按钮容器
		tabButton1 = (ViewGroup) findViewById(R.id.tab_btn1);
		tabButton2 = (ViewGroup) findViewById(R.id.tab_btn2);
		tabButton3 = (ViewGroup) findViewById(R.id.tab_btn3);
		tabButton4 = (ViewGroup) findViewById(R.id.tab_btn4);

		// 初始化按钮
		tabButton1.setOnClickListener(new MyOnClickListener(0));
		tabButton2.setOnClickListener(new MyOnClickListener(1));
		tabButton3.setOnClickListener(new MyOnClickListener(2));
		tabButton4.setOnClickListener(new MyOnClickListener(3));

		// 加入PagerAdapter
		pagerAdapter = new SubPagerAdapter(getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);

		// Only the icons are set here; the pager's current item is not moved.
		updateTabIcons(0);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Same reason as in the receiver: without removal, the new adapter would be handed back
		// the previous fragments by the fragment manager.
		if (pagerAdapter != null) {
			pagerAdapter.removeAll();
		}
		initView();
	}

	// 点击控件时
	public class MyOnClickListener implements View.OnClickListener {

		/**
		 * Fixed at construction, so buttons 1 to 4 map to pages 0 to 3.
		 */
		private int position = 0;

		public MyOnClickListener(int index) {
			this.position = index;
		}

		@Override
		public void onClick(View v) {
			selectTab(this.position);
		}
	}

	// 滑动页卡
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int position) {

			// Every page except the selected one is told it is hidden, and the selected one that
			// it is shown, so each fragment's onHiddenChanged reacts to both swipes and button
			// clicks.
			ArrayList<Fragment> fragments = pagerAdapter.getFragments();
			for (int i = 0; i < fragments.size(); i++) {
				if (position != i) {
					fragments.get(i).onHiddenChanged(true);
				}
			}

			fragments.get(position).onHiddenChanged(false);

			updateTabIcons(position);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}

	/**
	 * Public entry to selectTab for callers outside this activity.
	 */
	public void switchTab(int position) {
		selectTab(position);
	}

	/**
	 * setCurrentItem fires onPageSelected only when the page actually changes, so the direct icon
	 * update keeps the icons right when the page is already current.
	 */
	private void selectTab(int position) {
		pager.setCurrentItem(position);
		updateTabIcons(position);
	}

	private void updateTabIcons(int position) {
		// Each case shows the selected drawable for its own tab and the _n variant for the other
		// three; a position outside 0 to 3 leaves the icons unchanged.
		switch (position) {
		case 0:
			tabIcon1.setImageDrawable(getResources().getDrawable(
					R.drawable.homepage));
			tabIcon2.setImageDrawable(getResources().getDrawable(
					R.drawable.financial_products_n));
			tabIcon3.setImageDrawable(getResources().getDrawable(
					R.drawable.my_asset_n));
			tabIcon4.setImageDrawable(getResources().getDrawable(
					R.drawable.setting_n));
			break;
		case 1:
			tabIcon1.setImageDrawable(getResources().getDrawable(
					R.drawable.homepage_n));
			tabIcon2.setImageDrawable(getResources().getDrawable(
					R.drawable.financial_products));
			tabIcon3.setImageDrawable(getResources().getDrawable(
					R.drawable.my_asset_n));
			tabIcon4.setImageDrawable(getResources().getDrawable(
					R.drawable.setting_n));
			break;
		case 2:
			tabIcon1.setImageDrawable(getResources().getDrawable(
					R.drawable.homepage_n));
			tabIcon2.setImageDrawable(getResources().getDrawable(
					R.drawable.financial_products_n));
			tabIcon3.setImageDrawable(getResources().getDrawable(
					R.drawable.my_asset));
			tabIcon4.setImageDrawable(getResources().getDrawable(
					R.drawable.setting_n));
			break;
		case 3:
			tabIcon1.setImageDrawable(getResources().getDrawable(
					R.drawable.homepage_n));
			tabIcon2.setImageDrawable(getResources().getDrawable(
					R.drawable.financial_products_n));
			tabIcon3.setImageDrawable(getResources().getDrawable(
					R.drawable.my_asset_n));
			tabIcon4.setImageDrawable(getResources()
					.getDrawable(R.drawable.setting));
			break;
		}
	}

	/** 2秒延时退出Timer */
	public class ExitTimer {
		/**
		 * Set by start and otherwise changed only through setPending, which the delayed task can
		 * call because it is built with this timer.
		 */
		private boolean pending = false;
		private Runnable exitTask = new ExitResetTask(this);

		private ExitTimer() {
		}

		// 供延时任务重置退出状态
		public static void setPending(ExitTimer timer, boolean pending) {
			timer.pending = pending;
		}

		public void start() {
			this.pending = true;
			// Each start creates a new HandlerThread whose looper runs exitTask after 2000 ms, so
			// pending stays true at least until that task runs.
			HandlerThread thread = new HandlerThread("doTask");
			thread.start();
			new Handler(thread.getLooper()).postDelayed(exitTask, 2000);
		}

		public boolean isPending() {
			return pending;
		}
	}

	public class SubPagerAdapter extends FragmentPagerAdapter {

		/**
		 * The four page fragments in tab order; an index here equals both the pager position and
		 * the tab button index.
		 */
		private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

		public SubPagerAdapter(FragmentManager fm) {
			super(fm);
			fragments.add(new HomePageFragment());
			fragments.add(new ProductClassificationFragment());
			fragments.add(new MyAssetsFragment());
			fragments.add(new SettingFragment());
		}

		public void removeAll() {
			// Each fragment is removed in its own transaction, and commitAllowingStateLoss lets
			// the removal go through even after the activity's state has been saved.
			for (Fragment fragment : fragments) {
				FragmentTransaction transaction = getSupportFragmentManager()
						.beginTransaction();
				transaction.remove(fragment);
				transaction.commitAllowingStateLoss();
			}
			// getCount returns 0 from here until initView installs a new adapter.
			fragments.clear();
		}

		public ArrayList<Fragment> getFragments() {
			return fragments;
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Starts as true so that a handled back release is consumed and not passed on.
		boolean consume = true;
		// Acts only on back's release, so one press counts once. Every other event, back's
		// key-down included, goes on to the activity and its views.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_UP) {
			// 按2次退出
			if (exitTimer.isPending()) {
				// Second release while pending: the activity finishes, NetUtil.clean is called and
				// App.protocolList is set to null.
				finish();
				NetUtil.clean();
				App.protocolList = null;
			} else {
				// First release: a hint is shown and the timer starts the window in which another
				// release exits.
				Util.showToast("再按一次退出程序");
				exitTimer.start();
			}
		} else {
			consume = super.dispatchKeyEvent(event); // 其他按键照常分发
		}

		return consume;
	}

	@Override
	protected void onDestroy() {
		// Paired with the registerReceiver call in onCreate.
		this.unregisterReceiver(badTokenReceiver);
		super.onDestroy();
	}
}
