package app.callback

import com.faceunity.core.enumeration.PosterFaceEnum

/**
 * 海报换脸（图像驱动）方案输入图片初始化的过程回调
 */
interface PhotoLoadCallback{
    /**
     * 初始化的状态回调
     *
     * @param isLoading  true 表示正在初始化； false 表示初始化完成
     * @param code 状态码
     */
    fun onStateChanged(isLoading : Boolean , code :Int)

    /**
     * 初始化的进度回调
     * @param progress 进度
     */
    fun onProgress(progress :Int)

    /**
     * 初始化背景图片和换的脸图片之后
     * @param face   “背景图片”（目标人脸）上被替换的人脸（首个人脸）的顶点信息，可能为空。
     */
    fun onPhotoLoaded(photo : PosterFaceEnum, face:ArrayList<FloatArray>?=null)
}
