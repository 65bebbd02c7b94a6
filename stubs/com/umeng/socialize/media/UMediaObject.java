/* Stand-in for Umeng share's shared-content base: content with an optional thumbnail. */
package com.umeng.socialize.media;

public abstract class UMediaObject {
    private UMImage thumb;

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
