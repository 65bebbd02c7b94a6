/*
 * Stand-in for the carrier one-click login helper. There is no SIM or carrier gateway here, so the
 * environment check, the login token and the page prefetch all fail, on the main thread, and the
 * app takes its phone-code login instead. The auth page is never shown.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PhoneNumberAuthHelper {
    /** A failure code: none of the success codes the app handles. */
    private static final String FAILURE =
            "{\"code\":\"600011\",\"msg\":\"one-click login unavailable: no carrier network\",\"requestCode\":0,\"token\":\"\",\"vendorName\":\"\"}";

    private static PhoneNumberAuthHelper instance;
    private volatile TokenResultListener listener;

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) instance = new PhoneNumberAuthHelper();
        instance.listener = listener;
        return instance;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void checkEnvAvailable(int type) {
        fail();
    }

    public void getLoginToken(Context context, int timeout) {
        fail();
    }

    public void accelerateLoginPage(int timeout, PreLoginResultListener listener) {
        main(() -> listener.onTokenFailed("", FAILURE));
    }

    private void fail() {
        main(() -> {
            TokenResultListener l = listener;
            if (l != null) l.onTokenFailed(FAILURE);
        });
    }

    public void setAuthSDKInfo(String info) {}
    public void removeAuthRegisterXmlConfig() {}
    public void removeAuthRegisterViewConfig() {}
    public void setAuthPageUseDayLight(boolean use) {}
    public void setUIClickListener(AuthUIControlClickListener listener) {}
    public void addAuthRegistViewConfig(String id, AuthRegisterViewConfig config) {}
    public void setAuthUIConfig(AuthUIConfig config) {}
    public void quitLoginPage() {}

    /** Callbacks arrive on the main thread, as the real SDK's do. */
    private static void main(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
