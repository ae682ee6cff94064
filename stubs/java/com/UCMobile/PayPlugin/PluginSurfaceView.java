// Stand-in for the UnionPay plugin's native drawing surface (com.UCMobile.PayPlugin); no native renderer is attached.
package com.UCMobile.PayPlugin;

import android.content.Context;
import android.view.SurfaceView;

import unnamed.PluginSurfaceCallback;

/** Hands surface events to a native renderer; none is attached here, so b() is false. */
public class PluginSurfaceView extends SurfaceView {
    private final Object lock = new Object();
    private int nativeHandle;

    public PluginSurfaceView(Context context) {
        super(context);
        getHolder().addCallback(new PluginSurfaceCallback(this));
    }

    public static Object a(PluginSurfaceView view) { return view.lock; }
    public static boolean b(PluginSurfaceView view) { return view.nativeHandle != 0; }
    public static int c(PluginSurfaceView view) { return view.nativeHandle; }
    public static void a(PluginSurfaceView view, int handle, int format, int width, int height) { }
    public static void a(PluginSurfaceView view, int handle) { }
    public static void b(PluginSurfaceView view, int handle) { }
}
