/* Stand-in for Tencent Cloud face verification's error: a domain and a description. */
package com.tencent.cloud.huiyansdkface.facelight.api.result;

public class WbFaceError {
    private final String domain;
    private final String desc;

    public WbFaceError(String domain, String desc) {
        this.domain = domain;
        this.desc = desc;
    }

    public String getDomain() {
        return domain;
    }

    public String getDesc() {
        return desc;
    }
}
