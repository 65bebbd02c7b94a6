/* XPopup under another short name: b(context) is XPopup.Builder(context). */
package af

import android.content.Context
import com.lxj.xpopup.XPopup

object b {
    fun b(context: Context): XPopup.Builder = XPopup.Builder(context)
}
