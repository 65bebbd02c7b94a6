package app.prop.bundle

import com.faceunity.core.entity.FUBundleData as ControlBundle
import com.faceunity.core.model.prop.Prop

/**
 * @Description 普通道具
 */
class BundleProp(controlBundle: ControlBundle) : Prop(controlBundle)
