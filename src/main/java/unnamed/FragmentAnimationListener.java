package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManagerImpl;
import android.view.animation.Animation;

class FragmentAnimationListener implements Animation.AnimationListener {
    final FragmentManagerImpl owner;
    final Fragment fragment;

    FragmentAnimationListener(FragmentManagerImpl owner, Fragment fragment) {
        this.owner = owner;
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A null mAnimatingAway skips the move; clearing it first keeps a second end callback from
        // moving the fragment to mStateAfterAnimating again.
        if (this.fragment.mAnimatingAway != null) {
            this.fragment.mAnimatingAway = null;
            this.owner.moveToState(this.fragment, this.fragment.mStateAfterAnimating, 0, 0, false);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
