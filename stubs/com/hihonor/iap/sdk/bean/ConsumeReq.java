/* Stand-in for Honor IAP's consume request. */
package com.hihonor.iap.sdk.bean;

public class ConsumeReq {
    private String purchaseToken;

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }
}
