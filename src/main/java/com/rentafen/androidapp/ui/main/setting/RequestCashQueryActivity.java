/*
 * Lists the user's cash-out requests page by page, with an optional status filter picked from a
 * drop-down. resetAndLoad clears the shared list, binds a fresh adapter to it and requests page 1.
 * Pulling from the end calls loadNextPageOrFinish through loadMore, which asks for the next page
 * while rows remain. Each QueryMyCashRequest reply in response updates totalCount and appends its
 * rows to the same list the adapter reads. Pull and menu events go to listener classes that reach
 * the private state through the static accessors.
 */
package com.rentafen.androidapp.ui.main.setting;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.rentafen.androidapp.R;
import com.rentafen.androidapp.app.App;
import com.rentafen.androidapp.app.Constant;
import com.rentafen.androidapp.business.userinfo.MyCashRequest;
import com.rentafen.androidapp.business.workdatas.QueryMyCashRequest;
import com.rentafen.androidapp.business.workdatas.RequestBase;
import com.rentafen.androidapp.business.workdatas.response.ResponseListener;
import com.rentafen.androidapp.network.NetUtil;
import com.rentafen.androidapp.ui.base.BaseActivity;
import com.rentafen.androidapp.ui.views.PopMenu;
import com.rentafen.androidapp.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.RequestCashQueryItemClickListener;
import unnamed.RequestCashQueryRefreshListener;
import unnamed.RequestCashQueryRefreshCompleteRunnable;

/**
 * 查询提现申请
 */
