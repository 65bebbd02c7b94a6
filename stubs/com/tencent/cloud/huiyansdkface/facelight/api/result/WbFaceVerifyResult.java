/* Stand-in for Tencent Cloud face verification's result (the app reads none of it; it asks its server). */
package com.tencent.cloud.huiyansdkface.facelight.api.result;

public class WbFaceVerifyResult {
}
