package com.rentafen.androidapp.business.userinfo;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Amounts are decimal strings and must be parsed before any arithmetic.
 */
public class MyAssets implements Serializable{

    private static final long serialVersionUID = -5223215855985781250L;

    @Expose
    public String balance;         //    decimal(15,3)    余额    N
    @Expose
    public String total;         //    decimal(15,3)    总额    Y
    @Expose
    public String earning;         //    decimal(15,3)    总收益    Y
    @Expose
    public String capital;         //    decimal(15,3)    总本金    Y
}
