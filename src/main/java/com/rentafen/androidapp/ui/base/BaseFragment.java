package com.rentafen.androidapp.ui.base;

import android.support.v4.app.Fragment;

/**
 * 主界面各页卡Fragment的基类
 */
public class BaseFragment extends Fragment {
}
