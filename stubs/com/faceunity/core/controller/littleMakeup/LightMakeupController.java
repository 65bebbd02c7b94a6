/* Stand-in for FaceUnity's light makeup controller: holds nothing, renders nothing. */
package com.faceunity.core.controller.littleMakeup;

public class LightMakeupController {
}
