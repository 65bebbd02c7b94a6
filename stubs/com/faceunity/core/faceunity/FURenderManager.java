/* Stand-in for FaceUnity's render manager: the two log-level setters (called as k and j) have no native log to set. */
package com.faceunity.core.faceunity;

import com.faceunity.core.utils.FULogger;

public class FURenderManager {
    public static void k(FULogger.LogLevel level) {
    }

    public static void j(FULogger.LogLevel level) {
    }
}
