/*
 * Stand-in for Honor IAP's client. There is no Honor store here: creating an order and consuming a
 * purchase both fail, so nothing is ever paid.
 */
package com.hihonor.iap.sdk;

import com.hihonor.iap.framework.data.ApiException;
import com.hihonor.iap.sdk.bean.ConsumeReq;
import com.hihonor.iap.sdk.bean.ConsumeResult;
import com.hihonor.iap.sdk.bean.ProductOrderIntentResult;
import com.hihonor.iap.sdk.bean.ProductOrderIntentWithPriceReq;
import com.hihonor.iap.sdk.tasks.Task;

public class IapClient {
    /** Non-zero: the Honor store is not available. */
    private static final int ERROR_STORE_UNAVAILABLE = 1;

    public Task<ProductOrderIntentResult> createProductOrderIntentWithPrice(ProductOrderIntentWithPriceReq req) {
        return Task.failed(new ApiException(ERROR_STORE_UNAVAILABLE, "Honor store unavailable: not paid"));
    }

    public Task<ConsumeResult> consumeProduct(ConsumeReq req) {
        return Task.failed(new ApiException(ERROR_STORE_UNAVAILABLE, "Honor store unavailable: not purchased"));
    }
}
