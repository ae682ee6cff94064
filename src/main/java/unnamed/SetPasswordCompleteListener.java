/*
 * Stores each completed pattern in SetPasswordActivity, replacing any earlier one without checks;
 * SetPasswordClickListener reads it back when save is pressed.
 */
package unnamed;

import com.rentafen.androidapp.ui.lockpattern.locus.LocusPassWordView;
import com.rentafen.androidapp.ui.lockpattern.locus.SetPasswordActivity;

public class SetPasswordCompleteListener implements LocusPassWordView.OnCompleteListener {

    final SetPasswordActivity activity;

    public SetPasswordCompleteListener(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String mPassword) {
        SetPasswordActivity.setPassword(this.activity, mPassword);

    }
}
