/*
 * Downloads a URL by HTTP GET into savePath, naming the file after the URL's last slash, and
 * reports through callback.a with true and the absolute path, or false and an empty string.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public final class FileDownloadTask implements Runnable {
    final String url;
    final String savePath;
    final cn.jpush.android.util.p callback;

    public FileDownloadTask(String url, String savePath, cn.jpush.android.util.p callback) {
        this.url = url;
        this.savePath = savePath;
        this.callback = callback;
    }

    @Override
    public final void run() {
        InputStream stream = null;
        BufferedInputStream bf = null;
        FileOutputStream fo = null;

        DefaultHttpClient client = cn.jpush.android.util.n.a();
        HttpGet httpget = new HttpGet(url);
        try {
            HttpResponse response = client.execute(httpget);
            // Any status other than 200 ends with a failure report; the finally block still runs,
            // with all streams null.
            if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                callback.a(false, "");
                return;
            }
            long fileSize = response.getEntity().getContentLength();
            int index = url.lastIndexOf("/");
            // For "files/app.apk" the index is 5 and the name is "app.apk"; with no slash the
            // index is -1 and the whole URL becomes the name.
            String fileName = url.substring(index + 1);
            File file = new File(savePath, fileName);
            if (file.exists()) {
                // an already complete download is reused
                if (file.length() == fileSize && fileSize != 0L) {
                    callback.a(true, file.getAbsolutePath());
                    return;
                }
                file.delete();
                file.createNewFile();
            } else {
                File dir = new File(savePath);
                if (!dir.exists())
                    dir.mkdirs();
                file.createNewFile();
            }
            stream = response.getEntity().getContent();
            bf = new BufferedInputStream(stream);
            fo = new FileOutputStream(file);
            byte buffer[] = new byte[1024];
            int count;
            while ((count = bf.read(buffer)) != -1)
                fo.write(buffer, 0, count);
            fo.flush();
            callback.a(true, file.getAbsolutePath());
        } catch (Exception e) {
            // Every exception ends here as a failure; a partly written file stays on disk.
            cn.jpush.android.util.y.g();
            callback.a(false, "");
        } finally {
            // Close errors are ignored, so one failing close does not skip the others.
            if (fo != null)
                try {
                    fo.close();
                } catch (IOException e) {
                }
            if (bf != null)
                try {
                    bf.close();
                } catch (IOException e) {
                }
            if (stream != null)
                try {
                    stream.close();
                } catch (IOException e) {
                }
        }
    }
}
