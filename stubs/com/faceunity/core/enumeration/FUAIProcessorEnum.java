/* Stand-in for FaceUnity's AI processor enum: only named as a type. */
package com.faceunity.core.enumeration;

public enum FUAIProcessorEnum {
}
