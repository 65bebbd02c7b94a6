/*
 * Stand-in for FaceUnity's render kit: no native renderer. Rendering (called as C) returns an
 * output with no texture, so callers publish their original frame; the release calls (B, z) have
 * nothing to free.
 */
package com.faceunity.core.faceunity;

import com.faceunity.core.entity.FURenderInputData;
import com.faceunity.core.entity.FURenderOutputData;

public class FURenderKit {
    private static final FURenderKit INSTANCE = new FURenderKit();

    public static FURenderKit getInstance() {
        return INSTANCE;
    }

    public FURenderOutputData C(FURenderInputData input) {
        return new FURenderOutputData();
    }

    public void B() {
    }

    public void z() {
    }
}
