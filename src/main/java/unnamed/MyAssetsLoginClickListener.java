/*
 * Click handler on the My Assets fragment. It routes through the host activity according to the
 * login status read from App.setting.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.rentafen.androidapp.app.App;
import com.rentafen.androidapp.app.Constant;
import com.rentafen.androidapp.ui.login.LoginActivity;
import com.rentafen.androidapp.ui.main.fragments.MyAssetsFragment;

public class MyAssetsLoginClickListener implements View.OnClickListener {

    final MyAssetsFragment fragment;

    public MyAssetsLoginClickListener(MyAssetsFragment myAssetsFragment) {
        this.fragment = myAssetsFragment;
    }

    @Override
    public void onClick(View v) {
        // 已登录去理财产品页卡，否则先登录
        if (App.setting.getStatus() == Constant.STATUS_LOGIN) {
            // Tab index 1 of the host. Any status other than STATUS_LOGIN goes to the else branch.
            MyAssetsFragment.getHostActivity(this.fragment).switchTab(1);
        } else {
            // LoginActivity is started plainly, not for a result, so nothing here switches tabs
            // after login.
            Intent intent = new Intent(MyAssetsFragment.getHostActivity(this.fragment), LoginActivity.class);
            MyAssetsFragment.getHostActivity(this.fragment).startActivity(intent);
        }
    }
}
