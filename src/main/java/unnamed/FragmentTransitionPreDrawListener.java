/*
 * Runs once before the view draws, rebuilding the shared-element list of a fragment transition and
 * handing it on to FragmentTransitionCompat21 and BackStackRecord.
 */
package unnamed;

import android.support.v4.app.BackStackRecord;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransitionCompat21;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

public class FragmentTransitionPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final View view;
    final Object transition;
    final ArrayList sharedElements;
    final BackStackRecord.TransitionState state;
    final boolean isPop;
    final Fragment inFragment;
    final Fragment outFragment;
    final BackStackRecord backStackRecord;

    public FragmentTransitionPreDrawListener(BackStackRecord backStackRecord, final View view, Object transition, ArrayList sharedElements,
                                             BackStackRecord.TransitionState state, boolean isPop, Fragment inFragment, Fragment outFragment) {
        this.backStackRecord = backStackRecord;
        this.view = view;
        this.transition = transition;
        this.sharedElements = sharedElements;
        this.state = state;
        this.isPop = isPop;
        this.inFragment = inFragment;
        this.outFragment = outFragment;
    }

    @Override
    public boolean onPreDraw() {
        // Unregistering first means this runs for a single frame; returning true lets that frame
        // draw.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        // This call sees the list as the caller built it, before it is cleared below.
        if (transition != null)
            FragmentTransitionCompat21.a(transition, sharedElements);
        if (transition != null) {
            sharedElements.clear();
            ArrayMap arraymap = BackStackRecord.a(backStackRecord,  state, isPop, inFragment);
            // An empty map still leaves one entry, state.nonExistentView, so the list given to
            // FragmentTransitionCompat21.b is never empty.
            if (arraymap.isEmpty())
                sharedElements.add(state.nonExistentView);
            else
                sharedElements.addAll(arraymap.values());
            FragmentTransitionCompat21.b(transition, sharedElements);
            // The map returned above feeds both later BackStackRecord.a calls, together with the
            // pop flag and both fragments.
            BackStackRecord.a(backStackRecord, arraymap, state);
            BackStackRecord.a(backStackRecord,  state, inFragment, outFragment,  isPop, arraymap);
        }
        return true;
    }
}
