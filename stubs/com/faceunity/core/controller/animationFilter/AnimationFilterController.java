/* Stand-in for FaceUnity's animation filter controller: holds nothing, renders nothing. */
package com.faceunity.core.controller.animationFilter;

public class AnimationFilterController {
}
