/* Stand-in for FaceUnity's body beauty controller: holds nothing, renders nothing. */
package com.faceunity.core.controller.bodyBeauty;

public class BodyBeautyController {
}
