/*
 * Holds makeup parameters for a BaseSingleModel built from a ControlBundle, keyed by strings such
 * as makeup_intensity_lip. Each property setter stores its value and then passes the same key and
 * value to w, or to C for texture paths, so changes go out one key at a time. j builds the
 * complete key-to-value map from the current fields, and s returns the LightMakeupController
 * obtained through FURenderBridge. The keys and encodings in the setters and in j must stay
 * identical, because both describe the same parameters.
 */
package makeup

import com.faceunity.core.controller.littleMakeup.LightMakeupController
import com.faceunity.core.model.BaseSingleModel
import com.faceunity.core.support.FURenderBridge
import com.faceunity.core.entity.FUBundleData as ControlBundle
import entity.LipColor
import java.util.LinkedHashMap

class MakeupModel(controlBundle: ControlBundle):BaseSingleModel(controlBundle){
    /**
     * Booleans are sent as 1.0 or 0.0, here and for lipMask; j uses the same encoding, so changing
     * one side alone makes the two paths disagree.
     */
    var useFix:Boolean = false
        set(value) {
            field = value
            w("is_use_fix",if (value) 1.0 else 0.0)
        }
    var intensity:Double = 1.0
        set(value) {
            field = value
            w("makeup_intensity",value)
        }
    var lipIntensity:Double = 0.0
        set(value) {
            field = value
            w("makeup_intensity_lip",value)
        }
    var eyeLinerIntensity:Double = 0.0
        set(value) {
            field = value
            w("makeup_intensity_eyeLiner",value)
        }
    var blusherIntensity:Double = 0.0
        set(value) {
            field = value
            w("makeup_intensity_blusher",value)
        }

    var pupilIntensity:Double = 0.0
        set(value) {
            field = value
            w("makeup_intensity_pupil",value)
        }
    var eyeBrowIntensity:Double = 0.0
        set(value) {
            field = value
            w("makeup_intensity_eyeBrow",value)
        }
    var eyeIntensity:Double = 0.0
        set(value) {
            field = value
            w("makeup_intensity_eye",value)
        }
    var eyelashIntensity:Double = 0.0
        set(value) {
            field = value
            w("makeup_intensity_eyelash",value)
        }

    /**
     * The setter sends value.toColorArray() rather than the LipColor object, and j does the same
     * when it builds the full map.
     */
    var lipColor: LipColor = LipColor(0.0,0.0,0.0,0.0)
        set(value) {
            field = value
            w("makeup_lip_color",value.toColorArray())
        }
    var lipMask:Boolean = true
        set(value) {
            field = value
            w("makeup_lip_mask",if (value) 1.0 else 0.0)
        }

    /**
     * Assigning null still calls C with a null value, whereas j leaves tex_brow out of the map
     * entirely while the field is null; every texture property below behaves the same way.
     */
    var browTexture: String? = null
        set(value) {
            field = value
            C("tex_brow",value)
        }
    var eyeTexture: String? = null
        set(value) {
            field = value
            C("tex_eye",value)
        }
    var pupilTexture: String? = null
        set(value) {
            field = value
            C("tex_pupil",value)
        }
    var eyeLashTexture: String? = null
        set(value) {
            field = value
            C("tex_eyeLash",value)
        }
    var eyeLinerTexture: String? = null
        set(value) {
            field = value
            C("tex_eyeLiner",value)
        }
    var blusherTexture: String? = null
        set(value) {
            field = value
            C("tex_blusher",value)
        }
    var highlightTexture: String? = null
        set(value) {
            field = value
            C("tex_highlight",value)
        }

    /**
     * The empty default means no fix data: j adds fix_makeup_data only when the array has
     * elements, although this setter passes even an empty array to w.
     */
    var fixMakeupData: FloatArray = FloatArray(0)
        set(value) {
            field = value
            w("fix_makeup_data",value)
        }

    override fun s(): LightMakeupController {
        return FURenderBridge.E.a().B()
    }

    /**
     * Builds a new map on every call, and LinkedHashMap keeps the insertion order. With defaults,
     * the map holds reverse_alpha 1.0, is_use_fix 0.0, makeup_intensity 1.0, the seven per-part
     * intensities at 0.0, the lip color array and makeup_lip_mask 1.0, with no texture or fix data
     * keys.
     */
    override fun j(): LinkedHashMap<String, Any> {
        val params = LinkedHashMap<String, Any>()
        // reverse_alpha has no property or setter, so it is always 1.0 here.
        params["reverse_alpha"] = 1.0
        params["is_use_fix"] = if (useFix) 1.0 else 0.0
        if (fixMakeupData.isNotEmpty()) {
            params["fix_makeup_data"] = fixMakeupData
        }

        params["makeup_intensity"] = intensity
        params["makeup_intensity_lip"] = lipIntensity
        params["makeup_intensity_eyeLiner"] = eyeLinerIntensity
        params["makeup_intensity_blusher"] = blusherIntensity
        params["makeup_intensity_pupil"] = pupilIntensity
        params["makeup_intensity_eyeBrow"] = eyeBrowIntensity
        params["makeup_intensity_eye"] = eyeIntensity
        params["makeup_intensity_eyelash"] = eyelashIntensity

        browTexture?.let { params["tex_brow"] = it }
        eyeTexture?.let { params["tex_eye"] = it }
        pupilTexture?.let { params["tex_pupil"] = it }
        eyeLashTexture?.let { params["tex_eyeLash"] = it }
        eyeLinerTexture?.let { params["tex_eyeLiner"] = it }
        blusherTexture?.let { params["tex_blusher"] = it }
        highlightTexture?.let { params["tex_highlight"] = it }

        params["makeup_lip_color"] = lipColor.toColorArray()
        params["makeup_lip_mask"] = if (lipMask) 1.0 else 0.0

        return params
    }
}
