/* Stand-in for vivo push: no push service, so turning push on reports a non-zero state and there is no reg id. */
package com.vivo.push;

import android.content.Context;

public class PushClient {
    private static final PushClient INSTANCE = new PushClient();

    public static PushClient getInstance(Context context) {
        return INSTANCE;
    }

    public void initialize() {
    }

    public void turnOnPush(IPushActionListener listener) {
        if (listener != null) listener.onStateChanged(-1);
    }

    public String getRegId() {
        return null;
    }
}
