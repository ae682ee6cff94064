/*
 * Click handler for one product row. It opens FinancialProductsDetailActivity from the adapter's
 * outer FinancialProductsActivity and passes the Product captured at construction.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.rentafen.androidapp.business.userinfo.Product;
import com.rentafen.androidapp.ui.main.financialproducts.FinancialProductsActivity;
import com.rentafen.androidapp.ui.main.financialproducts.FinancialProductsDetailActivity;

public class ProductDetailClickListener implements View.OnClickListener {

    final FinancialProductsActivity.ProductAdapter adapter;
    final Product product;

    public ProductDetailClickListener(FinancialProductsActivity.ProductAdapter adapter, Product product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        FinancialProductsActivity activity = this.adapter.getOuterActivity();
        Intent intent = new Intent(activity, FinancialProductsDetailActivity.class);
        // The Product object itself is sent under KEY_PRODUCT, so the detail screen receives the
        // object, not an id.
        intent.putExtra("KEY_PRODUCT", this.product);
        activity.startActivity(intent);
    }
}
