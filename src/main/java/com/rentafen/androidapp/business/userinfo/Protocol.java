/*
 * Holds an article id and title; App keeps a static list of these.
 */
package com.rentafen.androidapp.business.userinfo;

import com.google.gson.annotations.Expose;

public class Protocol {
    @Expose
    public int articleId;
    @Expose
    public String title;
}
