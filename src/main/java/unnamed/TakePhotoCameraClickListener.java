/*
 * Camera button handler of the photo picker. It needs external storage, names a fresh file in a
 * folder there, records it on the view, then starts the camera for a result.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.rentafen.androidapp.app.Constant;
import com.rentafen.androidapp.ui.views.TakePhotoView;
import com.rentafen.androidapp.util.SDCardUtil;
import com.rentafen.androidapp.util.Util;

import java.io.File;

public class TakePhotoCameraClickListener implements View.OnClickListener {

    final TakePhotoView view;

    public TakePhotoCameraClickListener(TakePhotoView takePhotoView) {
        this.view = takePhotoView;
    }

    @Override
    public void onClick(View v) {
        // Without storage, the picker closes, a toast reports the save failure, and no intent is
        // sent.
        if (!SDCardUtil.isEnable()) {
            this.view.dismiss();
            Util.showToast("本地保存图片失败！");
            return;
        }
        // 照片存到 /sdcard/rentafen/photo_当前毫秒数.jpg
        File dir = new File(Environment.getExternalStorageDirectory(), "rentafen");
        dir.mkdirs();
        File file = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
        // Saved on the view before launch, because with EXTRA_OUTPUT the camera writes to that
        // file instead of returning the image in the result intent.
        TakePhotoView.setSaveFile(this.view, file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        // A fragment host takes precedence, so its onActivityResult receives PHOTOHRAPH; otherwise
        // the activity does.
        if (TakePhotoView.getFragment(this.view) != null) {
            TakePhotoView.getFragment(this.view).startActivityForResult(intent, Constant.PHOTOHRAPH);
        } else {
            TakePhotoView.getActivity(this.view).startActivityForResult(intent, Constant.PHOTOHRAPH);
        }
    }
}
