/* Stand-in for HMS push messaging: there is no HMS core, so turning push on or off fails. */
package com.huawei.hms.push;

import android.content.Context;
import com.huawei.hmf.tasks.Task;

public class HmsMessaging {
    private static final HmsMessaging INSTANCE = new HmsMessaging();

    public static HmsMessaging getInstance(Context context) {
        return INSTANCE;
    }

    public Task<Void> turnOnPush() {
        return Task.failed(new Exception("HMS push unavailable"));
    }

    public Task<Void> turnOffPush() {
        return Task.failed(new Exception("HMS push unavailable"));
    }
}
