/*
 * Draws a 3x3 grid of circles, lets a finger pick them in order, and reports the picked indices as
 * a string on ACTION_UP. onSizeChanged places the points, onTouchEvent feeds checkPoint, which
 * fills selected, and onDraw paints lines and circles from each point's state. The points and
 * selected are shared with a Timer thread: clearPassword marks the gesture red and schedules
 * LocusRedrawTask, which reaches reset through resetPoints, so the list and the states are read
 * and changed under synchronized (selected). verifyPassword and resetPassWord read and write the
 * lock password in App.setting.
 */
package com.rentafen.androidapp.ui.lockpattern.locus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.rentafen.androidapp.app.App;
import com.rentafen.androidapp.ui.lockpattern.util.MathUtil;
import com.rentafen.androidapp.ui.lockpattern.util.RoundUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.LocusRedrawTask;

/**
 * 九宫格手势密码控件。手指划过的点按顺序组成密码（点的序号 0-8 连成的字符串），
 * 手指抬起时交给 OnCompleteListener。密码保存在 App.setting 的锁屏密码中。
 */
public class LocusPassWordView extends View {

    /**
     * A point leaves STATE_NORMAL only in checkPoint, so it can be picked at most once per
     * gesture.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_CHECKED = 1;
    private static final int STATE_ERROR = 2;

    private static final int COLOR_NORMAL = 0xff9e9e9e;
    private static final int COLOR_CHECKED = 0xff1e88e5;
    private static final int COLOR_ERROR = 0xffe53935;

    /** 清除错误手势前的停留时间 */
    private static final long CLEAR_DELAY = 800;

    /**
     * Index i sits at column i % 3 and row i / 3, so 0-2 is the top row and 6-8 the bottom row.
     */
    private final Point[] points = new Point[9];
    /** 已划过的点，按顺序 */
    private final List<Point> selected = new ArrayList<Point>();
    /**
     * 0.3 of a cell; it is the drawn circle size, the touch hit radius and the base for both
     * stroke widths.
     */
    private float radius;
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; only then do moves pick points and
     * the trailing line get drawn.
     */
    private boolean moving = false;
    private float moveX;
    private float moveY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private OnCompleteListener completeListener;
    /**
     * Created lazily by clearPassword as a daemon timer and cancelled in onDetachedFromWindow.
     */
    private Timer timer;
    /**
     * The pending clear, kept so a new touch or another clearPassword can cancel it before it
     * wipes a fresh gesture.
     */
    private TimerTask clearTask;

    public interface OnCompleteListener {
        void onComplete(String password);
    }

    private static class Point {
        float x;
        float y;
        int index;
        int state = STATE_NORMAL;
    }

    public LocusPassWordView(Context context) {
        this(context, null);
    }

