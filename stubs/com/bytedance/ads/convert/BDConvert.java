/* Stand-in for ByteDance's ad-conversion SDK, fed from AppLog: it reports no conversions. */
package com.bytedance.ads.convert;

import android.content.Context;
import com.bytedance.applog.AppLog;

public final class BDConvert {
    private static final BDConvert INSTANCE = new BDConvert();

    private BDConvert() {
    }

    public static BDConvert getInstance() {
        return INSTANCE;
    }

    public void init(Context context, AppLog appLog) {
    }
}
