/* Stand-in for Tencent Cloud face verification's status holder: only its mode enum is named. */
package com.tencent.cloud.huiyansdkface.facelight.process;

public class FaceVerifyStatus {
    public enum Mode {
        GRADE
    }
}
