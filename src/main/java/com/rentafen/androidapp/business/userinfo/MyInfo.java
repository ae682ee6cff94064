package com.rentafen.androidapp.business.userinfo;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * User profile. Gson matches names case-sensitively, so IDNumber must keep its capitals to match
 * the key.
 */
public class MyInfo implements Serializable {

    private static final long serialVersionUID = -8782435650353051721L;
    @Expose
    public String userId; // int 用户 id Y
    @Expose
    public String userName; // varchar(50) 登录账号 N
    @Expose
    public String nickName; // varchar(50) 昵称 N
    @Expose
    public String realName; // Y
    @Expose
    public String mobile; // varchar(15) 手机号 Y
    @Expose
    public String IDNumber; // 身份证号码 Y
    @Expose
    public String alipay; // 支付宝账号 Y
    @Expose
    public String bankNo; // 银行卡号 Y
    @Expose
    public String bankname; // 开户银行 Y
    @Expose
    public String bankaddress; // 开户行地址 Y
    @Expose
    public String balance; // decimal(15,3) 余额 Y
    @Expose
    public String icon; // varchar(200) 头像 Y
}
