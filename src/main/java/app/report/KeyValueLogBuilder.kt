/*
 * Builds a multi-line log message of aligned key = value rows and writes it to AppLogger in one
 * call.
 */
package app.report

import com.garrovia.chat.common.log.AppLogger

class KeyValueLogBuilder(private val keyWidth: Int) {
    // 这个值需要大于keyWidth的宽度
    private val blanks = "                                                                                                    "
    private val buffer = StringBuilder()

    /**
     * A key shorter than keyWidth is padded with spaces: width 5 and key "id" give "id   = v".
     * Longer keys get no padding, and an empty key writes only the value. Returns this so calls
     * can be chained.
     */
    fun addEntry(key: String = "", value: String): KeyValueLogBuilder {
        if (key.isEmpty()) {
            buffer.append("$value \n")
        } else if (key.length < keyWidth) {
            buffer.append("$key${blanks.subSequence(0, keyWidth - key.length)} = $value \n")
        } else {
            buffer.append("$key = $value \n")
        }
        return this
    }

    /**
     * Clearing after logging lets the same builder collect the next batch.
     */
    fun flush(tag: String) {
        AppLogger.info(tag, buffer.toString())
        buffer.clear()
    }

    companion object {
        fun create(keyWidth: Int = 50):KeyValueLogBuilder = KeyValueLogBuilder(keyWidth)
    }
}
