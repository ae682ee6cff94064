/*
 * Click handler that flips the CheckBoxView's state and then reads isChecked() again to set a
 * matching box background. It uses drawable 1021 when checked and 1020 when not, both taken from
 * the model's drawables for the view's context.
 */
package unnamed;

import android.view.View;
import com.unionpay.uppay.util.AppController;
import com.unionpay.uppay.widget.CheckBoxView;

public final class ToggleCheckClickListener implements View.OnClickListener {
    final CheckBoxView view;

    public ToggleCheckClickListener(CheckBoxView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // toggle the selected value
        view.setCheckState(!view.isChecked());

        // set button background for the new state
        if (view.isChecked()) {
            CheckBoxView.getBox(view).setBackgroundDrawable(
                    AppController.getModel(view.getContext()).drawables.getDrawable(1021));
        } else {
            CheckBoxView.getBox(view).setBackgroundDrawable(
                    AppController.getModel(view.getContext()).drawables.getDrawable(1020));
        }
    }
}
