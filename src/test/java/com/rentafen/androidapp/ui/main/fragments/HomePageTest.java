/*
 * Drives the home page of the main screen against the test server. It checks the index totals and
 * the protocol list held in App, the product and banner pagers with their slider and dot panels,
 * and then two ways out of the page. The purchase button leads to a product's detail screen, and a
 * banner leads to an announcement page. Each opened screen is reached through next() on the main
 * activity, and waitFor covers content that arrives after the screen is shown.
 */
package com.rentafen.androidapp.ui.main.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.rentafen.androidapp.R;
import com.rentafen.androidapp.app.App;
import com.rentafen.androidapp.ui.main.MainScreenTestBase;
import com.rentafen.androidapp.ui.main.RentafenActivity;
import com.rentafen.androidapp.ui.main.comm.AdDetialActivity;
import com.rentafen.androidapp.ui.main.financialproducts.FinancialProductsDetailActivity;

import org.junit.Test;

public class HomePageTest extends MainScreenTestBase {

    /**
     * Casts the view found by id to TextView and returns its text as a String. A missing id fails
     * the test with a NullPointerException, and a view of another type fails it with a
     * ClassCastException, in both cases rather than an assertion failure.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsIndexInfoAndOpensProductAndAnnouncement() {
        RentafenActivity main = openMain();
        assertEquals("1 人", text(main, R.id.tvTotalIinvestmentUsers));
        // sold so far: 180000 + 0 + 50000 + 50000 (total less inventory of each product)
        assertEquals("280,000 元", text(main, R.id.tvTotalTturnover));
        assertEquals("投资服务协议", App.protocolList.get(0).title);
        assertEquals(2, App.protocolList.size());

        ViewPager products = main.findViewById(R.id.vpProduct);
        // There are two product pages and two banners, and the slider's and dot panel's child
        // counts each match their pager's count of 2.
        assertEquals(2, products.getAdapter().getCount());
        assertEquals(2, ((ViewGroup) main.findViewById(R.id.laySlider)).getChildCount());
        ViewPager banners = main.findViewById(R.id.vpBanner);
        assertEquals(2, banners.getAdapter().getCount());
        ViewGroup dots = main.findViewById(R.id.layDotPanel);
        assertEquals(2, dots.getChildCount());
        // A non-null background on the second dot shows the dot was drawn, not just added to the
        // panel.
        assertNotNull("a banner dot shows", dots.getChildAt(1).getBackground());

        // The purchase button opens the detail screen of the shown product, which here is the
        // first product of category 1.
        main.findViewById(R.id.btnPurchase).performClick();
        FinancialProductsDetailActivity detail = next(main, FinancialProductsDetailActivity.class);
        assertEquals("稳盈一号", text(detail, R.id.tvTitleText));

        // Clicking the first banner page opens the ad screen. Its title and body load after it
        // opens, so the test waits for the title before reading the WebView.
        banners.getChildAt(0).performClick();
        AdDetialActivity ad = next(main, AdDetialActivity.class);
        waitFor(() -> text(ad, R.id.tvTitleText).equals("平台上线公告"));
        WebView page = ad.findViewById(R.id.webView);
        // The body is loaded through loadDataWithBaseURL, so the shadow's last such call holds the
        // exact HTML the screen received.
        assertEquals("<p>演示平台正式上线，欢迎体验。</p>", shadowOf(page).getLastLoadDataWithBaseURL().data);
    }
}
