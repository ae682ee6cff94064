package unnamed;

import android.support.v4.app.Fragment;
import android.view.animation.Animation;

class FragmentAnimationListener implements Animation.AnimationListener {
    final FragmentStateController owner;
    final Fragment fragment;

    FragmentAnimationListener(FragmentStateController owner, Fragment fragment) {
        this.owner = owner;
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation paramAnimation) {
        // A null r skips the move; clearing r first keeps a second end callback from moving the
        // fragment to state s again.
        if (this.fragment.r != null) {
            this.fragment.r = null;
            this.owner.moveFragmentToState(this.fragment, this.fragment.s, 0, 0, false);
        }
    }

    @Override
    public void onAnimationRepeat(Animation paramAnimation) {
    }

    @Override
    public void onAnimationStart(Animation paramAnimation) {
    }
}
