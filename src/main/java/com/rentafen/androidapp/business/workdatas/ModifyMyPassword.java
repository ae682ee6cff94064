/*
 * Changes the signed-in user's password. The token, old, new and confirm values given to the
 * constructor are written after the action and timestamp into a key=value string that toPostParams
 * encrypts.
 */
package com.rentafen.androidapp.business.workdatas;

import com.rentafen.androidapp.util.Encryption;

/**
 * 修改我的密码接口
 */
public class ModifyMyPassword extends RequestBase {

    private static final long serialVersionUID = -5830231603920244313L;

    private static final String ACTION = "modifyMyPassword";

    public String access_token;
    public String confirmPassword;
    public String newPassword;
    public String oldPassword;

    /**
     * The constructor takes oldPassword before newPassword and confirmPassword, although the
     * fields are declared in reverse order. toPostParams follows the constructor order.
     */
    public ModifyMyPassword(String access_token, String oldPassword, String newPassword, String confirmPassword) {
        super(ACTION);
        this.access_token = access_token;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
    }

    @Override
    public String toPostParams() {
        StringBuilder sb = new StringBuilder();
        sb.append("action").append("=").append(ACTION).append("&");
        sb.append("timestamp").append("=").append("" + System.currentTimeMillis() / 1000).append("&");
        sb.append("access_token").append("=").append(access_token).append("&");
        sb.append("oldPassword").append("=").append(oldPassword).append("&");
        sb.append("newPassword").append("=").append(newPassword).append("&");
        sb.append("confirmPassword").append("=").append(confirmPassword);
        String requestString = null;
        try {
            requestString = Encryption.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestString;
    }

}