public class RequestCashQueryActivity extends BaseActivity implements
        ResponseListener {

	private TextView sortLabel;

	private PullToRefreshListView refreshListView;
	private ListView listView;
	private CashRequestAdapter adapter;

	private PopMenu sortMenu;

	/**
	 * Total rows the server reports for the current filter; it is 0 after a reset until the first
	 * reply arrives.
	 */
	private int totalCount;

	/**
	 * A single list shared with the adapter. It is cleared on reset and appended to by replies,
	 * and the field is never reassigned.
	 */
	private List<MyCashRequest> cashRequests = new ArrayList<MyCashRequest>();
	/**
	 * The 1-based number of the last page requested.
	 */
	private int currentPage = 1;
	/**
	 * 0 means no filter, in which case requestList sends a null status.
	 */
	private int statusFilter = 0;

	/**
	 * Formats the millisecond timestamps as dates in the device's default time zone.
	 */
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",
	        Locale.US);

	/**
	 * Built during construction from application resources, so App must be set up before this
	 * activity is created. Index 0 is the label shown at start.
	 */
	public String[] sortOptions = new String[]{App.getInstance().getResources()
	        .getString(R.string.formtext_sort_all),
	        App.getInstance().getResources()
	                .getString(R.string.formtext_sort_apply),
	        App.getInstance().getResources()
	                .getString(R.string.formtext_sort_check),
	        App.getInstance().getResources()
	                .getString(R.string.formtext_sort_refuse)};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.request_cash_query_activity);
		initViews();

	}

	private void initViews() {

		setTitle("查询提现申请");

		this.refreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		// BOTH allows pulling at both the start and the end of the list. The proxies below set the
		// texts for each side: (true, false) for the start and (false, true) for the end.
		this.refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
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
		refreshListView.setOnRefreshListener(new RequestCashQueryRefreshListener(this));

		// The adapter goes on the inner ListView, not on the pull wrapper.
		this.listView = this.refreshListView.getRefreshableView();

		this.sortLabel = (TextView) findViewById(R.id.tvSort);

		this.sortLabel.setText(this.sortOptions[0]);
		this.sortMenu = new PopMenu(this);
		this.sortMenu.addItems(this.sortOptions);
		this.sortMenu.setOnItemClickListener(sortItemClickListener);

		// request data via HTTP
		resetAndLoad();

	}
	
	public static void reloadData(RequestCashQueryActivity activity) {
		activity.resetAndLoad();
	}

	private void resetAndLoad() {

		// The list is cleared in place, and a new adapter wraps it so the view starts from an
		// empty list.
		this.cashRequests.clear();
		this.adapter = new CashRequestAdapter(this.cashRequests);
		this.listView.setAdapter(this.adapter);

		// totalCount is zeroed, so a pull at the end before the first reply arrives finishes
		// instead of requesting page 2.
		this.currentPage = 1;
		this.totalCount = 0;

		requestList();
	}

	private void requestList() {
		String accessToken = App.setting.getAccessToken();
		String statusString = null;
		if (statusFilter != 0) {
			statusString = statusFilter + "";
		}
		// Each request asks for PAGE_SIZE rows of page currentPage, with both values sent as
		// strings.
		String rows = String.valueOf(Constant.PAGE_SIZE);

		NetUtil.executePostRequest(new QueryMyCashRequest(accessToken,
		        statusString, rows, currentPage + ""), this);
	}

	public static void loadMore(RequestCashQueryActivity activity) {
		activity.loadNextPageOrFinish();
	}

	/**
	 * Worked example with a page size of 10 and a totalCount of 25: page 1 gives 10 < 25, so page
	 * 2 is requested; page 2 gives 20 < 25, so page 3 is requested; page 3 gives 30, which is not
	 * below 25, so the all-loaded toast shows.
	 */
	private void loadNextPageOrFinish() {
		// pages hold 10 rows; load the next one while rows remain beyond the loaded pages
		if ((currentPage * Constant.PAGE_SIZE) < totalCount) {
			currentPage += 1;
			requestList();
		} else {
			Util.showToast("已全部加载");
			// The runnable is posted to this thread's message queue rather than run inline, so it
			// runs after the current call returns.
			new Handler().post(new RequestCashQueryRefreshCompleteRunnable(this));
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tvSort :
				sortMenu.showAsDropDown(this.sortLabel);
				break;
			case R.id.btnBack :
				finish();
				break;
			default :
				break;
		}
	}

	private AdapterView.OnItemClickListener sortItemClickListener = new RequestCashQueryItemClickListener(this);
	
	public static TextView getSortLabel(RequestCashQueryActivity activity) {
		return activity.sortLabel;
	}
	
	public static PopMenu getSortMenu(RequestCashQueryActivity activity) {
		return activity.sortMenu;
	}
	
	public static PullToRefreshListView getRefreshListView(RequestCashQueryActivity activity) {
		return activity.refreshListView;
	}
	
	public static void setStatusFilter(RequestCashQueryActivity activity, int newFilter) {
		activity.statusFilter = newFilter;
	}
	
	public static int getStatusFilter(RequestCashQueryActivity activity) {
		return activity.statusFilter;
	}
	
	@Override
	public void response(int statusCode, RequestBase request) {
		// The refresh is ended first, for every reply including null or unrelated ones, so the
		// pull indicator stops whatever the outcome.
		this.refreshListView.onRefreshComplete();
		if (request != null && request instanceof QueryMyCashRequest) {
			QueryMyCashRequest cashRequest = (QueryMyCashRequest) request;
			// data must be present and totalCount must arrive as decimal text, because
			// Integer.valueOf throws on anything else, including null.
			this.totalCount = Integer.valueOf(cashRequest.data.totalCount);
			// Empty or missing pages append nothing; new rows are added after those already
			// loaded.
			if (cashRequest.data.dataList != null
			        && cashRequest.data.dataList.size() > 0) {
				cashRequests.addAll(cashRequest.data.dataList);
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Adapter over the activity's shared list. It holds the same reference, so calling
	 * notifyDataSetChanged after addAll is enough to show new rows.
	 */
	class CashRequestAdapter extends BaseAdapter {

		public CashRequestAdapter(List<MyCashRequest> requests) {
			this.requests = requests;
		}

		private List<MyCashRequest> requests;

		@Override
		public int getCount() {
			return requests != null ? requests.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return requests != null ? requests.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			// A new row inflates the layout once and caches its views in a ViewHolder tag;
			// recycled rows reuse the cached views.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.my_cash_request_item, parent, false);
				holder.amountView = (TextView) convertView.findViewById(R.id.tvRequestAmount);
				holder.payWayView = (TextView) convertView.findViewById(R.id.tvPayMent);
				holder.statusView = (TextView) convertView.findViewById(R.id.tvStatus);
				holder.requestTimeView = (TextView) convertView.findViewById(R.id.tvRequestTime);
				holder.updateTimeView = (TextView) convertView.findViewById(R.id.tvUpdateTime);
				holder.acceptTimeView = (TextView) convertView.findViewById(R.id.tvAccetpTime);
				holder.rejectInfoView = (TextView) convertView.findViewById(R.id.tvRejectInfo);
				holder.realMoneyView = (TextView) convertView.findViewById(R.id.tvRealMoney);
				holder.commentView = (TextView) convertView.findViewById(R.id.tvComment);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			MyCashRequest request = this.requests.get(position);

			holder.amountView.setText(request.cashMoney);
			// "1" shows as Alipay, and every other pay-way value shows as bank transfer.
			if ("1".equals(request.payWay)) {
				holder.payWayView.setText("支付宝");
			} else {
				holder.payWayView.setText("银行转账");
			}
			// Status "1", "2" and "3" map to the applied, reviewed and refused labels.
			if ("1".equals(request.status)) {
				holder.statusView.setText("已经申请");
			} else if ("2".equals(request.status)) {
				holder.statusView.setText("已经审核");
			} else if ("3".equals(request.status)) {
				holder.statusView.setText("已拒绝");
			}
			holder.requestTimeView.setText(request.friendAddTime);
			if (request.updateTime != null) {
				// updateTime is parsed as epoch milliseconds from text, so a non-numeric value
				// throws. Only the yyyy-MM-dd part of the result is shown.
				Timestamp updateTimeStamp = new Timestamp(
				        Long.valueOf(request.updateTime));
				holder.updateTimeView.setText(dateFormat.format(updateTimeStamp));
			} else {
				// A reused row must not keep the time of the request it showed before.
				holder.updateTimeView.setText("");
			}
			// acceptTime follows the same rule and is cleared when null.
			if (request.acceptTime != null) {
				Timestamp acceptTimeStamp = new Timestamp(
				        Long.valueOf(request.acceptTime));
				holder.acceptTimeView.setText(dateFormat.format(acceptTimeStamp));
			} else {
				holder.acceptTimeView.setText("");
			}
			holder.rejectInfoView.setText(request.rejectInfo);
			holder.realMoneyView.setText(request.realMoney);
			holder.commentView.setText(request.remark);

			return convertView;
		}

		/**
		 * Holds the cached child views of one row, stored as that row view's tag.
		 */
		final class ViewHolder {
			public TextView amountView;
			public TextView payWayView;
			public TextView statusView;
			public TextView requestTimeView;
			public TextView updateTimeView;
			public TextView acceptTimeView;
			public TextView rejectInfoView;
			public TextView realMoneyView;
			public TextView commentView;

			private ViewHolder() {
			}
		}
	}
}
