/*
 * Shows the home page: an ad banner, investor and turnover totals, and a pager of recommended
 * products, all filled from one index request. NetReceiver starts that request when the network
 * becomes available or a buy broadcast arrives. The reply comes back through response(), and
 * bindIndexInfo() then runs showBanner(), addProductPanels() and addProductIndicators() in turn.
 * When there are two or more banner images, a single-thread scheduled executor runs
 * BannerScrollTask. That task moves bannerIndex while holding the lock of bannerPager and posts a
 * message to scrollHandler, whose callback reads the fragment through the static accessors. The
 * receiver is registered with hostActivity, so onAttach must run before onCreate, as the fragment
 * lifecycle does.
 */
package com.rentafen.androidapp.ui.main.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentafen.androidapp.R;
import com.rentafen.androidapp.app.App;
import com.rentafen.androidapp.business.userinfo.AdInfo;
import com.rentafen.androidapp.business.userinfo.Product;
import com.rentafen.androidapp.business.workdatas.GetAppIndexInfo;
import com.rentafen.androidapp.business.workdatas.QueryBuyProtocolTitle;
import com.rentafen.androidapp.business.workdatas.RequestBase;
import com.rentafen.androidapp.business.workdatas.response.ResponseListener;
import com.rentafen.androidapp.network.NetUtil;
import com.rentafen.androidapp.ui.base.ImageLoaderFragment;
import com.rentafen.androidapp.ui.main.RentafenActivity;
import com.rentafen.androidapp.ui.main.comm.AdDetialActivity;
import com.rentafen.androidapp.ui.main.financialproducts.FinancialProductsDetailActivity;
import com.rentafen.androidapp.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import unnamed.HomePageHandlerCallback;

public class HomePageFragment extends ImageLoaderFragment implements ResponseListener {

    private ViewGroup rootView = null;
    private NetReceiver netReceiver;
    private RentafenActivity hostActivity;
    /**
     * Latest index reply; stays null until the first GetAppIndexInfo response, and bindIndexInfo()
     * does nothing while it is null.
     */
    private GetAppIndexInfo.AppIndexInfo indexInfo = null;
    private boolean networkLoaded;
    /**
     * Mirrors the last value passed to onHiddenChanged and is exposed through isFragmentHidden().
     */
    private boolean hidden = false;

    private TextView titleText;
    private TextView investorCountText;
    private TextView turnoverText;
    private ViewGroup netWarnPanel;
    private ViewGroup sliderLayout;

    /**
     * Pixel width of the default display, measured in initViews(); it selects the product panel
     * layout and sizes the product indicators.
     */
    private int screenWidth;
    private int screenHeight;
    private int greenColor;
    private int greyColor;

    // -------产品推荐控件-----
    private ViewPager productPager;
    private List<View> productViews = new ArrayList<View>();
    private List<View> productIndicators = new ArrayList<View>();

    // -----广告控件----------
    private ScheduledExecutorService scrollExecutor;
    private static final int SCROLL_MESSAGE_WHAT = 1;
    /**
     * With more products than this, the indicators shrink so that they share the screen width
     * instead of keeping a fixed width.
     */
    private static final int SMALL_INDICATOR_LIMIT = 5;
    private ViewPager bannerPager;
    private ViewGroup bannerPanel;
    private ImageView defaultBanner;
    private ViewGroup dotPanel;
    private List<ImageView> bannerImages = new ArrayList<ImageView>();
    private List<View> bannerDots = new ArrayList<View>();
    /**
     * Written by BannerScrollTask on the executor thread and by BannerPageChangeListener on the UI
     * thread, both holding the lock of bannerPager.
     */
    private int bannerIndex = 0;
    /**
     * Messages from the executor thread are sent here, so the callback runs on the thread whose
     * looper this Handler uses, not on the executor thread.
     */
    private Handler scrollHandler = new Handler(new HomePageHandlerCallback(this));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The receiver uses hostActivity, which onAttach sets before onCreate is called; onDestroy
        // unregisters it from the same activity.
        netReceiver = new NetReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // A broadcast with this action makes NetReceiver reload the index data.
        intentFilter.addAction("INTENT_ACTION_BUY");
        hostActivity.registerReceiver(netReceiver, intentFilter);

