/*
 * Static logging facade that checks the enabled flag in LogManager, then forwards to whichever
 * LogPrinter LogManager currently holds. Because that flag starts false, every call is dropped
 * until LogManager.setEnabled(true) runs. Most methods default the tag to SVGALog.
 */
package app.logging

object SvgaLog {

    const val TAG = "SVGALog"

    fun debug(tag: String = TAG, msg: String) {
        if (!LogManager.isEnabled()){
            return
        }
        // The safe call skips output when getLogger returns null.
        LogManager.getLogger()?.debug(tag, msg)
    }

    fun error(tag: String = TAG, msg: String) {
        if (!LogManager.isEnabled()){
            return
        }
        LogManager.getLogger()?.error(tag, msg, null)
    }

    fun errorWithCause(tag: String = TAG, msg: String, error: Throwable) {
        if (!LogManager.isEnabled()){
            return
        }
        LogManager.getLogger()?.error(tag, msg, error)
    }

    /**
     * This method has no default tag, and the message comes from the throwable and may be null,
     * which LogPrinter.error accepts.
     */
    fun errorOf(tag: String, error: Throwable) {
        if (!LogManager.isEnabled()){
            return
        }
        LogManager.getLogger()?.error(tag, error.message, error)
    }

    fun info(tag: String = TAG, msg: String) {
        if (!LogManager.isEnabled()){
            return
        }
        LogManager.getLogger()?.info(tag, msg)
    }

    fun verbose(tag: String = TAG, msg: String) {
        if (!LogManager.isEnabled()){
            return
        }
        LogManager.getLogger()?.verbose(tag, msg)
    }

    fun warn(tag: String = TAG, msg: String) {
        if (!LogManager.isEnabled()){
            return
        }
        LogManager.getLogger()?.warn(tag, msg)
    }
}
