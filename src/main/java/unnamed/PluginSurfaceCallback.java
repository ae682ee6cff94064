/*
 * Forwards SurfaceHolder lifecycle events to static methods on PluginSurfaceView. Each callback
 * locks the object from PluginSurfaceView.a(view) and forwards only while
 * PluginSurfaceView.b(view) is true, passing PluginSurfaceView.c(view) in place of the holder it
 * was given.
 */
package unnamed;

import android.view.SurfaceHolder;

import com.UCMobile.PayPlugin.PluginSurfaceView;

public final class PluginSurfaceCallback implements android.view.SurfaceHolder.Callback {
    final PluginSurfaceView view;

    public PluginSurfaceCallback(PluginSurfaceView pluginsurfaceview) {
        view = pluginsurfaceview;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k) {
        synchronized (PluginSurfaceView.a(view)) {
            if (PluginSurfaceView.b(view))
                PluginSurfaceView.a(view, PluginSurfaceView.c(view), i, j, k);
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceholder) {
        synchronized (PluginSurfaceView.a(view)) {
            if (PluginSurfaceView.b(view))
                PluginSurfaceView.a(view, PluginSurfaceView.c(view));
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceholder) {
        synchronized (PluginSurfaceView.a(view)) {
            if (PluginSurfaceView.b(view))
                PluginSurfaceView.b(view, PluginSurfaceView.c(view));
        }
    }
}
