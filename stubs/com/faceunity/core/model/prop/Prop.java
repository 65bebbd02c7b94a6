/* Stand-in for FaceUnity's prop base: image updates (called as d and e) have no renderer to reach. */
package com.faceunity.core.model.prop;

import com.faceunity.core.entity.FUBundleData;

public class Prop {
    protected final FUBundleData controlBundle;

    public Prop(FUBundleData controlBundle) {
        this.controlBundle = controlBundle;
    }

    protected void d(String key, byte[] rgba, int width, int height) {
    }

    protected void e(String key) {
    }
}
