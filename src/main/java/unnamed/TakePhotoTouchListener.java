/*
 * Closes a TakePhotoView when a touch is released above its menu layout, and consumes every touch
 * that reaches the view this listener is set on.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.rentafen.androidapp.R;
import com.rentafen.androidapp.ui.views.TakePhotoView;

public class TakePhotoTouchListener implements View.OnTouchListener {

    final TakePhotoView view;

    public TakePhotoTouchListener(TakePhotoView takePhotoView) {
        this.view = takePhotoView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 点在菜单上方的空白处时关闭
        int top = TakePhotoView.getMenuView(this.view).findViewById(R.id.layMenu).getTop();
        // Only the release is tested, so a touch that goes down above the menu but lifts on it
        // leaves the view open.
        if (event.getAction() == MotionEvent.ACTION_UP && event.getY() < top) {
            this.view.dismiss();
        }
        // Returning true consumes each touch, so views beneath never receive it.
        return true;
    }
}
