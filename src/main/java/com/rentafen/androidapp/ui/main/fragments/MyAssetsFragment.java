/*
 * Shows the user's total assets, balance, principal and profit, plus one row per order earning, or
 * a login prompt when the user is not logged in. The asset and earning queries carry the stored
 * access token. They are sent only while the status is STATUS_LOGIN: when the network becomes
 * available, after a buy broadcast, or when the fragment is shown and that data has not been
 * loaded yet. Each reply in response() is stored and then bound to the views. As in the home page,
 * the receiver is registered in onCreate with the activity from onAttach and unregistered in
 * onDestroy.
 */
package com.rentafen.androidapp.ui.main.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.rentafen.androidapp.R;
import com.rentafen.androidapp.app.App;
import com.rentafen.androidapp.app.Constant;
import com.rentafen.androidapp.business.userinfo.MyAssets;
import com.rentafen.androidapp.business.userinfo.MyOrderEarning;
import com.rentafen.androidapp.business.workdatas.QueryMyAssets;
import com.rentafen.androidapp.business.workdatas.QueryMyOrderEarning;
import com.rentafen.androidapp.business.workdatas.RequestBase;
import com.rentafen.androidapp.business.workdatas.response.ResponseListener;
import com.rentafen.androidapp.network.NetUtil;
import com.rentafen.androidapp.ui.base.BaseFragment;
import com.rentafen.androidapp.ui.main.RentafenActivity;

import java.util.List;

import unnamed.MyAssetsLoginClickListener;
import unnamed.TradeRecordClickListener;

public class MyAssetsFragment extends BaseFragment implements ResponseListener {

    private TextView title;
    private NetReceiver netReceiver;
    private RentafenActivity hostActivity;
    private boolean networkLoaded;

    private ViewGroup netWarnPanel;

    private TextView totalAssetText;
    private TextView balanceText;
    private TextView principalText;
    private TextView profitText;
    private ViewGroup loginPanel;
    private TextView loginMessageText;
    private ViewGroup orderList;

    /**
     * Resource format string used to fill the four amount fields with zero until the first reply
     * arrives.
     */
    private String moneyFormat;

    /**
     * Both stay null until their first reply; onHiddenChanged uses the null value to decide
     * whether to request.
     */
    private MyAssets assets = null;
    private List<MyOrderEarning> orderEarnings = null;

    private View.OnClickListener earningClickListener = new MyAssetsLoginClickListener(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        netReceiver = new NetReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction("INTENT_ACTION_BUY");
        // hostActivity is set in onAttach, which runs before onCreate.
        hostActivity.registerReceiver(netReceiver, intentFilter);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.my_assets_fragment, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = (RentafenActivity) activity;
    }

    @Override
    public void onDestroy() {
        hostActivity.unregisterReceiver(netReceiver);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Refreshed on every resume, so a login or logout made on another screen shows up when the
        // user returns here.
        refreshLoginState();
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if(!hidden) {
            setTitleText();
            refreshLoginState();
            // Each query is sent only while its data is still null; later refreshes come from the
            // broadcasts in NetReceiver.
            if(App.setting.getStatus() == Constant.STATUS_LOGIN) {
                if(assets == null) {
                    requestAssets();
                }
                if(orderEarnings == null) {
                    requestOrderEarnings();
                }
            }
        }
        super.onHiddenChanged(hidden);
    }

    private void initViews(View view) {
        title = (TextView)view.findViewById(R.id.tvTitleText);
        setTitleText();

        netWarnPanel = (ViewGroup)view.findViewById(R.id.layNetWarn);

        loginPanel = (ViewGroup)view.findViewById(R.id.layLogin);
        loginMessageText = (TextView)view.findViewById(R.id.tvLoginMessage);
        ((Button)view.findViewById(R.id.btnEarningMoney)).setOnClickListener(
                earningClickListener);

    //-----------------我的资产初始化-------------------------------------------------
        moneyFormat = getResources().getString(R.string.formtext_money);

        totalAssetText = (TextView)view.findViewById(R.id.tvTotalAsset);
        // Each amount starts as the zero value formatted by moneyFormat.
        totalAssetText.setText(String.format(moneyFormat, 0.0f));
        balanceText = (TextView)view.findViewById(R.id.tvBalance);
        balanceText.setText(String.format(moneyFormat, 0.0f));
        principalText = (TextView)view.findViewById(R.id.tvPrincipal);
        principalText.setText(String.format(moneyFormat, 0.0f));
        profitText = (TextView)view.findViewById(R.id.tvProfit);
        profitText.setText(String.format(moneyFormat, 0.0f));

        Button showTradeRecordBtn = (Button)view.findViewById(R.id.btnShowTradeRecord);
        showTradeRecordBtn.setOnClickListener(new TradeRecordClickListener(this));

        orderList = (ViewGroup)view.findViewById(R.id.layList);
    }

