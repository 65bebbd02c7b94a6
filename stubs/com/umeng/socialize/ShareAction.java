/*
 * Stand-in for Umeng share's share request. No target app is installed, so share() reaches no
 * platform; the app sets no share listener, so there is no one to tell.
 */
package com.umeng.socialize;

import android.app.Activity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMediaObject;

public class ShareAction {
    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMediaObject media) {
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        return this;
    }

    public void share() {
    }
}
