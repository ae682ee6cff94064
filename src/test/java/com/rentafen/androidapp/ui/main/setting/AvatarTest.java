package com.rentafen.androidapp.ui.main.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.rentafen.androidapp.R;
import com.rentafen.androidapp.TabJobTestBase;
import com.rentafen.androidapp.app.App;
import com.rentafen.androidapp.ui.main.fragments.SettingFragment;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AvatarTest extends TabJobTestBase {

    @Test
    public void cameraOrGalleryPhotoIsCroppedAndUploaded() throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        logInToMain();
        View page = this.<SettingFragment>tab(3).getView();

        page.findViewById(R.id.imgHeaderIcon).performClick();
        menuButton(R.id.btnTakePhoto).performClick();
        Intent camera = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera writes the photo where the app asked (the platform hands it a content: uri)
        File[] photos = new File(Environment.getExternalStorageDirectory(), "rentafen").listFiles();
        assertEquals(1, photos.length);
        writeJpeg(photos[0]);
        shadowOf(main.get()).receiveResult(camera, Activity.RESULT_OK, null);

        Intent crop = shadowOf(main.get()).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(Uri.fromFile(photos[0]), crop.getData());
        writeJpeg(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(main.get()).receiveResult(crop, Activity.RESULT_OK, null);
        waitFor(() -> "修改头像成功".equals(ShadowToast.getTextOfLatestToast()));
        assertShowsUploadedIcon(page);

        // from the gallery: the picked image goes to the same crop
        page.findViewById(R.id.imgHeaderIcon).performClick();
        menuButton(R.id.btnPickPhoto).performClick();
        Intent pick = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(main.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photos[0])));
        assertEquals(Uri.fromFile(photos[0]), shadowOf(main.get()).getNextStartedActivity().getData());

        // the next start of the app, with its memory cache empty
        main.destroy();
        ImageLoader.getInstance().clearMemoryCache();
        main = null;
        openMain();
        assertShowsUploadedIcon(this.<SettingFragment>tab(3).getView());
    }

    /** A loaded image has the displayer's round drawable; an empty or failed load shows the plain launcher icon. */
    private static void assertShowsUploadedIcon(View page) {
        ImageView header = (ImageView) page.findViewById(R.id.imgHeaderIcon);
        waitFor(() -> header.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);
        String url = page.getContext().getString(R.string.icon_host) + App.setting.getUserIcon();
        assertFalse(MemoryCacheUtils.findCachedBitmapsForImageUri(url, ImageLoader.getInstance().getMemoryCache()).isEmpty());
    }

    private static View menuButton(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    private static void writeJpeg(File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // a coloured photo: its Base64 holds the "+/" that the app sends as "-*"
            Bitmap photo = Bitmap.createBitmap(300, 300, Bitmap.Config.RGB_565);
            photo.eraseColor(Color.RED);
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * Android 11 and later have the media provider index a file: camera output of an app that
     * targets an older SDK (as this one does) before the camera starts; Robolectric has no media
     * provider, so this one answers the scan with a content: uri as the real one does.
     */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