    public LocusPassWordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < points.length; i++) {
            points[i] = new Point();
            points[i].index = i;
        }
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        this.completeListener = listener;
    }

    /** 由 LocusRedrawTask 在定时器线程调用，随后重绘 */
    public static void resetPoints(LocusPassWordView view) {
        view.reset();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 3x3 的正方形区域，居中
        float side = Math.min(w - getPaddingLeft() - getPaddingRight(),
                h - getPaddingTop() - getPaddingBottom());
        // Example: a 300x400 view with no padding gives side 300, cell 100, left 0, top 50 and
        // radius 30, so point 4 sits at (150, 200).
        float cell = side / 3;
        float left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - side) / 2;
        float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - side) / 2;
        radius = cell * 0.3f;
        for (Point p : points) {
            p.x = left + cell * (p.index % 3 + 0.5f);
            p.y = top + cell * (p.index / 3 + 0.5f);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        synchronized (selected) {
            // The whole gesture counts as red when its first point is, since clearPassword marks
            // all selected points together.
            boolean error = !selected.isEmpty() && selected.get(0).state == STATE_ERROR;
            paint.setStrokeWidth(radius / 4);
            paint.setColor(error ? COLOR_ERROR : COLOR_CHECKED);
            // Lines are drawn before the circles, so the circles sit on top of them.
            for (int i = 1; i < selected.size(); i++) {
                drawLine(canvas, selected.get(i - 1), selected.get(i).x, selected.get(i).y);
            }
            // The trailing line runs from the last picked point to the finger.
            if (moving && !selected.isEmpty()) {
                drawLine(canvas, selected.get(selected.size() - 1), moveX, moveY);
            }
            for (Point p : points) {
                int color = p.state == STATE_ERROR ? COLOR_ERROR
                        : p.state == STATE_CHECKED ? COLOR_CHECKED : COLOR_NORMAL;
                paint.setColor(color);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(radius / 8);
                canvas.drawCircle(p.x, p.y, radius, paint);
                if (p.state != STATE_NORMAL) {
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(p.x, p.y, radius / 3, paint);
                }
            }
        }
    }

    /** 从点 a 到 (x, y) 的连线：按角度旋转画布后画水平线 */
    private void drawLine(Canvas canvas, Point a, float x, float y) {
        // Rotating the canvas about a by the angle from MathUtil turns a horizontal line of this
        // length into the segment towards (x, y).
        float degrees = (float) MathUtil.pointTotoDegrees(y - a.y, x - a.x);
        float length = (float) MathUtil.distance(a.x, a.y, x, y);
        paint.setStyle(Paint.Style.STROKE);
        // save and restore undo the rotation, so later drawing is not turned.
        canvas.save();
        canvas.rotate(degrees, a.x, a.y);
        canvas.drawLine(a.x, a.y, a.x + length, a.y, paint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 新的手势：取消等待中的清除，从头开始
                cancelClearTask();
                reset();
                // Set after reset, because reset clears moving.
                moving = true;
                // Checks the touch point itself, so a press that lands on a circle picks it
                // straight away.
                checkPoint(x, y);
                moveX = x;
                moveY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (moving) {
                    checkPoint(x, y);
                    moveX = x;
                    moveY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // ACTION_CANCEL ends the gesture without reporting it; only ACTION_UP with at
                // least one point reaches the listener.
                if (moving) {
                    moving = false;
                    String password = toPassword();
                    if (event.getAction() == MotionEvent.ACTION_UP && password.length() > 0
                            && completeListener != null) {
                        completeListener.onComplete(password);
                    }
                }
                break;
            default:
                break;
        }
        // Redraws after every event, including ones that change nothing.
        invalidate();
        return true;
    }

    /**
     * Only the current finger position is tested, so a point passed between two move events is not
     * picked; points already picked are skipped, so none repeats.
     */
    private void checkPoint(float x, float y) {
        synchronized (selected) {
            for (Point p : points) {
                if (p.state == STATE_NORMAL && RoundUtil.checkInRound(p.x, p.y, radius, x, y)) {
                    p.state = STATE_CHECKED;
                    selected.add(p);
                }
            }
        }
    }

    /**
     * Example: picking 0, then 4, then 8 gives "048"; no points give "", which onTouchEvent does
     * not report.
     */
    private String toPassword() {
        StringBuilder sb = new StringBuilder();
        synchronized (selected) {
            for (Point p : selected) {
                sb.append(p.index);
            }
        }
        return sb.toString();
    }

    /**
     * Also reached from the timer thread through resetPoints, hence the lock.
     */
    private void reset() {
        synchronized (selected) {
            for (Point p : points) {
                p.state = STATE_NORMAL;
            }
            selected.clear();
            moving = false;
        }
    }

    /**
     * TimerTask.cancel stops a run that has not started; a run already in progress still finishes.
     */
    private void cancelClearTask() {
        if (clearTask != null) {
            clearTask.cancel();
            clearTask = null;
        }
    }

    /**
     * 与保存的手势密码比较
     */
    public boolean verifyPassword(String password) {
        // With no saved password this returns false for every gesture.
        String saved = App.setting.getLockPassword();
        return saved != null && saved.equals(password);
    }

    /**
     * 清除当前手势：先标红显示，片刻后清空（LocusRedrawTask）
     */
    public void clearPassword() {
        // Only the current gesture's points turn red; they stay red until the scheduled reset or a
        // new touch.
        synchronized (selected) {
            for (Point p : selected) {
                p.state = STATE_ERROR;
            }
        }
        invalidate();
        // Any earlier pending clear is dropped, so at most one is scheduled at a time.
        cancelClearTask();
        if (timer == null) {
            // Daemon thread, so the timer does not keep the process alive.
            timer = new Timer(true);
        }
        clearTask = new LocusRedrawTask(this);
        timer.schedule(clearTask, CLEAR_DELAY);
    }

    /**
     * 保存手势密码（null 清除）
     */
    public void resetPassWord(String password) {
        App.setting.setLockPassword(password);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling the timer also drops any pending clear; a later clearPassword creates a new
        // timer.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }
}