    private void setTitleText() {
        title.setText("我的资产");
    }

    private void requestAssets() {
        NetUtil.executePostRequest(new QueryMyAssets(App.setting.getAccessToken()), this);
    }

    private void requestOrderEarnings() {
        NetUtil.executePostRequest(new QueryMyOrderEarning(App.setting.getAccessToken()), this);
    }

    private void refreshLoginState() {

        // Any status other than these three leaves the panel and message as they were.
        switch (App.setting.getStatus()) {
        case Constant.STATUS_LOGIN:
            loginPanel.setVisibility(View.GONE);
            break;
        case Constant.STATUS_REGISTED:
            loginMessageText.setText("还未登录");
            loginPanel.setVisibility(View.VISIBLE);
            break;
        case Constant.STATUS_IDLE:
            loginMessageText.setText("未注册用户");
            loginPanel.setVisibility(View.VISIBLE);
            break;
        }

    }

    private void bindAssets() {
        // The server strings are shown as they arrive, without going through moneyFormat.
        totalAssetText.setText(assets.total);
        balanceText.setText(assets.balance);
        principalText.setText(assets.capital);
        profitText.setText(assets.earning);
    }

    private void bindOrderEarnings() {
        // Old rows are removed first, so each reply replaces the list; a null or empty reply
        // leaves it empty.
        orderList.removeAllViews();

        if(orderEarnings != null && orderEarnings.size() > 0) {

            for(MyOrderEarning item : orderEarnings) {
                View itemView = createOrderEarningView();
                TextView productName = (TextView)itemView.findViewById(R.id.tvProductName);
                TextView principal = (TextView)itemView.findViewById(R.id.tvPrincipal);
                TextView earnMoney = (TextView)itemView.findViewById(R.id.tvProfit);
                TextView yearRate = (TextView)itemView.findViewById(R.id.tvYearRate);

                productName.setText(item.productName);
                principal.setText(item.payment);
                earnMoney.setText(item.earnmoney);
                yearRate.setText(item.yearRate);
                orderList.addView(itemView);
            }
        }
    }

    private View createOrderEarningView() {
        LayoutInflater inflater = null;
        inflater = LayoutInflater.from(hostActivity);
        // Inflated without a parent; bindOrderEarnings() fills the row and then adds it to
        // orderList.
        return inflater.inflate(R.layout.my_order_earning_item, null);
    }

    /**
     * Static accessor that gives code outside the class the private host activity.
     */
    public static RentafenActivity getHostActivity(MyAssetsFragment myAssetsFragment) {
        return myAssetsFragment.hostActivity;
    }

    @Override
    public void response(int statusCode, RequestBase result) {
        // A null result is ignored and leaves the views as they were.
        if(result == null) return;

        if(result instanceof QueryMyAssets) {

            assets = ((QueryMyAssets)result).data;
            bindAssets();
        } else if(result instanceof QueryMyOrderEarning) {

            orderEarnings = ((QueryMyOrderEarning)result).data;
            bindOrderEarnings();
        }
    }

    public class NetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                // The flag is reset by every connectivity broadcast, so each broadcast that finds
                // an available network requests both queries again.
                networkLoaded = false;
                if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
                    // Checked for null because a broadcast can arrive after onCreate and before
                    // onCreateView has found the panel.
                    if (netWarnPanel != null) netWarnPanel.setVisibility(View.VISIBLE);
                } else {
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                    if (activeNetInfo == null || !activeNetInfo.isAvailable()) {

                        netWarnPanel.setVisibility(View.VISIBLE);
                    } else if(!networkLoaded) {

                        networkLoaded = true;
                        netWarnPanel.setVisibility(View.GONE);

                        if(App.setting.getStatus() == Constant.STATUS_LOGIN) {

                            requestAssets();
                            requestOrderEarnings();
                        }
                    }
                }
            } else if("INTENT_ACTION_BUY".equals(intent.getAction())) {

                // After a purchase both queries are sent again, but only for a logged-in user.
                if(App.setting.getStatus() == Constant.STATUS_LOGIN) {

                    requestAssets();
                    requestOrderEarnings();
                }
            }
        }
    }

}
