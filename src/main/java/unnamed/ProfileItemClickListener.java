/*
 * Item handler for the bank menu on the profile screen. The position indexes the activity's bank
 * name list, so that list must follow the menu's row order. The chosen name is stored, shown, and
 * the menu closed.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.rentafen.androidapp.ui.main.setting.ProfileActivity;

public class ProfileItemClickListener implements AdapterView.OnItemClickListener {

    final ProfileActivity activity;

    public ProfileItemClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String bankName = ProfileActivity.getBankNames(this.activity).get(position);
        ProfileActivity.setBankName(this.activity, bankName);
        ProfileActivity.getBankNameView(this.activity).setText(bankName);
        ProfileActivity.getBankMenu(this.activity).dismiss();
    }
}
