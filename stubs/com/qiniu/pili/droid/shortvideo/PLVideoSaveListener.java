/* Stand-in for Qiniu's PLVideoSaveListener: the outcome of a transcode. */
package com.qiniu.pili.droid.shortvideo;

public interface PLVideoSaveListener {
    void onSaveVideoSuccess(String filePath);

    void onProgressUpdate(float percentage);

    void onSaveVideoCanceled();

    void onSaveVideoFailed(int errorCode);
}
