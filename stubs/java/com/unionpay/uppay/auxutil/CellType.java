// Stand-in for the UnionPay plugin's cell kinds.
package com.unionpay.uppay.auxutil;

public enum CellType {
    ECellNormal, ECellTitle, ECellTail, ECellContainBtn, ECellContainChkBox
}
