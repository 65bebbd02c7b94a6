/*
 * Exposes one integer style setting for rendering, starting at -1. Every assignment is passed on
 * through w, and j reports the current value.
 */
package app.beauty

import com.faceunity.core.entity.FUBundleData as ControlBundle
import com.faceunity.core.controller.animationFilter.AnimationFilterController
import com.faceunity.core.model.BaseSingleModel
import com.faceunity.core.support.FURenderBridge

class AnimationStyleModel(controlBundle: ControlBundle) : BaseSingleModel(controlBundle) {

    var style = -1
        set(value) {
            field = value
            w("style", value)
        }

    /**
     * The map key matches the name passed to w in the setter, so both report the parameter under
     * one name.
     */
    override fun j() = linkedMapOf<String, Any>().apply {
        put("style", style)
    }

    override fun s(): AnimationFilterController = FURenderBridge.E.a().t()
}
