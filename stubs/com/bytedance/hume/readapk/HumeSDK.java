/*
 * Stand-in for ByteDance's HumeSDK channel reader (not served here): this build's package carries
 * no channel block, so there is no channel to read.
 */
package com.bytedance.hume.readapk;

import android.content.Context;

public final class HumeSDK {
    private HumeSDK() {}

    public static String getChannel(Context context) {
        return null;
    }
}
