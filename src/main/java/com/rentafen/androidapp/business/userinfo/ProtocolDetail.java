package com.rentafen.androidapp.business.userinfo;

import com.google.gson.annotations.Expose;

public class ProtocolDetail {
    @Expose
    public  String articleId; //  int 文章类别 id--[2:连续协议|3:其他协议] N
    @Expose
    public  String title; //  varchar(200) 文章名称 Y
    /**
     * The name must match the "NContent" key exactly.
     */
    @Expose
    public  String NContent;
}
