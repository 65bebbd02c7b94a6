/* Stand-in for Honor push's instance id: no push service, so no token (null). */
package com.hihonor.push.sdk;

import android.content.Context;
import com.hihonor.push.sdk.common.data.ApiException;

public class HonorInstanceId {
    private static final HonorInstanceId INSTANCE = new HonorInstanceId();

    public static HonorInstanceId getInstance(Context context) {
        return INSTANCE;
    }

    public String getPushToken() throws ApiException {
        return null;
    }
}
