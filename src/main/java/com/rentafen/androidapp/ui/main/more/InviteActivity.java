/*
 * Screen class that adds nothing of its own; all behaviour comes from BaseActivity.
 */
package com.rentafen.androidapp.ui.main.more;

import com.rentafen.androidapp.ui.base.BaseActivity;

public class InviteActivity extends BaseActivity {
}
