/*
 * Holds a set of body-slimming parameters for the bundle passed to the base model. Each setter
 * stores its value in a field and then hands the same key and value to w, so a field always
 * matches the last value set through this class. The getters only return those fields and never
 * read anything back. j builds the full parameter map from the fields, and s supplies the
 * body-beauty controller taken from FURenderBridge.
 */
package app.beauty.body

import com.faceunity.core.entity.FUBundleData as ControlBundle
import com.faceunity.core.controller.bodyBeauty.BodyBeautyController
import com.faceunity.core.model.BaseSingleModel
import com.faceunity.core.support.FURenderBridge
import java.util.LinkedHashMap

class BodySlimModel(controlBundle: ControlBundle) : BaseSingleModel(controlBundle) {
    private var debug: Boolean = false
    private var bodySlimStrength: Double = 0.0
    private var legSlimStrength: Double = 0.0
    private var waistSlimStrength: Double = 0.0
    /**
     * Shoulder strength starts at 0.5 while every other numeric parameter starts at 0.0, so a
     * fresh model reports 0.5 for shoulder in j.
     */
    private var shoulderSlimStrength: Double = 0.5
    private var hipSlimStrength: Double = 0.0
    private var headSlim: Double = 0.0
    private var legSlim: Double = 0.0

    fun setBodySlimStrength(bodySlimStrength: Double) {
        this.bodySlimStrength = bodySlimStrength
        w("BodySlimStrength", bodySlimStrength)
    }

    fun getBodySlimStrength(): Double {
        return bodySlimStrength
    }

    fun setDebug(debug: Boolean) {
        this.debug = debug
        // The flag goes out as 1 or 0, the same encoding j uses for Debug, so both paths carry
        // matching values.
        w("Debug", if (debug) 1 else 0)
    }

    fun getDebug(): Boolean {
        return debug
    }

    fun setHeadSlim(headSlim: Double) {
        this.headSlim = headSlim
        w("HeadSlim", headSlim)
    }

    fun getHeadSlim(): Double {
        return headSlim
    }

    fun setHipSlimStrength(hipSlimStrength: Double) {
        this.hipSlimStrength = hipSlimStrength
        w("HipSlimStrength", hipSlimStrength)
    }

    fun getHipSlimStrength(): Double {
        return hipSlimStrength
    }

    fun setLegSlim(legSlim: Double) {
        this.legSlim = legSlim
        w("LegSlim", legSlim)
    }

    fun getLegSlim(): Double {
        return legSlim
    }

    fun setLegSlimStrength(legSlimStrength: Double) {
        this.legSlimStrength = legSlimStrength
        w("LegSlimStrength", legSlimStrength)
    }

    fun getLegSlimStrength(): Double {
        return legSlimStrength
    }

    /**
     * The controller is fetched through the bridge on each call rather than kept in a field.
     */
    override fun s(): BodyBeautyController {
        return FURenderBridge.a().x()
    }

    fun setShoulderSlimStrength(shoulderSlimStrength: Double) {
        this.shoulderSlimStrength = shoulderSlimStrength
        w("ShoulderSlimStrength", shoulderSlimStrength)
    }

    fun getShoulderSlimStrength(): Double {
        return shoulderSlimStrength
    }

    fun setWaistSlimStrength(waistSlimStrength: Double) {
        this.waistSlimStrength = waistSlimStrength
        w("WaistSlimStrength", waistSlimStrength)
    }

    fun getWaistSlimStrength(): Double {
        return waistSlimStrength
    }


    /**
     * The map is a LinkedHashMap, so entries keep insertion order: clearSlim first and always 1,
     * then Debug as 1 or 0, then the seven numeric fields. With the defaults the result is
     * clearSlim=1, Debug=0, BodySlimStrength=0.0, LegSlimStrength=0.0, WaistSlimStrength=0.0,
     * ShoulderSlimStrength=0.5, HipSlimStrength=0.0, HeadSlim=0.0, LegSlim=0.0.
     */
    override fun j(): LinkedHashMap<String, Any> {
        val linkedMutableMap = linkedMapOf<String, Any>()
        linkedMutableMap["clearSlim"] = 1
        linkedMutableMap["Debug"] = if (debug) 1 else 0
        linkedMutableMap["BodySlimStrength"] = bodySlimStrength
        linkedMutableMap["LegSlimStrength"] = legSlimStrength
        linkedMutableMap["WaistSlimStrength"] = waistSlimStrength
        linkedMutableMap["ShoulderSlimStrength"] = shoulderSlimStrength
        linkedMutableMap["HipSlimStrength"] = hipSlimStrength
        linkedMutableMap["HeadSlim"] = headSlim
        linkedMutableMap["LegSlim"] = legSlim
        return linkedMutableMap
    }

}
