/*
 * Lists product classes in a pull-to-refresh list and shows a warning strip while the device has
 * no network. The data comes from a GetProductClassList post request sent through NetUtil with
 * this fragment as listener. The reply lands in response(), which ends the refresh animation and
 * swaps in a new ClassificationAdapter built from the returned list. Requests start from the
 * pull-to-refresh listener given this fragment, and from NetReceiver when a connectivity broadcast
 * reports an available network. That receiver is registered in onCreate and removed in onDestroy,
 * both against the host activity captured in onAttach.
 */
package com.rentafen.androidapp.ui.main.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rentafen.androidapp.R;
import com.rentafen.androidapp.business.userinfo.Recommend;
import com.rentafen.androidapp.business.workdatas.GetProductClassList;
import com.rentafen.androidapp.business.workdatas.RequestBase;
import com.rentafen.androidapp.business.workdatas.response.ResponseListener;
import com.rentafen.androidapp.network.NetUtil;
import com.rentafen.androidapp.ui.base.ImageLoaderFragment;
import com.rentafen.androidapp.ui.main.RentafenActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import unnamed.ProductClassificationRefreshListener;
import unnamed.ProductClassClickListener;

public class ProductClassificationFragment extends ImageLoaderFragment implements
		ResponseListener {

	private RentafenActivity activity;

	private ViewGroup netWarnLayout;
	private NetReceiver netReceiver;
	private boolean netConnected;
	
	//view
	private TextView titleText;
	private PullToRefreshListView refreshList;
	private ListView listView;
	
	//adapter
	private ClassificationAdapter adapter;

	/**
	 * Static accessor for the captured host, which is null until onAttach has run; it exposes the
	 * private field to code outside this class.
	 */
	public static RentafenActivity getHostActivity(ProductClassificationFragment fragment) {
		return fragment.activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// This relies on onAttach having run first, as the fragment lifecycle guarantees, because
		// activity is only set there. The receiver is registered on the activity, so it keeps
		// getting broadcasts while the fragment is hidden.
		this.netReceiver = new NetReceiver();
		final IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        activity.registerReceiver(netReceiver, filter);
		this.imageStyle = 0;
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ViewGroup v = (ViewGroup) inflater.inflate(
				R.layout.product_classification_fragment, container, false);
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
		// The host must be an RentafenActivity, or this cast throws ClassCastException.
		this.activity = (RentafenActivity) activity;
	}

	@Override
	public void onDestroy() {
		// Pairs with the registration in onCreate; without it the activity would keep a receiver
		// that points back into a destroyed fragment and its views.
		activity.unregisterReceiver(netReceiver);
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
		// The title is restored each time the fragment is shown again after being hidden.
		if (!hidden) {
			setTitle();
		}
		super.onHiddenChanged(hidden);
	}

	/**
	 * Must run before any reply or broadcast arrives, since response() and NetReceiver use
	 * refreshList, listView and netWarnLayout.
	 */
	private void initViews(View v) {
		titleText = (TextView)v.findViewById(R.id.tvTitleText);
		setTitle();
		
		this.netWarnLayout = (ViewGroup) v.findViewById(R.id.layNetWarn);
		
		//初始化listView
		this.refreshList = (PullToRefreshListView)v.findViewById(R.id.pull_refresh_list);
		// Only pulling down from the top triggers a refresh. The labels below apply to that
		// start-side loading layout, selected by the arguments (true, false).
		refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		refreshList.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.pull_to_refresh_pull_label));
		refreshList.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
		refreshList.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.pull_to_refresh_release_label));
		refreshList.setOnRefreshListener(new ProductClassificationRefreshListener(this));
		listView = refreshList.getRefreshableView();
	}
	
	private void setTitle() {
		titleText.setText("理财产品");
	}
	
	public static void refreshData(ProductClassificationFragment fragment) {
		fragment.requestProductClasses();
	}
	
	private void requestProductClasses() {
		// This fragment is passed as the listener, so the reply is handled by response().
		NetUtil.executePostRequest(new GetProductClassList(), this);
	}
	
	@Override
	public void response(int statusCode, RequestBase resObj) {
		// Called first and unconditionally, so the pull indicator stops even when the request
		// fails or the reply is of another type.
		refreshList.onRefreshComplete();
		// A failed or foreign reply leaves the previous adapter and rows in place. A matching
		// reply replaces the adapter instead of updating it, so the list returns to the top.
		if (resObj != null && resObj instanceof GetProductClassList) {
			GetProductClassList getProductClassList = (GetProductClassList) resObj; 
			adapter = new ClassificationAdapter(getProductClassList.data);
			listView.setAdapter(adapter);
		}
	}
	
	/**
	 * Binds each Recommend to a row with a status icon, class name, subtitle and rate. As an inner
	 * class it reads the outer activity field, so it can only be built after onAttach.
	 */
	public class ClassificationAdapter extends BaseAdapter {

		/**
		 * Loaded once per adapter from the host activity, which a reply still has after the
		 * bad-token rebuild has removed this fragment.
		 */
		private Drawable buyStartIcon = activity.getResources().getDrawable(R.drawable.icon_buy_status_start);
		private Drawable buyEndIcon = activity.getResources().getDrawable(R.drawable.icon_buy_status_end);
		private List<Recommend> items;
		
		/**
		 * Lets code that holds only the adapter reach the owning fragment.
		 */
		public static ProductClassificationFragment getFragment(ClassificationAdapter adapter) {
			return adapter.getOuterFragment();
		}
		
		public ClassificationAdapter(List<Recommend> items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			// A null list from the reply counts as empty, so the list shows no rows instead of
			// failing.
			return items != null ? items.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			// Positions out of range still throw from List.get.
			return items != null ? items.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id, so ids are not stable across a data reload.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Row views are recycled. Only a fresh view is inflated and has its children looked
			// up, once, into a ViewHolder stored as its tag; a recycled view gets its holder back
			// from that tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = activity.getLayoutInflater().inflate(R.layout.product_classification_item, parent, false);
				holder.statusIcon = (ImageView)convertView.findViewById(R.id.imgIconStatus);
				holder.className = (TextView)convertView.findViewById(R.id.tvClassName);
				holder.comment = (TextView)convertView.findViewById(R.id.tvComment);
				holder.rateDetail = (TextView)convertView.findViewById(R.id.tvRateDetail);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder)convertView.getTag();
			}
			Recommend product = items.get(position);
			// Stock arrives as a string: "5" shows the start icon, while "0", a negative value or
			// null shows the end icon. A non-numeric string makes Integer.valueOf throw
			// NumberFormatException.
			if (product.inventory != null && Integer.valueOf(product.inventory) > 0) {
				holder.statusIcon.setImageDrawable(buyStartIcon);
			} else {
				holder.statusIcon.setImageDrawable(buyEndIcon);
			}
			holder.className.setText(product.className);
			holder.comment.setText(product.subtitle);
			holder.rateDetail.setText(product.rate);
			// A new listener is set on every bind because a recycled view may now show a different
			// product; keeping the old one would open the wrong item.
			convertView.setOnClickListener(new ProductClassClickListener(this, product));
			return convertView;
		}
		
		private ProductClassificationFragment getOuterFragment() {
			return ProductClassificationFragment.this;
		}
		
		final class ViewHolder {
			public ImageView statusIcon;
			public TextView className;
			public TextView comment;
			public TextView rateDetail;
			
			private ViewHolder() {}
		}
		
	}
	
	/**
	 * Runs on each connectivity change. No connectivity, or an active network that is missing or
	 * unavailable, shows the warning strip; an available network hides it and reloads the product
	 * classes.
	 */
	public class NetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            	netConnected = false;
                // EXTRA_NO_CONNECTIVITY defaults to false when absent, so that case falls through
                // to asking ConnectivityManager for the active network.
                boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
                if (noConnectivity) {
                	if (netWarnLayout != null) {
                		netWarnLayout.setVisibility(View.VISIBLE);
                	}
                } else {
                	ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            		NetworkInfo activeNetInfo = connectMgr.getActiveNetworkInfo();
            		if (activeNetInfo == null || !activeNetInfo.isAvailable()) {
            			netWarnLayout.setVisibility(View.VISIBLE);
            		} else {
            			if (!netConnected) {
            				netConnected = true;
            				netWarnLayout.setVisibility(View.GONE);
                        	requestProductClasses();
                        }
            		}
                }
            }
        }
    }

}
