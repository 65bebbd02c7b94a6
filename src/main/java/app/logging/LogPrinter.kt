/*
 * Contract for log output at five levels, where only error accepts a throwable and a nullable
 * message.
 */
package app.logging

interface LogPrinter {
    fun warn(tag: String, msg: String)
    fun verbose(tag: String, msg: String)
    fun debug(tag: String, msg: String)
    fun error(tag: String, message: String?, throwable: Throwable?)
    fun info(tag: String, msg: String)
}
