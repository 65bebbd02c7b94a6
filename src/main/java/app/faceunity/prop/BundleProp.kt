/*
 * Wraps a ControlBundle as a Prop by handing it to the Prop constructor.
 */
package app.faceunity.prop

import com.faceunity.core.model.prop.Prop
import com.faceunity.core.entity.FUBundleData as ControlBundle

class BundleProp(controlBundle: ControlBundle) : Prop(controlBundle)
