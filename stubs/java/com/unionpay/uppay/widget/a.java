// Stand-in for an unnamed UnionPay plugin widget (obfuscated "a") whose clicks NoOpClickListener swallows; only its type is used.
package com.unionpay.uppay.widget;

public class a {
}
