package app.callback

/**
 * Description:
 * <p>
 * App  任务执行结果回调
 *
 */
interface ResultCallback{
    /**
     * 任务成功的回调。
     */
    fun onSuccess(protocol: Int,comment :String)
    /**
     *   任务失败的回调
     */
    fun onFail(errorCode: Int,errorMsg : String )
    /**
     *  任务执行过程中回调。
     */
    fun onData(protocol: Int,comment :String, data : ByteArray?)
}
