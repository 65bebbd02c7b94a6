/*
 * Holds a process-wide privacy consent flag that stays false until setEnabled(true) is called.
 */
package app.tracking

object PrivacyConsent {

    private var enabled: Boolean = false

    fun isEnabled(): Boolean {
        return enabled
    }

    fun setEnabled(b: Boolean) {
        enabled = b
    }

    fun requireContent(content: String) {

    }
}
