/* Stand-in for Honor IAP's result helper: no store page ever returns a purchase, so the result is null (not purchased). */
package com.hihonor.iap.sdk.utils;

import android.content.Intent;
import com.hihonor.iap.sdk.bean.PurchaseResultInfo;

public class IapUtil {
    public static PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        return null;
    }
}
