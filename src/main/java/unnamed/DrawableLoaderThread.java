/*
 * Background thread that decodes 41 bundled images from a packed resource file into a shared
 * drawable cache. It picks the high- or low-resolution file from a display flag and reads an index
 * of 41 entries of two ints each. It then seeks to each stored offset, decodes the image and
 * stores it, wrapped, under its index unless that slot is already filled. An interrupt ends
 * loading quietly; other exceptions are printed.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.unionpay.uppay.resource.DrawableResources;
import com.unionpay.uppay.resource.ResourceReader;
import com.unionpay.uppay.util.DisplayUtil;
import com.unionpay.uppay.util.DrawableUtil;

import java.io.InputStream;

public final class DrawableLoaderThread extends Thread {
    final DrawableUtil cache;

    public DrawableLoaderThread(DrawableUtil cache) {
        this.cache = cache;
    }

    public final void run() {
        try {
            int[] offsets = new int[41];
            String path = "res/drawable/data_high.bin";
            if (!DisplayUtil.highResolution) {
                path = "res/drawable/data_low.bin";
            }

            InputStream stream = DrawableResources.class.getClassLoader().getResourceAsStream(path);
            ResourceReader reader = new ResourceReader(stream);

            int i;
            // Each table entry holds two ints; the second one is kept as the drawable's offset
            for(i = 0; i < 41; ++i) {
                reader.readInt();
                offsets[i] = reader.readInt();
            }

            for(i = 0; i < 41; ++i) {
                sleep(0L);
                reader.seek(offsets[i]);
                Drawable drawable = DrawableUtil.decode(reader);
                // A slot already filled wins, and the freshly decoded bitmap is recycled to
                // release its memory.
                if (DrawableUtil.getCache(this.cache).get(i) != null) {
                    ((BitmapDrawable)drawable).getBitmap().recycle();
                } else {
                    // The wrapper id is the index plus 1000, so index 0 becomes 1000 and index 40
                    // becomes 1040.
                    Drawable wrapped = DrawableUtil.wrap(drawable, i + 1000);
                    DrawableUtil.getCache(this.cache).put(i, wrapped);
                }

                reader.reset();
            }

            reader.close();
            stream.close();
        } catch (InterruptedException e) {
            ;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
