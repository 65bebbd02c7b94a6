/* Stand-in for ByteDance AppLog's start settings: it only keeps what the app sets. */
package com.bytedance.applog;

/**
 * Values are only stored; the real AppLog acts on them, nothing here reads them.
 */
public class InitConfig {
    private final String appId;
    private final String channel;
    private int uriConfig;
    private boolean imeiEnable;
    private boolean autoTrackEnabled;
    private boolean logEnable;
    private boolean enablePlay;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public InitConfig setUriConfig(int uriConfig) { this.uriConfig = uriConfig; return this; }

    public InitConfig setImeiEnable(boolean enable) { this.imeiEnable = enable; return this; }

    public InitConfig setAutoTrackEnabled(boolean enable) { this.autoTrackEnabled = enable; return this; }

    public InitConfig setLogEnable(boolean enable) { this.logEnable = enable; return this; }

    public InitConfig setEnablePlay(boolean enable) { this.enablePlay = enable; return this; }
}
