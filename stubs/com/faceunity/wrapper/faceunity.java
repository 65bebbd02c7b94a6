/* Stand-in for FaceUnity's native wrapper: no native library, so no system error and no file log. */
package com.faceunity.wrapper;

public class faceunity {
    public static int fuGetSystemError() {
        return 0;
    }

    public static void fuOpenFileLog(String path, int maxSize, int maxFiles) {
    }
}
