/*
 * Click handler bound to one Recommend row of the classification adapter. It opens
 * FinancialProductsActivity from the host RentafenActivity of the adapter's fragment.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.rentafen.androidapp.business.userinfo.Recommend;
import com.rentafen.androidapp.ui.main.RentafenActivity;
import com.rentafen.androidapp.ui.main.financialproducts.FinancialProductsActivity;
import com.rentafen.androidapp.ui.main.fragments.ProductClassificationFragment;

public class ProductClassClickListener implements View.OnClickListener {

    final ProductClassificationFragment.ClassificationAdapter adapter;
    final Recommend recommend;

    public ProductClassClickListener(ProductClassificationFragment.ClassificationAdapter adapter, Recommend recommend) {
        this.adapter = adapter;
        this.recommend = recommend;
    }

    @Override
    public void onClick(View v) {
        RentafenActivity activity = ProductClassificationFragment.getHostActivity(
                ProductClassificationFragment.ClassificationAdapter.getFragment(this.adapter));
        Intent intent = new Intent(activity, FinancialProductsActivity.class);
        // The class id and name are sent as KEY_CLASS_ID and KEY_CLASS_NAME. They come from the
        // Recommend fixed at construction, not from the clicked view.
        intent.putExtra("KEY_CLASS_ID", this.recommend.classId);
        intent.putExtra("KEY_CLASS_NAME", this.recommend.className);
        activity.startActivity(intent);
    }
}
