/* Stand-in for FaceUnity's camera facing enum: only named as a type. */
package com.faceunity.core.enumeration;

public enum CameraFacingEnum {
}
