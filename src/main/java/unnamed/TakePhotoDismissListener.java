/*
 * Click handler on the photo picker that only closes the TakePhotoView, without starting the
 * camera or the gallery.
 */
package unnamed;

import android.view.View;

import com.rentafen.androidapp.ui.views.TakePhotoView;

public class TakePhotoDismissListener implements View.OnClickListener {

    final TakePhotoView view;

    public TakePhotoDismissListener(TakePhotoView takePhotoView) {
        this.view = takePhotoView;
    }

    @Override
    public void onClick(View v) {
        this.view.dismiss();
    }
}
