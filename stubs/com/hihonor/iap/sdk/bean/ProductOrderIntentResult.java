/* Stand-in for Honor IAP's order result: the intent that would open the store's pay page. */
package com.hihonor.iap.sdk.bean;

import android.content.Intent;

public class ProductOrderIntentResult {
    private Intent intent;

    public Intent getIntent() {
        return intent;
    }
}
