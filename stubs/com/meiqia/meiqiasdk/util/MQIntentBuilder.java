/* Stand-in for Meiqia's chat page intent builder (reached only after a successful init, which the stand-in never gives). */
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;
import java.util.HashMap;

public class MQIntentBuilder {
    private final Intent intent = new Intent();

    public MQIntentBuilder(Context context) {
    }

    public MQIntentBuilder updateClientInfo(HashMap<String, String> clientInfo) {
        intent.putExtra("clientInfo", clientInfo);
        return this;
    }

    public Intent build() {
        return intent;
    }
}
