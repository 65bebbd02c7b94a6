/*
 * Callback interface with a single parameterless success notification.
 */
package app.callback

interface SuccessCallback{
    fun onSuccess()
}
