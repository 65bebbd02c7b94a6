/* Stand-in for FaceUnity's result callback (the app's app.callback.j_2 / StatusCallback shape). */
package com.faceunity.core.callback;

public interface OperateCallback {
    void onSuccess(int code, String msg);

    void onFail(int errCode, String errMsg);
}
