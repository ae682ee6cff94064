// Small working replacement for Handmark's Android-PullToRefresh: a layout around a view that reports pull-down / pull-up refreshes.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical layout: a header label, the refreshable view, a footer label. Dragging down while the
 * view is at its top (or up while at its bottom, in mode BOTH) pulls a label out; releasing it past
 * its full height starts a refresh and calls the listener; onRefreshComplete() hides it again.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        /** pull down from the top only */
        PULL_FROM_START,
        /** pull down from the top and up from the bottom */
        BOTH
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Sets the labels of the header, the footer or both. */
    public static class LoadingLayoutProxy {
        private final Indicator[] indicators;

        LoadingLayoutProxy(Indicator... indicators) {
            this.indicators = indicators;
        }

        public void setPullLabel(CharSequence label) {
            for (Indicator i : indicators) {
                i.pullLabel = label;
                i.update();
            }
        }

        public void setRefreshingLabel(CharSequence label) {
            for (Indicator i : indicators) {
                i.refreshingLabel = label;
                i.update();
            }
        }

        public void setReleaseLabel(CharSequence label) {
            for (Indicator i : indicators) {
                i.releaseLabel = label;
                i.update();
            }
        }
    }

    /** A label whose height follows the drag; full height means "release to refresh". */
    static class Indicator {
        final TextView view;
        final int fullHeight;
        CharSequence pullLabel;
        CharSequence releaseLabel;
        CharSequence refreshingLabel;
        boolean refreshing;

        Indicator(Context context) {
            view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            fullHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56,
                    context.getResources().getDisplayMetrics());
        }

        void setHeight(int height) {
            LayoutParams lp = (LayoutParams) view.getLayoutParams();
            lp.height = height;
            view.setLayoutParams(lp);
            update();
        }

        int getHeight() {
            return ((LayoutParams) view.getLayoutParams()).height;
        }

        void update() {
            if (refreshing) {
                view.setText(refreshingLabel);
            } else {
                view.setText(getHeight() >= fullHeight ? releaseLabel : pullLabel);
            }
        }
    }

    private static final float FRICTION = 2.0f;

    private final T refreshableView;
    private final Indicator header;
    private final Indicator footer;
    private final int touchSlop;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private boolean refreshing = false;
    private float initialY;
    /** the indicator being dragged out, or null */
    private Indicator dragging;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new Indicator(context);
        footer = new Indicator(context);
        refreshableView = createRefreshableView(context, attrs);
        addView(header.view, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        addView(footer.view, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** the wrapped view shows its first item at the top */
    protected abstract boolean isReadyForPullStart();

    /** the wrapped view shows its last item at the bottom */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public LoadingLayoutProxy getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        if (includeStart && includeEnd) {
            return new LoadingLayoutProxy(header, footer);
        } else if (includeStart) {
            return new LoadingLayoutProxy(header);
        } else if (includeEnd) {
            return new LoadingLayoutProxy(footer);
        }
        return new LoadingLayoutProxy();
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    /**
     * Shows the header refreshing. Like the library, which calls the listener when its scroll to
     * the header ends, it calls the pull-down listener only if laid out: from onCreate, none.
     */
    public void setRefreshing() {
        if (!refreshing) {
            startRefreshing(header, true);
        }
    }

    public void onRefreshComplete() {
        refreshing = false;
        header.refreshing = false;
        footer.refreshing = false;
        header.setHeight(0);
        footer.setHeight(0);
    }

    private void startRefreshing(final Indicator indicator, boolean later) {
        refreshing = true;
        indicator.refreshing = true;
        indicator.setHeight(indicator.fullHeight);
        if (later) {
            if (getHeight() == 0) {
                return;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    callRefreshListener(indicator);
                }
            });
        } else {
            callRefreshListener(indicator);
        }
    }

    private void callRefreshListener(Indicator indicator) {
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (indicator == header) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    /** Picks the indicator a drag of dy may pull out, or null. */
    private Indicator indicatorFor(float dy) {
        if (dy > touchSlop && isReadyForPullStart()) {
            return header;
        }
        if (dy < -touchSlop && mode == Mode.BOTH && isReadyForPullEnd()) {
            return footer;
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = ev.getY();
                dragging = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging == null) {
                    dragging = indicatorFor(ev.getY() - initialY);
                }
                break;
            default:
                dragging = null;
                break;
        }
        return dragging != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = ev.getY();
                dragging = null;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - initialY;
                if (dragging == null) {
                    dragging = indicatorFor(dy);
                }
                if (dragging != null) {
                    float pulled = dragging == header ? dy : -dy;
                    dragging.setHeight((int) Math.max(0, pulled / FRICTION));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != null) {
                    Indicator released = dragging;
                    dragging = null;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP
                            && released.getHeight() >= released.fullHeight) {
                        startRefreshing(released, false);
                    } else {
                        released.setHeight(0);
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
