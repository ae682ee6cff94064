/*
 * Supplies a fragment's view to FragmentTransitionCompat21 on demand; the view is read at each
 * getView call, so it is null while the fragment has none.
 */
package unnamed;

import android.support.v4.app.BackStackRecord;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransitionCompat21;
import android.view.View;

public class FragmentViewRetriever implements FragmentTransitionCompat21.ViewRetriever {

    final BackStackRecord backStackRecord;
    final Fragment fragment;

    public FragmentViewRetriever(BackStackRecord record, Fragment fragment) {
        backStackRecord = record;
        this.fragment = fragment;
    }

    @Override
    public View getView() {
        return fragment.getView();
    }
}
