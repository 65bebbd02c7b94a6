/*
 * Stand-in for Qiniu's short-video transcoder (PLShortVideoTranscoder). Video encoding needs the
 * device's codecs, which this build does not have, so every transcode is reported as failed and
 * the caller keeps the original file.
 */
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

public class PLShortVideoTranscoder {
    /** The status reported when no transcoding is possible. */
    public static final int ERROR_UNSUPPORTED = -4;

    public PLShortVideoTranscoder(Context context, String srcFilePath, String dstFilePath) {
    }

    public boolean transcode(int width, int height, int bitrate, PLVideoSaveListener listener) {
        if (listener != null) listener.onSaveVideoFailed(ERROR_UNSUPPORTED);
        return false;
    }

    public void cancelTranscode() {
    }
}
