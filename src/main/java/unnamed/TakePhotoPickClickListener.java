/*
 * Gallery button handler of the photo picker. It starts ACTION_PICK over external images, with
 * TakePhotoView's image type, for a result under Constant.PHOTOZOOM.
 */
package unnamed;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.rentafen.androidapp.app.Constant;
import com.rentafen.androidapp.ui.views.TakePhotoView;

public class TakePhotoPickClickListener implements View.OnClickListener {

    final TakePhotoView view;

    public TakePhotoPickClickListener(TakePhotoView takePhotoView) {
        this.view = takePhotoView;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                TakePhotoView.IMAGE_UNSPECIFIED);
        // As with the camera button, a fragment host takes precedence for the result. The picker
        // view is not dismissed here.
        if (TakePhotoView.getFragment(this.view) != null) {
            TakePhotoView.getFragment(this.view).startActivityForResult(intent, Constant.PHOTOZOOM);
        } else {
            TakePhotoView.getActivity(this.view).startActivityForResult(intent, Constant.PHOTOZOOM);
        }
    }
}
