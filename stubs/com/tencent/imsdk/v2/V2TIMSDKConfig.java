// Stand-in for Tencent IM SDK's V2TIMSDKConfig: init options (only the log level is set by the app).
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
    private int logLevel;

    public int getLogLevel() { return logLevel; }

    public void setLogLevel(int logLevel) { this.logLevel = logLevel; }
}
