/*
 * Handler callback for the home page fragment. It moves the banner pager to the fragment's current
 * banner index.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.rentafen.androidapp.ui.main.fragments.HomePageFragment;

public class HomePageHandlerCallback implements Handler.Callback {

    final HomePageFragment fragment;

    public HomePageHandlerCallback(HomePageFragment homePageFragment) {
        this.fragment = homePageFragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // 1: 广告自动翻页，页卡隐藏时不翻
        if (msg.what == 1 && !HomePageFragment.isFragmentHidden(this.fragment)) {
            HomePageFragment.getBannerPager(this.fragment).setCurrentItem(
                    HomePageFragment.getBannerIndex(this.fragment));
        }
        // Returns true for every message, including skipped ones, so the Handler's own
        // handleMessage never runs for them.
        return true;
    }
}
