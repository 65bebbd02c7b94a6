/*
 * Global holder of the active LogPrinter and of the on/off switch that SvgaLog checks before every
 * call.
 */
package app.logging

object LogManager {

    /**
     * Starts as AndroidLogger, so logging works once enabled even if setLogger is never called.
     */
    private var logger: LogPrinter? = AndroidLogger()
    private var enabled: Boolean = false

    fun getLogger(): LogPrinter? {
        return logger
    }

    fun setLogger(logImp: LogPrinter): LogManager {
        this.logger = logImp
        return this
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    fun setEnabled(isEnabled: Boolean): LogManager {
        enabled = isEnabled
        return this
    }
}
