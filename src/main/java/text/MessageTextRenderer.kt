/*
 * Puts a chat message's text into its TextView; with linkify, web addresses in it become links
 * that open when tapped.
 */
package text

import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.widget.TextView

object MessageTextRenderer {
    fun render(textView: TextView, content: String, linkify: Boolean) {
        textView.text = content
        if (linkify) {
            Linkify.addLinks(textView, Linkify.WEB_URLS)
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
