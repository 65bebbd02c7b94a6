/*
 * Stand-in for FaceUnity's render bridge singleton, reached as FURenderBridge.a() or
 * FURenderBridge.E.a(); it hands out the controllers (t, x, u, B) that the models name.
 */
package com.faceunity.core.support;

import com.faceunity.core.controller.animationFilter.AnimationFilterController;
import com.faceunity.core.controller.bodyBeauty.BodyBeautyController;
import com.faceunity.core.controller.facebeauty.FaceBeautyController;
import com.faceunity.core.controller.littleMakeup.LightMakeupController;

public class FURenderBridge {
    private static final FURenderBridge INSTANCE = new FURenderBridge();
    public static final Companion E = new Companion();

    private final AnimationFilterController animationFilter = new AnimationFilterController();
    private final BodyBeautyController bodyBeauty = new BodyBeautyController();
    private final FaceBeautyController faceBeauty = new FaceBeautyController();
    private final LightMakeupController lightMakeup = new LightMakeupController();

    public static FURenderBridge a() {
        return INSTANCE;
    }

    public AnimationFilterController t() {
        return animationFilter;
    }

    public BodyBeautyController x() {
        return bodyBeauty;
    }

    public FaceBeautyController u() {
        return faceBeauty;
    }

    public LightMakeupController B() {
        return lightMakeup;
    }

    public static final class Companion {
        public FURenderBridge a() {
            return INSTANCE;
        }
    }
}
