package app.prop.bundle

import bundle.ControlBundle
import com.faceunity.core.model.prop.Prop

/**
 * @Description 普通道具
 */
class BundleProp(controlBundle: ControlBundle) : Prop(controlBundle)
