/* Stand-in for FaceUnity's face beauty controller: holds nothing, renders nothing. */
package com.faceunity.core.controller.facebeauty;

public class FaceBeautyController {
}