        imageStyle = 0;
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        rootView = (ViewGroup) inflater.inflate(R.layout.homepage_fragment, container, false);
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
        // Pairs with the registration in onCreate; shutting the executor down stops any further
        // banner scroll runs.
        hostActivity.unregisterReceiver(netReceiver);

        if(scrollExecutor != null) {
            scrollExecutor.shutdown();
        }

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
        this.hidden = hidden;
        if(!hidden) {
            setTitleText();
            // Protocol titles are fetched only while the shared App.protocolList is still null;
            // the reply in response() fills it for every later check.
            if(App.protocolList == null) {
                requestProtocolTitle();
            }
        }

        super.onHiddenChanged(hidden);
    }

    private void initViews(View view) {
        titleText = (TextView)view.findViewById(R.id.tvTitleText);
        setTitleText();

        // The display size is read once, when the view is built, and is reused by every later
        // reload.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        hostActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        // 滑动面板父容器
        sliderLayout = (ViewGroup)view.findViewById(R.id.laySlider);
        greenColor = getResources().getColor(R.color.green);
        greyColor = getResources().getColor(R.color.grey);

        netWarnPanel = (ViewGroup)view.findViewById(R.id.layNetWarn);
        investorCountText = (TextView)view.findViewById(R.id.tvTotalIinvestmentUsers);
        turnoverText = (TextView)view.findViewById(R.id.tvTotalTturnover);
        defaultBanner = (ImageView)view.findViewById(R.id.imgDefaultBanner);

        bannerPanel= (ViewGroup)rootView.findViewById(R.id.layBanner);
    }

    private void setTitleText() {
        titleText.setText("优家理财");
    }

    // ----------------------------------------------------添加产品面板------------------------
    private void addProductPanels(List<Product> productList) {
        // A null or empty list returns early, so the panels and adapter from the previous reply
        // stay in place.
        if(productList == null || productList.size() <= 0)
            return;

        // A reload replaces the panels of the previous reply.
        productViews.clear();
        for(Product product : productList) {
            productViews.add(createProductPanel(product));
        }

        // A new adapter is set on every reload, so the pager reads the rebuilt productViews from
        // page 0.
        productPager = (ViewPager)rootView.findViewById(R.id.vpProduct);
        productPager.setAdapter(new ProductPagerAdapter());
        productPager.setOnPageChangeListener(new ProductPageChangeListener());
    }

    @SuppressLint("InflateParams")
    private View createProductPanel(Product product) {
        LayoutInflater inflater = null;

        inflater = LayoutInflater.from(hostActivity);
        ViewGroup panelLayout = null;
        // Only an exact width of 1080 px picks the dedicated layout; any other width, such as 720
        // or 1440, gets the default panel.
        if(screenWidth == 1080) {
            // Inflated without a parent because ProductPagerAdapter adds the view to the pager
            // when the page is created.
            panelLayout = (ViewGroup)inflater.inflate(R.layout.homepage_product_panel_1080, null);
        } else {
            panelLayout = (ViewGroup)inflater.inflate(R.layout.homepage_product_panel, null);
        }

        TextView productName = (TextView)panelLayout.findViewById(R.id.tvProductName);
        TextView sellPoint = (TextView)panelLayout.findViewById(R.id.tvSellPoint);
        TextView yearRate = (TextView)panelLayout.findViewById(R.id.tvYearRate);
        TextView totalPurchase = (TextView)panelLayout.findViewById(R.id.tvTotalPurchase);
        Button purchase = (Button)panelLayout.findViewById(R.id.btnPurchase);

        productName.setText(product.productName);
        sellPoint.setText(product.SellPoint);
        yearRate.setText(product.yearRate);
        // A null or empty inventory skips formatting and leaves the text the layout defines.
        if(product.inventory != null && product.inventory.length() > 0) {
            totalPurchase.setText(Util.formatDisplayMony(product.inventory));
        }
        purchase.setOnClickListener(new ProductClickListener(product));

        return panelLayout;
    }

    // ----------------------------------------------------添加指示点面板---------------------
    private void addProductIndicators(List<Product> productList) {
        // A null list keeps the old indicators; an empty list clears them all, because the loop
        // below then never runs.
        if(productList == null)
            return;

        int productCount = productList.size();
        productIndicators.clear();
        sliderLayout.removeAllViews();

        for(int i = 0; i < productCount; i ++) {
            // Only the first indicator starts green, matching page 0 of the freshly set product
            // adapter.
            productIndicators.add(createIndicator(productCount, i == 0));
        }
    }

    private View createIndicator(int productCount, boolean focused) {
        View view = new View(hostActivity);

        // Up to five products, each indicator is PX(30) wide with a PX(5) left margin. With more,
        // for example 8, the margin drops to PX(2) and width = (screenWidth - PX(20) - 7 * PX(2))
        // / 8, with the integer division truncating.
        int viewWidth = Util.PX(30);
        int margin = Util.PX(5);
        if(productCount > SMALL_INDICATOR_LIMIT) {
            margin = Util.PX(2);
            viewWidth = (screenWidth - Util.PX(20) - (productCount - 1) * margin) / productCount;
        }
        LinearLayout.LayoutParams vp = new LinearLayout.LayoutParams(viewWidth, Util.PX(5));
        vp.setMargins(margin, 0, 0, 0);

        if(focused) {
            view.setBackgroundColor(greenColor);
        } else {
            view.setBackgroundColor(greyColor);
        }

        view.setLayoutParams(vp);
        // The indicator adds itself to sliderLayout, so addProductIndicators() only records it in
        // the list.
        sliderLayout.addView(view);

        return view;
    }

    // ------------banner-------------------------------------------
    private void showBanner(List<AdInfo> adInfos) {
        // A null or empty ad list skips everything below and shows the default banner image
        // instead.
        if(adInfos != null && adInfos.size() > 0) {
            dotPanel= (ViewGroup)rootView.findViewById(R.id.layDotPanel);
            // A reload replaces the banners, dots and scroller of the previous reply.
            bannerImages.clear();
            bannerDots.clear();
            dotPanel.removeAllViews();
            // The old executor is shut down before any new one is made, so the scroll task from a
            // previous reply stops running.
            if(scrollExecutor != null) {
                scrollExecutor.shutdown();
            }

            int imageCount = 0;
            for(AdInfo adInfo : adInfos) {
                // Ads without an icon get neither an image nor a dot, so bannerImages and
                // bannerDots stay the same length and both line up with pager positions.
                if(adInfo.icon != null && adInfo.icon.length() > 0) {
                    imageCount ++;

                    ImageView imageView = new ImageView(hostActivity);
                    LayoutParams imgParm = new LayoutParams(LayoutParams.MATCH_PARENT, Util.PX(189));

                    // The icon path is appended to a fixed host prefix to form the image address.
                    String adImgUrl = "http://www.homefinance.example" + adInfo.icon;
                    imageLoader.displayImage(adImgUrl, imageView, options);
                    imageView.setScaleType(ScaleType.FIT_XY);
                    imageView.setOnClickListener(new AdClickListener(adInfo.adId));
                    bannerImages.add(imageView);

                    imageView.setLayoutParams(imgParm);
                    // The dot's starting look comes from its style; BannerPageChangeListener later
                    // switches it between the normal and focused drawables.
                    View dotView = new View(hostActivity, null, 0, R.style.dot_style);
                    LinearLayout.LayoutParams dotParms = new LinearLayout.LayoutParams(Util.PX(10), Util.PX(10));
                    dotView.setLayoutParams(dotParms);

                    bannerDots.add(dotView);
                    dotPanel.addView(dotView);
                }
            }

            // If every ad lacked an icon, imageCount stays 0 and the default banner is shown, just
            // as for an empty list.
            if(imageCount > 0) {
                defaultBanner.setVisibility(View.GONE);
                bannerPanel.setVisibility(View.VISIBLE);

                // Auto-scroll starts only with two or more images; a single banner stays still.
                if(imageCount > 1) {
                    scrollExecutor = Executors.newSingleThreadScheduledExecutor();
                    startBannerScroll();
                }

                bannerPager = (ViewPager) rootView.findViewById(R.id.vpBanner);
                bannerPager.setAdapter(new BannerPagerAdapter());
                bannerPager.setOnPageChangeListener(new BannerPageChangeListener());
            } else {
                defaultBanner.setVisibility(View.VISIBLE);
                bannerPanel.setVisibility(View.GONE);
            }
        } else {
            bannerPanel.setVisibility(View.GONE);
            defaultBanner.setVisibility(View.VISIBLE);
        }
    }

    private void startBannerScroll() {
        if(scrollExecutor != null) {
            // The first run comes one second after scheduling, then one every three seconds,
            // measured from the start times.
            scrollExecutor.scheduleAtFixedRate(new BannerScrollTask(), 1, 3, TimeUnit.SECONDS);
        }
    }

    /**
     * Serves the prebuilt panels in productViews; each page object is the view itself, so
     * isViewFromObject compares identity.
     */
    class ProductPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return productViews.size();
        }

        @Override
        public boolean isViewFromObject(View v, Object o) {
            return (v==o);
        }

        @Override
        public Object instantiateItem(View container, int position) {

            ((ViewPager)container).addView(productViews.get(position));
            return productViews.get(position);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager)container).removeView((View)object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {}

        @Override
        public Parcelable saveState() {
            // No pager state is saved, so after a restore the pager starts from its adapter's
            // first page.
            return null;
        }

        @Override
        public void startUpdate(View container) {}

        @Override
        public void finishUpdate(View container) {}
    }

    class ProductPageChangeListener implements OnPageChangeListener {

        @Override
        public void onPageSelected(int pos) {
            // Recolors every indicator: with 4 indicators and pos 2, index 2 turns green and
            // indices 0, 1 and 3 turn grey.
            for(int i=0; i<productIndicators.size(); i++) {
                if(i == pos) {
                    productIndicators.get(i).setBackgroundColor(greenColor);
                } else {
                    productIndicators.get(i).setBackgroundColor(greyColor);
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        @Override
        public void onPageScrollStateChanged(int state) {}
    }

    /**
     * Opens the ad detail screen and passes the ad id of the tapped banner under "KEY_AD_ID".
     */
    class AdClickListener implements OnClickListener {

        private String adId;

        public AdClickListener(String adId) {
            this.adId = adId;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(hostActivity, AdDetialActivity.class);
            intent.putExtra("KEY_AD_ID", adId);
            startActivity(intent);
        }

    }

    class  ProductClickListener implements OnClickListener {

        private Product product;

        public ProductClickListener(Product product) {
            this.product = product;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(hostActivity, FinancialProductsDetailActivity.class);
            // The product goes into the intent as an extra, which this putExtra overload accepts
            // only for a Parcelable or Serializable type.
            intent.putExtra("KEY_PRODUCT", product);
            startActivity(intent);
        }

    }
    // --------------banner相关------------------------------------------------
    class BannerScrollTask implements Runnable {

        @Override
        public void run() {
            // Holds the same lock as BannerPageChangeListener, so a manual swipe and an
            // auto-advance cannot interleave their writes to bannerIndex.
            synchronized (bannerPager) {
                // Wraps around the image list: with 3 images and index 2, (2 + 1) % 3 = 0 returns
                // to the first banner.
                bannerIndex = ( bannerIndex + 1 ) % ( bannerImages.size() );
                Message message = scrollHandler.obtainMessage();
                message.what = SCROLL_MESSAGE_WHAT;
                scrollHandler.sendMessage( message );
            }
        }
    }

    /**
     * Same pattern as ProductPagerAdapter, serving the ImageViews in bannerImages with the view
     * itself as the page object.
     */
    class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return bannerImages.size();
        }

        @Override
        public boolean isViewFromObject(View v, Object o) {
            return (v==o);
        }

        @Override
        public Object instantiateItem(View container, int position) {

            ((ViewPager)container).addView(bannerImages.get(position));
            return bannerImages.get(position);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager)container).removeView((View)object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {}

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {}

        @Override
        public void finishUpdate(View container) {}
    }

    class BannerPageChangeListener implements OnPageChangeListener {

        /**
         * Starts at 0, so the first selection clears the focus from dot 0; a reload sets a new
         * listener, which starts at 0 again.
         */
        private int currentPosition = 0;

        @Override
        public void onPageSelected(int pos) {
            // Manual swipes also move bannerIndex, so the next auto-scroll continues from the page
            // the user chose. BannerScrollTask holds the same lock while it moves the index.
            synchronized (bannerPager) {
                bannerIndex = pos;
            }
            // The previous dot is cleared before the new one is focused; selecting the same page
            // twice ends with it focused.
            bannerDots.get(currentPosition).setBackgroundResource(R.drawable.dot_normal);
            bannerDots.get(pos).setBackgroundResource(R.drawable.dot_focused);
            currentPosition = pos;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        @Override
        public void onPageScrollStateChanged(int state) {}
    }


    // ----------------------------------------------------request-----------------------------------
    private void requestProtocolTitle() {
        NetUtil.executePostRequest(new QueryBuyProtocolTitle(), this);
    }

    private void requestIndexInfo() {
        // The dialog is closed in response() for any reply, including protocol replies and null
        // results.
        hostActivity.showProgressDlg("精品推荐加载");
        NetUtil.executePostRequest(new GetAppIndexInfo(), this);
    }

    private void bindIndexInfo() {
        if(indexInfo == null) return;

        // An empty ad list never reaches showBanner() from here, so the banner from a previous
        // reply stays visible.
        if(indexInfo.adInfo != null && indexInfo.adInfo.size() > 0) {
            showBanner(indexInfo.adInfo);
        }

        investorCountText.setText(indexInfo.allUser + " 人");
        turnoverText.setText(Util.formatDisplayMony(indexInfo.allMoney) + " 元");
        // Panels and indicators are built from the same list, so their counts match page for page.
        addProductPanels(indexInfo.recommendProduct);
        addProductIndicators(indexInfo.recommendProduct);
    }

    /**
     * The static accessors give code outside the class read access to private fields, including
     * those used by the scroll handler's callback.
     */
    public static boolean isFragmentHidden(HomePageFragment homePageFragment) {
        return homePageFragment.hidden;
    }

    public static ViewPager getBannerPager(HomePageFragment homePageFragment) {
        return homePageFragment.bannerPager;
    }

    public static int getBannerIndex(HomePageFragment homePageFragment) {
        return homePageFragment.bannerIndex;
    }

    public class NetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                // The flag is reset by every connectivity broadcast, so each broadcast that finds
                // an available network reloads the index.
                networkLoaded = false;
                if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
                    // Checked for null because the receiver is registered in onCreate, before
                    // onCreateView has found the panel.
                    if (netWarnPanel != null) netWarnPanel.setVisibility(View.VISIBLE);
                } else {
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                    if (activeNetInfo == null || !activeNetInfo.isAvailable()) {
                        netWarnPanel.setVisibility(View.VISIBLE);
                    } else if(!networkLoaded){
                        networkLoaded = true;
                        netWarnPanel.setVisibility(View.GONE);

                        requestIndexInfo();
                        if(App.protocolList == null) {
                            requestProtocolTitle();
                        }
                    }
                }
            } else if("INTENT_ACTION_BUY".equals(intent.getAction())) {
                requestIndexInfo();
            }
        }
    }

    @Override
    public void response(int statusCode, RequestBase result) {
        hostActivity.closeProgressDlg();
        // The dialog is closed before this check, so a failed reply still dismisses it.
        if(result == null) return;

        if(result instanceof GetAppIndexInfo) {

            indexInfo = ((GetAppIndexInfo)result).data;
            bindIndexInfo();
        } else if(result instanceof QueryBuyProtocolTitle) {

            // Stored in the shared App field, which the null checks in onHiddenChanged and
            // NetReceiver test before requesting again.
            App.protocolList = ((QueryBuyProtocolTitle)result).data;
        }
    }

}
