/* Stand-in for FaceUnity's render output: the stand-in renders nothing, so b() (the texture) is null. */
package com.faceunity.core.entity;

public class FURenderOutputData {
    public FUTexture b() {
        return null;
    }

    public static class FUTexture {
        private int texId;

        public int g() {
            return texId;
        }
    }
}
