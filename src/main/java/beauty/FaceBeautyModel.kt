/*
 * Extends BaseSingleModel for a control bundle. s reads a value through FURenderBridge, and j
 * returns a new empty map on each call.
 */
package beauty

import com.faceunity.core.model.BaseSingleModel
import com.faceunity.core.support.FURenderBridge
import com.faceunity.core.entity.FUBundleData
import java.util.LinkedHashMap

class FaceBeautyModel(controlBundle: FUBundleData) : BaseSingleModel(controlBundle) {
    override fun s() = FURenderBridge.E.a().u()
    override fun j(): LinkedHashMap<String, Any> = linkedMapOf()
}
