/* Stand-in for FaceUnity's input texture enum (the constants the app names). */
package com.faceunity.core.enumeration;

public enum FUInputTextureEnum {
    FU_ADM_FLAG_COMMON_TEXTURE
}
