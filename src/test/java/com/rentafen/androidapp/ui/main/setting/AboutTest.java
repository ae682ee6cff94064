/*
 * Opens the About screen from the settings tab and waits for the server's page to load into its
 * WebView, then checks that the page heading is in the loaded HTML.
 */
package com.rentafen.androidapp.ui.main.setting;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.rentafen.androidapp.R;
import com.rentafen.androidapp.TabJobTestBase;
import com.rentafen.androidapp.ui.main.fragments.SettingFragment;
import com.rentafen.androidapp.ui.main.setting.AboutActivity;

import org.junit.Test;

public class AboutTest extends TabJobTestBase {

    @Test
    public void aboutShowsTheServersPage() {
        openMain();
        // Tab 3 is the settings tab, and the About row is looked up on its fragment's view.
        this.<SettingFragment>tab(3).getView().findViewById(R.id.layAbout).performClick();
        AboutActivity about = next(main.get(), AboutActivity.class);
        WebView web = (WebView) about.findViewById(R.id.webView);
        // The page is loaded after the screen opens, so the test waits until the shadow has
        // recorded a loadDataWithBaseURL call.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<h3>关于我们</h3>"));
    }
}
