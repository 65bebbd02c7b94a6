/* Stand-in for FaceUnity's logger: only its level enum is named. */
package com.faceunity.core.utils;

public class FULogger {
    public enum LogLevel {
        DEBUG
    }
}
