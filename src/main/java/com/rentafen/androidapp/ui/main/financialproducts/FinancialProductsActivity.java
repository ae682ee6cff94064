/*
 * Lists the products of one class, whose ID and name arrive in the intent. Pull-to-refresh, a
 * connectivity change and the "INTENT_ACTION_BUY" broadcast all lead to loadProducts, which posts
 * a GetProductList request. response sorts the returned products into short-sale items first, then
 * a header row and the long-sale items, and installs a new ProductAdapter. NetReceiver is
 * registered in onCreate and unregistered in onDestroy, and it toggles the network warning bar.
 */
package com.rentafen.androidapp.ui.main.financialproducts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rentafen.androidapp.R;
import com.rentafen.androidapp.app.Constant;
import com.rentafen.androidapp.business.userinfo.Product;
import com.rentafen.androidapp.business.workdatas.GetProductList;
import com.rentafen.androidapp.business.workdatas.RequestBase;
import com.rentafen.androidapp.business.workdatas.response.ResponseListener;
import com.rentafen.androidapp.network.NetUtil;
import com.rentafen.androidapp.ui.base.BaseActivity;
import com.rentafen.androidapp.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.FinancialProductsRefreshListener;
import unnamed.ProductDetailClickListener;

/**
 * 
 * 指定种类的理财产品列表Activity
 */
