/*
 * Lists finance records fetched page by page with the stored access token, in a list that can be
 * pulled from both ends. reset starts over at page 1, and tryLoadNext asks for the next page until
 * pageNumber * PAGE_SIZE reaches the server's totalCount. Both send a QueryFinancedetails request
 * whose answer comes back to response, which appends that page to records. The static refresh,
 * loadMore and getRefreshListView methods let the separate listener and task classes reach these
 * private members. TradeRecordAdapter draws each FinanceData row and colours the amount by its
 * sign.
 */
package com.rentafen.androidapp.ui.main.assets;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.rentafen.androidapp.R;
import com.rentafen.androidapp.app.App;
import com.rentafen.androidapp.app.Constant;
import com.rentafen.androidapp.business.userinfo.FinanceData;
import com.rentafen.androidapp.business.workdatas.QueryFinancedetails;
import com.rentafen.androidapp.business.workdatas.RequestBase;
import com.rentafen.androidapp.business.workdatas.response.ResponseListener;
import com.rentafen.androidapp.network.NetUtil;
import com.rentafen.androidapp.ui.base.BaseActivity;
import com.rentafen.androidapp.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.TradeRecordRefreshCompleteTask;
import unnamed.TradeRecordRefreshListener;

public class TradeRecordActivity extends BaseActivity implements
		ResponseListener {

	private PullToRefreshListView refreshListView;
	
	private ListView listView;

	private TradeRecordAdapter adapter;

	/**
	 * The adapter made in reset wraps this same list, so rows appended here appear after
	 * notifyDataSetChanged.
	 */
	private List<FinanceData> records = new ArrayList<FinanceData>();
	
	/**
	 * The 1-based page to request next; totalCount comes from the latest response and is 0 until
	 * one arrives.
	 */
	private int pageNumber = 1;
	private int totalCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trade_record_activity);

		initViews();
	}

	private void initViews() {
		setTitle("交易记录");

		this.refreshListView = (PullToRefreshListView) this.findViewById(R.id.pull_refresh_list);
		// BOTH enables pulling from the top and from the bottom; proxy (true, false) labels the
		// top end and (false, true) the bottom end.
		refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		refreshListView.getLoadingLayoutProxy(true, false).setPullLabel(
				getString(R.string.pull_to_refresh_pull_label));
		refreshListView.getLoadingLayoutProxy(true, false).setRefreshingLabel(
				getString(R.string.pull_to_refresh_refreshing_label));
		refreshListView.getLoadingLayoutProxy(true, false).setReleaseLabel(
				getString(R.string.pull_to_refresh_release_label));

		refreshListView.getLoadingLayoutProxy(false, true).setPullLabel(
				getString(R.string.pull_to_load_pull_label));
		refreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(
				getString(R.string.pull_to_load_refreshing_label));
		refreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel(
				getString(R.string.pull_to_load_release_label));
		
		refreshListView.setOnRefreshListener(new TradeRecordRefreshListener(this));
		listView = refreshListView.getRefreshableView();
		// Until reset swaps the adapter, the list shows one placeholder row flagged isEmpty.
		listView.setAdapter(new TradeRecordAdapter(null));
		
		// Shows the refreshing state for the first load; response ends it.
		refreshListView.setRefreshing();
		
		reset();
	}
	
	public void onClick(View view){
		switch(view.getId()){
		case R.id.btnBack:
			finish();
			break;
		}
	}
	
	public static PullToRefreshListView getRefreshListView(TradeRecordActivity activity){
		return activity.refreshListView;
	}
	
	// 重新加载
	public static void refresh(TradeRecordActivity activity){
		activity.reset();
	}
	
	// 装载更多
	public static void loadMore(TradeRecordActivity activity){
		activity.tryLoadNext();
	}
	
	/**
	 * Records are cleared before the new request so a reload does not append to the old rows; the
	 * new adapter wraps the same records list.
	 */
	private void reset(){
		records.clear();
		adapter = new TradeRecordAdapter(records);
		listView.setAdapter(adapter);
		pageNumber = 1;
		totalCount = 0;
		requestPage();
	}
	
	private void requestPage(){
		String accessToken = App.setting.getAccessToken();
		String pageSize = String.valueOf(Constant.PAGE_SIZE);
		// Page size and page index are both sent as strings.
		String pageIndex = "" + pageNumber;
		// This activity is passed as the listener, so the answer arrives in response.
		NetUtil.executePostRequest(new QueryFinancedetails(accessToken, pageSize, pageIndex), this);
	}
	
	private void tryLoadNext(){
		// 判断当前页面是否是最后一页
		if (pageNumber * Constant.PAGE_SIZE < totalCount) {
			pageNumber++;
			requestPage();
		} else {
			Util.showToast("已全部加载");
			// No request is sent on this branch, so response will not run; the task posted here is
			// handed this activity instead.
			new Handler().post(new TradeRecordRefreshCompleteTask(this));
		}
	}

	@Override
	public void response(int statusCode, RequestBase result) {
		// Runs before any check, so a null or unexpected result still ends the refresh indicator.
		refreshListView.onRefreshComplete();

		if(result == null || ! (result instanceof QueryFinancedetails)){
			return;
		}
		QueryFinancedetails response = (QueryFinancedetails) result;
		// totalCount arrives as a string; a non-numeric value makes Integer.valueOf throw.
		totalCount = Integer.valueOf(response.data.totalCount);
		// Pages are only appended here; reset is the one place records is cleared.
		records.addAll(response.data.dataList);
		adapter.notifyDataSetChanged();
	}

	class TradeRecordAdapter extends BaseAdapter {

		private List<FinanceData> items;
		
		private String buyLabel = getResources().getString(R.string.formtext_buy_expenditure);
		private String payLabel = getResources().getString(R.string.formtext_pay_expenditure);

		private int greenColor = getResources().getColor(R.color.green);
		private int redColor = getResources().getColor(R.color.red);
		
		/**
		 * A null list gives a single FinanceData with isEmpty set as the only row.
		 */
		public TradeRecordAdapter(List<FinanceData> items) {
			if(items == null){
				this.items = new ArrayList<FinanceData>();
				FinanceData placeholder = new FinanceData();
				placeholder.isEmpty = true;
				this.items.add(placeholder);
			}else{
				this.items = items;	
			}
		}

		@Override
		public int getCount() {
			return items != null ? items.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return items != null ? items.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflated rows keep their ViewHolder in the view tag, so a recycled convertView skips
			// the findViewById lookups.
			ViewHolder holder = null;
			View view = null;
			if (convertView == null) {
				view = getLayoutInflater().inflate(
						R.layout.trade_record_item, parent, false);
				holder = new ViewHolder();
				holder.timeView = (TextView) view.findViewById(R.id.tvTime);
				holder.detailView = (TextView) view.findViewById(R.id.tvDetail);
				holder.tagView = (TextView) view.findViewById(R.id.tvExpenditureTag);
				holder.amountView = (TextView) view.findViewById(R.id.tvExpenditure);
				holder.balanceView = (TextView) view.findViewById(R.id.tvBalance);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
				view = convertView;
			}
			
			FinanceData item = items.get(position);

			holder.timeView.setText(item.friendTime);
			holder.detailView.setText(item.detail);
			// The sign of addedmoney picks the label and colour: "-50.5" shows buyLabel in red
			// with amount 50.5, while "50.5" or "0" shows payLabel in green.
			if(item.addedmoney != null && item.addedmoney.length() > 0){
				if(Double.valueOf(item.addedmoney) < 0){
					holder.tagView.setText(buyLabel);
					holder.amountView.setTextColor(redColor);
				}else{
					holder.tagView.setText(payLabel);
					holder.amountView.setTextColor(greenColor);
				}

				holder.amountView.setText(String.valueOf(Math.abs(Double.valueOf(item.addedmoney))));
			} else {
				// A reused row must not keep the label and amount of the record it showed before.
				holder.tagView.setText("");
				holder.amountView.setText("");
			}
			holder.balanceView.setText(item.aftermoney);
			return view;
		}

		final class ViewHolder {
			public TextView timeView;
			public TextView detailView;
			public TextView tagView;
			public TextView amountView;
			public TextView balanceView;

			private ViewHolder() {
			}
		}

	}

}
