/* Stand-in for Alipay's face verification facade: nothing to install, and no device meta info (empty). */
package com.alipay.face.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.Map;

public class ZIMFacade {
    public static void install(Context context) {
    }

    public static String getMetaInfos(Context context) {
        return "";
    }

    /** There is no face verification service here: every verification fails (never 1000, the success code). */
    public void verify(String certifyId, boolean useMsgBox, Map<String, String> extParams, ZIMCallback callback) {
        ZIMResponse response = new ZIMResponse();
        response.code = -1;
        response.reason = "face verification unavailable";
        new Handler(Looper.getMainLooper()).post(() -> callback.response(response));
    }
}
