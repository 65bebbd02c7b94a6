// Stand-in for Tencent IM SDK's V2TIMSoundElem: a voice message. Nothing is uploaded: sender and
// receiver share this process, so the url handed out is the recorded file's path
// and a download copies that file.
package com.tencent.imsdk.v2;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.UUID;

public class V2TIMSoundElem {
    private final String path;
    private final int duration;
    private final String uuid = UUID.randomUUID().toString();

    V2TIMSoundElem(String path, int duration) {
        this.path = path;
        this.duration = duration;
    }

    public String getPath() { return path; }

    public int getDuration() { return duration; }

    public String getUUID() { return uuid; }

    public void getUrl(V2TIMValueCallback<String> callback) {
        InMemoryImServer.post(() -> callback.onSuccess(path));
    }

    /** "Downloads" by copying the sent file to path. */
    public void downloadSound(String path, V2TIMDownloadCallback callback) {
        File source = new File(this.path);
        try {
            File target = new File(path);
            if (target.getParentFile() != null) target.getParentFile().mkdirs();
            Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException | RuntimeException e) {
            InMemoryImServer.fail(callback, InMemoryImServer.ERR_INVALID_PARAMETERS, "download failed: " + e);
            return;
        }
        long size = source.length();
        InMemoryImServer.post(() -> {
            callback.onProgress(new V2TIMElem.V2ProgressInfo(size, size));
            callback.onSuccess();
        });
    }
}
