/*
 * Opens the trade record screen when the view is clicked, using the assets fragment's host
 * activity both to build the intent and to start it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.rentafen.androidapp.ui.main.assets.TradeRecordActivity;
import com.rentafen.androidapp.ui.main.fragments.MyAssetsFragment;

public class TradeRecordClickListener implements View.OnClickListener {

    final MyAssetsFragment fragment;

    public TradeRecordClickListener(MyAssetsFragment myAssetsFragment) {
        this.fragment = myAssetsFragment;
    }

    @Override
    public void onClick(View v) {
        // The host activity is fetched through the static accessor on each click, not kept in a
        // field.
        Intent intent = new Intent(MyAssetsFragment.getHostActivity(this.fragment), TradeRecordActivity.class);
        MyAssetsFragment.getHostActivity(this.fragment).startActivity(intent);
    }
}
