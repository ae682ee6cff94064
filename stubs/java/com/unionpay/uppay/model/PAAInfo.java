// Stand-in for the UnionPay plugin's order record; without the plugin's server it is made from the order number.
package com.unionpay.uppay.model;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The order to pay. The plugin's server, which would describe the order, can't be had: the order
 * number names the order, the hosting app is the merchant, and the amount is not known (0).
 */
public class PAAInfo {
    private final String orderId, merchantName, merchantId, submitTime;
    private final boolean useTestUrl;
    private String accountUniqueID;

    public PAAInfo(String orderId, String merchantName, String merchantId, boolean useTestUrl) {
        this.orderId = orderId;
        this.merchantName = merchantName;
        this.merchantId = merchantId;
        this.useTestUrl = useTestUrl;
        this.submitTime = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }

    public boolean isUseTestUrl() { return useTestUrl; }
    public String getType() { return "Purchase"; }
    public String getOrderId() { return orderId; }
    public String getSignature() { return orderId; }
    public String getOrderContent() { return orderId; }
    public String getTransAmount() { return "0"; }
    public String getSubmitTime() { return submitTime; }
    public String getMerchantName() { return merchantName; }
    public String getMerchantId() { return merchantId; }
    public String getSpId() { return merchantId; }
    public String getSysProvide() { return merchantId; }
    public String getTerminalId() { return android.os.Build.MODEL; }
    public String getAccountNumber2() { return null; }
    public String getContentProvide() { return null; }
    public String getServiceInfo() { return null; }
    public String getAccountUniqueID() { return accountUniqueID; }
    public void setAccountUniqueID(String id) { accountUniqueID = id; }
}
