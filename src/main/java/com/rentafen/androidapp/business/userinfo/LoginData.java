/*
 * Holds the access token, its scope and its expiry, read from JSON through @Expose.
 */
package com.rentafen.androidapp.business.userinfo;

import com.google.gson.annotations.Expose;

public class LoginData {
    @Expose
    public String scope;
    @Expose
    public String access_token;
    @Expose
    public String expires_in;
}
