/*
 * Sets up app-wide services when the process starts and exposes them through static members.
 * onCreate records the instance and builds a Gson that only handles @Expose fields. It then opens
 * the "SHARE_SETTING" store, initialises JPush, with debug mode when TEST is set, and configures
 * the shared ImageLoader.
 */
package com.rentafen.androidapp.app;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.rentafen.androidapp.business.userinfo.Protocol;
import com.rentafen.androidapp.util.UserDataUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.List;

public class App extends Application {

    private static App instance;
    private Gson gson;
    /**
     * This is assigned in initComponents, so it is null until onCreate has run.
     */
    public static UserDataUtil setting;
    public static boolean TEST = false;
    public static List<Protocol> protocolList = null;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initComponents();
    }

    private void initComponents() {
        // Gson 初始化
        gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        setting = new UserDataUtil(this, "SHARE_SETTING");
        // TEST must be set before onCreate runs to have any effect on JPush.
        if(TEST){
            JPushInterface.setDebugMode(true);
        }
        JPushInterface.init(this);     		// 初始化 JPush
        initImageLoader(getApplicationContext());
    }

    public static synchronized App getInstance() {
        return instance;
    }

    public synchronized Gson getGson() {
        // Rebuilds the same @Expose-only Gson if it is still null, for example when this is called
        // before onCreate.
        if (gson == null) {
            gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        }
        return gson;
    }

    /**
     * This must run once before ImageLoader is used. LIFO order loads the most recently requested
     * images first.
     */
    public static void initImageLoader(Context context) {

        // This configuration tuning is custom.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
    }
}
