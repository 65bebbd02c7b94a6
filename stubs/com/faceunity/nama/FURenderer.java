/*
 * Stand-in for the FaceUnity demo module's renderer setup (the app names it n9.c_2): A() is the
 * instance, r the licence bytes, E(context, callback) the setup. There is no licence service here,
 * so setup always refuses through onFail and effects stay off.
 */
package com.faceunity.nama;

import android.content.Context;
import com.faceunity.core.callback.OperateCallback;

public class FURenderer {
    private static final FURenderer INSTANCE = new FURenderer();

    public byte[] r;

    public static FURenderer A() {
        return INSTANCE;
    }

    public void E(Context context, OperateCallback callback) {
        callback.onFail(1, "FaceUnity licence refused: no licence service");
    }
}