public class FinancialProductsActivity extends BaseActivity implements
		ResponseListener {

	// ----------------------------------
	private ViewGroup netWarnLayout;
	/**
	 * Pull-to-refresh wrapper; listView is the ListView inside it, so adapters set on either one
	 * reach the same list.
	 */
	private PullToRefreshListView refreshLayout;
	private ListView listView;
	// ----------------------------------
	private ProductAdapter adapter;
	/**
	 * Required; without it the activity finishes in onCreate before anything is registered.
	 */
	private String classId;
	private String className;
	// ----------------------------------
	private boolean netConnected;
	private NetReceiver netReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.financial_products_activity);
		// 参数
		classId = getIntent().getStringExtra("KEY_CLASS_ID");
		if (classId == null) {
			Util.showToast("参数错误");
			finish();
			return;
		}
		className = getIntent().getStringExtra("KEY_CLASS_NAME");
		// A missing name becomes "" so setTitle in initViews never receives null.
		className = className == null ? "" : className;
		// net receiver
		netReceiver = new NetReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// Besides connectivity changes, the receiver also listens for the broadcast the detail
		// screen sends after a purchase or top-up, so the list reloads.
		intentFilter.addAction("INTENT_ACTION_BUY");
		registerReceiver(netReceiver, intentFilter);
		// 控件
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// netReceiver stays null when onCreate finished early for a missing class ID; the check
		// avoids unregistering a receiver that was never registered.
		if (netReceiver != null) {
			unregisterReceiver(netReceiver);
		}
	}

	private void initViews() {
		setTitle(className);
		netWarnLayout = (ViewGroup) findViewById(R.id.layNetWarn);
		refreshLayout = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		// Only pulling down from the top refreshes; there is no load-more at the bottom.
		refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		refreshLayout.getLoadingLayoutProxy(true, false).setPullLabel(
				getString(R.string.pull_to_refresh_pull_label));
		refreshLayout.getLoadingLayoutProxy(true, false).setRefreshingLabel(
				getString(R.string.pull_to_refresh_refreshing_label));
		refreshLayout.getLoadingLayoutProxy(true, false).setReleaseLabel(
				getString(R.string.pull_to_refresh_release_label));
		refreshLayout
				.setOnRefreshListener(new FinancialProductsRefreshListener(this));
		listView = refreshLayout.getRefreshableView();
		// A null list makes the adapter hold one invisible placeholder row, so the list is not
		// empty while the first load runs.
		refreshLayout.setAdapter(new ProductAdapter(null));
		// Puts the list into its refreshing state as soon as the screen opens.
		refreshLayout.setRefreshing();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			finish();
			break;
		}
	}

	/**
	 * Static entry point so the refresh listener can reach the private
	 * loadProducts.
	 */
	public static void reloadProducts(FinancialProductsActivity activity) {
		activity.loadProducts();
	}

	private void loadProducts() {
		GetProductList req = new GetProductList(classId);
		NetUtil.executePostRequest(req, this);
	}

	@Override
	public void response(int statusCode, RequestBase result) {
		// Ends the refresh animation on every response, success or not.
		refreshLayout.onRefreshComplete();
		if (result != null) {
			if (result instanceof GetProductList) {
				GetProductList req = (GetProductList) result;
				// A null or empty list leaves the current adapter and rows in place.
				if (req.data != null && req.data.size() > 0) {
					// 按销售类型分组，类型2的产品前加分组标签
					List<Product> shortProducts = new ArrayList<Product>();
					List<Product> longProducts = new ArrayList<Product>();
					// Two passes keep server order within each group; products whose sellType
					// matches neither constant are dropped. Example: [L1, S1, L2, X] becomes [S1,
					// tag, L1, L2].
					for (Product product : req.data) {
						if (Constant.SELETYPE_SHORT.equals(product.sellType)) {
							shortProducts.add(product);
						}
					}
					for (Product product : req.data) {
						if (Constant.SELETYPE_LONG.equals(product.sellType)) {
							longProducts.add(product);
						}
					}
					// The header row is only added when at least one long-sale product exists; it
					// carries the label in productName and is marked isTag.
					if(longProducts.size() > 0) {
						Product tagProduct = new Product();
						tagProduct.productName = getResources().getString(R.string.formtext_long_sale);
						tagProduct.isTag = true;
						longProducts.add(0, tagProduct);
					}
					shortProducts.addAll(longProducts);
					
					adapter = new ProductAdapter(shortProducts);
					listView.setAdapter(adapter);
				}
			}
		}
	}

	// ------------------------------------------------
	public class ProductAdapter extends BaseAdapter {

		// ---
		private List<Product> products;

		/**
		 * products is never null after construction, so getCount and getItem always see a list.
		 */
		public ProductAdapter(List<Product> products) {
			super();
			if (products == null) {
				this.products = new ArrayList<Product>();
				Product product = new Product();
				product.isEmpty = true;
				this.products.add(product);
			} else {
				this.products = products;
			}
		}

		@Override
		public int getCount() {
			return products != null ? products.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return products != null ? products.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Views are recycled; the holder stored as the view's tag saves repeated findViewById
			// calls.
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = getLayoutInflater().inflate(
						R.layout.product_item, parent, false);
				holder.tagLayout = (ViewGroup) convertView
						.findViewById(R.id.layTag);
				holder.headerText = (TextView) convertView
						.findViewById(R.id.tvHeaderText);
				holder.infoLayout = (ViewGroup) convertView
						.findViewById(R.id.layInfo);
				holder.productName = (TextView) convertView
						.findViewById(R.id.tvProductName);
				holder.progress100 = (TextView) convertView
						.findViewById(R.id.tvProgress100);
				holder.expireText = (TextView) convertView
						.findViewById(R.id.tvExpire);
				holder.expectedYearProfit = (TextView) convertView
						.findViewById(R.id.tvExpectedYearProfit);
				holder.progressText = (TextView) convertView
						.findViewById(R.id.tvProgress);
				holder.progressBar = (ProgressBar) convertView
						.findViewById(R.id.progressBar);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// 展示数据
			final Product product = products.get(position);
			// Three row kinds: the loading placeholder is hidden, a tag row shows only the header,
			// and a product row shows only the info block.
			if (product.isEmpty) {
				convertView.setVisibility(View.INVISIBLE);
			} else if (product.isTag) {
				holder.tagLayout.setVisibility(View.VISIBLE);
				holder.infoLayout.setVisibility(View.GONE);
				holder.headerText.setText(product.productName);
			} else {
				holder.tagLayout.setVisibility(View.GONE);
				holder.infoLayout.setVisibility(View.VISIBLE);
				holder.productName.setText(product.productName);
				// 是否100%
				holder.progress100.setVisibility(View.GONE);
				if(product.progress != null && Float.valueOf(product.progress) >= 100) {
					holder.progress100.setVisibility(View.VISIBLE);
					holder.progress100.setText("满标");
				}
				// 期限
				String expireStr = getResources().getString(
						R.string.formtext_time_limit);
				// timeLimit must be an integer string; anything else makes Integer.valueOf throw
				// NumberFormatException.
				holder.expireText.setText(String.format(expireStr,
						Integer.valueOf(product.timeLimit)));
				// 预期年化收益
				holder.expectedYearProfit.setText(product.yearRate);
				// 进度 (a product without a progress value shows as 0 % sold)
				String progressValue = product.progress != null ? product.progress : "0";
				// Example: "37.5" shows "已售 37.5 %" with the bar at 37; "100" or more shows "已满标".
				float progress = Float.valueOf(progressValue);
				String progressStr = progress >= 100 ? "已满标" : "已售 "
						+ progressValue + " %";
				holder.progressText.setText(progressStr);
				holder.progressBar.setProgress((int) progress);
				// A new listener is bound on each bind so a recycled row always opens the product
				// it currently shows.
				convertView.setOnClickListener(new ProductDetailClickListener(
						this, product));
			}
			return convertView;
		}

		private final class ViewHolder {
			public ViewGroup tagLayout;
			public TextView headerText;
			public ViewGroup infoLayout;
			public TextView productName;
			public TextView progress100;
			public TextView expireText;
			public TextView expectedYearProfit;
			public TextView progressText;
			public ProgressBar progressBar;

		}

		/**
		 * Gives code outside this activity, such as the click listener holding the adapter, access
		 * to the enclosing activity.
		 */
		public FinancialProductsActivity getOuterActivity() {
			return FinancialProductsActivity.this;
		}
	}

	// ------------------------------------------------
	public class NetReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
				// Because the flag is cleared here, the check below passes on every broadcast that
				// finds a usable network, and each such broadcast hides the warning and reloads
				// the list.
				netConnected = false;
				boolean noConnectivity = intent.getBooleanExtra(
						ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
				if (noConnectivity) {
					// The null check covers a broadcast arriving before initViews has found the
					// layout.
					if (netWarnLayout != null) {
						netWarnLayout.setVisibility(View.VISIBLE);
					}
				} else {
					ConnectivityManager connectivityManager = (ConnectivityManager) context
							.getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo info = connectivityManager
							.getActiveNetworkInfo();
					if (info != null && info.isAvailable()) {
						if (!netConnected) {
							netConnected = true;
							netWarnLayout.setVisibility(View.GONE);
							loadProducts();
						}
					} else {
						netWarnLayout.setVisibility(View.VISIBLE);
					}
				}
			} else if ("INTENT_ACTION_BUY".equals(action)) {
				// Sent by the detail screen after a successful purchase or top-up, so the list
				// shows the new sales progress.
				loadProducts();
			}
		}
	}
}
