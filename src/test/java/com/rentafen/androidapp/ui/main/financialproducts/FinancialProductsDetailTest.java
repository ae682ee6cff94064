/*
 * Checks what a product's detail screen shows and opens. That covers its figures, the
 * introduction, fund-security, more-detail and attachment screens, the sold-out state and the
 * interest calculator. Products are reached with openProduct by class row and product row, and
 * class row 2 holds a sold-out product. text and page read a screen's text view and the HTML its
 * web view last loaded.
 */
package com.rentafen.androidapp.ui.main.financialproducts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.rentafen.androidapp.R;
import com.rentafen.androidapp.ui.main.MainScreenTestBase;
import com.rentafen.androidapp.ui.main.RentafenActivity;
import com.rentafen.androidapp.ui.views.CalcDialog;
import com.rentafen.androidapp.ui.views.imageviewer.activity.ImagePagerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FinancialProductsDetailTest extends MainScreenTestBase {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Reads the data given to the last loadDataWithBaseURL call, that is the HTML the screen was
     * handed to render.
     */
    private static String page(Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void detailShowsFiguresSectionsAttachmentsAndSoldOut() {
        RentafenActivity main = openMain();
        FinancialProductsDetailActivity detail = openProduct(main, 0, 0);
        assertEquals("180 天", text(detail, R.id.tvTimeLimit));
        assertEquals("8.5", text(detail, R.id.tvYearRate));
        assertEquals("近30天 12 人次购买", text(detail, R.id.tvPurchaseNumber));
        assertEquals("起投金额 1000 元", text(detail, R.id.tvInvestmentAmount));
        // 320000 yuan left at 1000 yuan a unit, the price the more-detail screen shows, gives the
        // 320 units below.
        assertEquals("剩余可投 320000 元", text(detail, R.id.tvInvestmentAmountSurplus));
        assertEquals("剩余 320 份", text(detail, R.id.tvResidualCount));
        assertEquals("已售 36 %", text(detail, R.id.tvProgress));

        detail.findViewById(R.id.layProjectIntroduction).performClick();
        // Each section tap starts its own screen, which shows its title and the section's HTML.
        HtmlContentViewActivity intro = next(detail, HtmlContentViewActivity.class);
        assertEquals("项目介绍", text(intro, R.id.tvTitleText));
        assertEquals("<p>示例机构简介。</p>", page(intro));
        detail.findViewById(R.id.layFundSecurity).performClick();
        MoneySafeActivity safe = next(detail, MoneySafeActivity.class);
        assertEquals("资金安全", text(safe, R.id.tvTitleText));
        assertEquals("<p>资金由示例银行存管。</p>", page(safe));
        detail.findViewById(R.id.layMoreDetail).performClick();
        MoreDetailActivity more = next(detail, MoreDetailActivity.class);
        assertEquals("180天", text(more, R.id.tvFinancialPeriod));
        assertEquals("1000元/份 1份起购", text(more, R.id.tvMinPrice));
        detail.findViewById(R.id.layAttachments).performClick();
        ImagePagerActivity images = next(detail, ImagePagerActivity.class);
        // The attachment screen receives both image addresses in the "images" extra and pages
        // through them, one page each.
        assertArrayEquals(new String[] {"http://www.finance.example/upload/p101_a.jpg",
                "http://www.finance.example/upload/p101_b.jpg"}, images.getIntent().getStringArrayExtra("images"));
        assertEquals(2, ((ViewPager) images.findViewById(R.id.pager)).getAdapter().getCount());
        // a product without a creditor list shows no such section
        assertEquals(View.GONE, openProduct(main, 0, 2).findViewById(R.id.layCreditorList).getVisibility());

        FinancialProductsDetailActivity soldOut = openProduct(main, 2, 0);
        assertEquals("已售罄", text(soldOut, R.id.tvBuy));
        // A sold-out product shows its state on the buy label and hides the remaining count.
        assertEquals(View.GONE, soldOut.findViewById(R.id.tvResidualCount).getVisibility());
    }

    @Test
    public void calculatorAsksForAmountThenShowsInterestAndTotal() {
        FinancialProductsDetailActivity detail = openProduct(openMain(), 0, 0);
        detail.findViewById(R.id.btnCalc).performClick();
        Dialog calc = ShadowDialog.getLatestDialog();
        assertEquals(CalcDialog.class, calc.getClass());
        // The calculator opens with the product's period of 180 days filled in.
        assertEquals("180", ((TextView) calc.findViewById(R.id.tvFinancialPeriod)).getText().toString());
        calc.findViewById(R.id.btnConfirm).performClick();
        waitFor(() -> "请输入金额".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) calc.findViewById(R.id.editPayMoney)).setText(".");
        calc.findViewById(R.id.btnConfirm).performClick();
        waitFor(() -> "请输入正确的金额".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) calc.findViewById(R.id.editPayMoney)).setText("10000");
        calc.findViewById(R.id.btnConfirm).performClick();
        // 10000 yuan for 180 days at 8.5% a year
        assertEquals("419.18", ((TextView) calc.findViewById(R.id.tvInterestIncome)).getText().toString());
        assertEquals("10419.18", ((TextView) calc.findViewById(R.id.tvPrincipalInterestTotal)).getText().toString());
        calc.findViewById(R.id.btnClose).performClick();
        // The close button dismisses the dialog.
        assertEquals(false, calc.isShowing());
    }
}
