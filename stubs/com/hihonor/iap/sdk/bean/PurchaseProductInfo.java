/* Stand-in for Honor IAP's purchase record, read from the result JSON: state, token and order id. */
package com.hihonor.iap.sdk.bean;

public class PurchaseProductInfo {
    private int purchaseState;
    private String purchaseToken;
    private String orderId;

    public int getPurchaseState() {
        return purchaseState;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getOrderId() {
        return orderId;
    }
}
