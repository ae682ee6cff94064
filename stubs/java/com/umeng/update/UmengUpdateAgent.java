// Stand-in for Umeng's update SDK (an update service, not rebuilt): a check compares the app's own
// versionCode with the latest version code that the service publishes. None newer is published
// unless a test's own call to publishVersion publishes one.
package com.umeng.update;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {

    private static final int STATUS_UPDATE = 0;
    private static final int STATUS_NO_UPDATE = 1;

    private static UmengUpdateListener listener;
    /** The latest version code the update service publishes; 0: none. */
    private static int latestVersionCode = 0;

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    /** What the update service publishes as its latest version (only a test calls this). */
    public static void publishVersion(int versionCode) {
        latestVersionCode = versionCode;
    }

    /** Answers later on the main thread, like a finished network check, to the listener set by then. */
    public static void update(Context context) {
        final boolean newer;
        try {
            newer = latestVersionCode > context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onUpdateReturned(newer ? STATUS_UPDATE : STATUS_NO_UPDATE,
                            newer ? new UpdateResponse() : null);
                }
            }
        });
    }
}
