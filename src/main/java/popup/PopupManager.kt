/* XPopup under another name: PopupManager.PopupBuilder(context) is XPopup.Builder(context). */
package popup

import android.content.Context
import com.lxj.xpopup.XPopup

object PopupManager {
    fun PopupBuilder(context: Context): XPopup.Builder = XPopup.Builder(context)
}
