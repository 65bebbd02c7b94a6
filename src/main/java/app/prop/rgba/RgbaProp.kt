package app.prop.rgba

import com.faceunity.core.entity.FUBundleData as ControlBundle
import com.faceunity.core.model.prop.Prop

/**
 * @Description RGB和alpha通道贴图
 */
class RgbaProp(controlBundle: ControlBundle) : Prop(controlBundle) {
    /**
     * @param rgba ByteArray rgba数据
     * @param width Int 宽
     * @param height Int 高
     */
    fun setRgbaImage(rgba: ByteArray, width: Int, height: Int) {
        d( "", rgba, width, height)
    }

    /**
     * 清空图片
     */
    fun clearImage(){
        e( "")
    }
}
