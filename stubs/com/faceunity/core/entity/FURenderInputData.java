/*
 * Stand-in for FaceUnity's render input (the app names it l8.m_2): a frame size plus the texture,
 * image buffer and output matrix set through the members the app calls (o, n, h().r); the stand-in
 * renderer reads none of them.
 */
package com.faceunity.core.entity;

import com.faceunity.core.enumeration.FUInputTextureEnum;
import com.faceunity.core.enumeration.FUTransformMatrixEnum;

public class FURenderInputData {
    private final FURenderConfig renderConfig = new FURenderConfig();

    public FURenderInputData(int width, int height) {
    }

    public void o(FUTexture texture) {
    }

    public void n(FUImageBuffer imageBuffer) {
    }

    public FURenderConfig h() {
        return renderConfig;
    }

    public static class FUTexture {
        public FUTexture(FUInputTextureEnum inputTextureType, int texId) {
        }
    }

    public static class FUImageBuffer {
    }

    public static class FURenderConfig {
        public void r(FUTransformMatrixEnum outputMatrix) {
        }
    }
}
