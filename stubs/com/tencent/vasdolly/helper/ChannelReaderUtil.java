/* Stand-in for VasDolly's channel reader: this build carries no channel block, so the channel is null. */
package com.tencent.vasdolly.helper;

import android.content.Context;

public class ChannelReaderUtil {
    public static String getChannel(Context context) {
        return null;
    }
}
