/* Stand-in for Meiqia customer service setup: there is no Meiqia server here, so init always fails. */
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import com.meiqia.core.callback.OnInitCallback;

public class MQConfig {
    public static void init(Context context, String appKey, OnInitCallback callback) {
        callback.onFailure(-1, "Meiqia service unavailable");
    }
}
