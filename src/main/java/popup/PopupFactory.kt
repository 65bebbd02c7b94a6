/* XPopup under another name: PopupFactory.Builder(context) is XPopup.Builder(context). */
package popup

import android.content.Context
import com.lxj.xpopup.XPopup

object PopupFactory {
    fun Builder(context: Context): XPopup.Builder = XPopup.Builder(context)
}
