/* Stand-in for FaceUnity's bundle description (the app's ControlBundle names and l8.d_2): a bundle path. */
package com.faceunity.core.entity;

public class FUBundleData {
    public final String path;

    public FUBundleData(String path) {
        this.path = path;
    }
}
