/*
 * Reports success or failure, each with an integer code and a message.
 */
package app.callback

interface StatusCallback {
    fun onSuccess(errorCode: Int, msg: String)
    fun onFail(errorCode: Int, msg: String)
}
