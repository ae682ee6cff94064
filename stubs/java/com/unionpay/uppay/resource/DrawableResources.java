// Stand-in for the UnionPay plugin's artwork package marker (its class loader finds the packed files).
package com.unionpay.uppay.resource;

public class DrawableResources {
}
