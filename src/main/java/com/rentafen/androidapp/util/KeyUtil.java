package com.rentafen.androidapp.util;

public class KeyUtil
{
    
    static {
        System.loadLibrary("keyutil");
    }
    
    /**
     * get key
     * 
     * @return string
     */
    public static native String getKey();
    
    /**
     * get IV
     * 
     * @return string
     */
    public static native String getIV();
}
