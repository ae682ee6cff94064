// Stand-in for the UnionPay plugin's second pay activity (the mpay pages' host); nothing starts it.
package com.unionpay.uppay;

import android.app.Activity;

public class PayActivityEx extends Activity {
}
