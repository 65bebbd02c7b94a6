/* Stand-in for FaceUnity's poster face enum: only named as a type. */
package com.faceunity.core.enumeration;

public enum PosterFaceEnum {
}
