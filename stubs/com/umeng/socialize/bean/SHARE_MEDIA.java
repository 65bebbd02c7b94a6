/* Stand-in for Umeng share's platform enum (the platforms the app names). */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, SINA
}
