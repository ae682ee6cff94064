/*
 * Covers the product tab. It checks the category rows with their name, comment, rate and status
 * icon, and a pull-down refresh that installs a new adapter. A category click opens the product
 * list, where products are ordered by sell type with a tag row between the groups. The second test
 * puts a product whose progress is null straight into the list adapter, then follows its row to
 * the detail screen, and checks that both show nothing sold.
 */
package com.rentafen.androidapp.ui.main.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.rentafen.androidapp.R;
import com.rentafen.androidapp.business.userinfo.Product;
import com.rentafen.androidapp.business.workdatas.GetProductList;
import com.rentafen.androidapp.ui.main.MainScreenTestBase;
import com.rentafen.androidapp.ui.main.RentafenActivity;
import com.rentafen.androidapp.ui.main.financialproducts.FinancialProductsActivity;
import com.rentafen.androidapp.ui.main.financialproducts.FinancialProductsDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class ProductClassificationTest extends MainScreenTestBase {

    /**
     * Returns the resource id that the row's status drawable was created from, through
     * Robolectric's shadow, so the start and end icons can be told apart.
     */
    private static int statusIcon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.imgIconStatus)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void categoriesRefreshAndOpenProductsGroupedBySellType() {
        RentafenActivity main = openMain();
        main.findViewById(R.id.tab_btn2).performClick();
        ListView classes = listIn(main);
        View sellingClass = row(classes, 0);
        assertEquals("稳健理财", text(sellingClass, R.id.tvClassName));
        assertEquals("低风险 按月付息", text(sellingClass, R.id.tvComment));
        assertEquals("9.2", text(sellingClass, R.id.tvRateDetail));
        // Row 0 is a category still on sale and row 2 one that has ended, and their icons differ
        // accordingly.
        assertEquals(R.drawable.icon_buy_status_start, statusIcon(sellingClass));
        assertEquals(R.drawable.icon_buy_status_end, statusIcon(row(classes, 2)));

        // The current adapter is kept so the wait below can see the refresh as the adapter being
        // replaced. The count after the refresh is still 3.
        ListAdapter shown = classes.getAdapter();
        pullDown(main.findViewById(R.id.pull_refresh_list));
        waitFor(() -> classes.getAdapter() != shown);
        assertEquals(3, classes.getAdapter().getCount());

        // Clicking a category passes it to the product list screen, whose title repeats the
        // category name.
        row(classes, 0).performClick();
        FinancialProductsActivity list = next(main, FinancialProductsActivity.class);
        networkUp();
        assertEquals("稳健理财", ((TextView) list.findViewById(R.id.tvTitleText)).getText().toString());
        ListView products = listIn(list);
        // Row 2 is the sell type "2" product that follows the tag row.
        View longSale = row(products, 2);
        assertEquals(3, products.getAdapter().getCount());
        // sell type "1" first, then the tag row, then sell type "2"
        assertEquals("稳盈一号", text(products.getChildAt(0), R.id.tvProductName));
        assertEquals("180 天", text(products.getChildAt(0), R.id.tvExpire));
        assertEquals("已售 36 %", text(products.getChildAt(0), R.id.tvProgress));
        assertEquals("长期在售", text(products.getChildAt(1), R.id.tvHeaderText));
        assertEquals(View.VISIBLE, products.getChildAt(1).findViewById(R.id.layTag).getVisibility());
        assertEquals("稳盈长期", text(longSale, R.id.tvProductName));
        // The tag layout of an ordinary product row is not visible. assertNotSame compares boxed
        // Integers by identity, but these small values box to cached instances, so identity
        // matches value here.
        assertNotSame(View.VISIBLE, longSale.findViewById(R.id.layTag).getVisibility());
    }

    @Test
    public void productWithoutProgressShowsNothingSoldInTheListAndTheDetail() {
        // Fetches category 1's products with send, then clears the first product's progress to
        // model a product arriving without one.
        Product product = send(new GetProductList("1")).data.get(0);
        product.progress = null;
        // The activity is only a host for the adapter: the row comes from a new ProductAdapter
        // over this single product, not from the list the activity loads itself.
        FinancialProductsActivity list = Robolectric.buildActivity(FinancialProductsActivity.class,
                new Intent().putExtra("KEY_CLASS_ID", "1")).setup().get();
        View row = list.new ProductAdapter(Arrays.asList(product)).getView(0, null, listIn(list));
        assertEquals("已售 0 %", text(row, R.id.tvProgress));
        // The row click carries the same product to the detail screen, whose decor view is
        // searched because the text helper takes a View.
        row.performClick();
        View detail = next(list, FinancialProductsDetailActivity.class).getWindow().getDecorView();
        assertEquals("已售 0 %", text(detail, R.id.tvProgress));
    }
}
