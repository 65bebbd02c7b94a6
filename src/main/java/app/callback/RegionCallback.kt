package app.callback

/**
 * 人脸区域坐标回调
 */
interface RegionCallback{
    // region 人脸相对于输入的midTexture数据的坐标
    fun onRegion(startX: Int, startY: Int, prevWidth: Int, prevHeight: Int)
}
