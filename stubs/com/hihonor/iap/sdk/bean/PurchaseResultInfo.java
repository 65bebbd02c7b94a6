/* Stand-in for Honor IAP's pay page result: the purchase record as JSON. */
package com.hihonor.iap.sdk.bean;

public class PurchaseResultInfo {
    private String purchaseProductInfo;

    public String getPurchaseProductInfo() {
        return purchaseProductInfo;
    }
}
