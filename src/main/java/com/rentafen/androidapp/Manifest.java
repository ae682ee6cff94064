/*
 * Declares the custom permission string used for JPush messages.
 */
package com.rentafen.androidapp;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.rentafen.androidapp.permission.JPUSH_MESSAGE";
    }
}
