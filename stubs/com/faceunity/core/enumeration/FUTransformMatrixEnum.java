/* Stand-in for FaceUnity's transform matrix enum (the constants the app names). */
package com.faceunity.core.enumeration;

public enum FUTransformMatrixEnum {
    CCROT0_FLIPVERTICAL
}
