/* XPopup under another name: PopupBuilder.Builder(context) is XPopup.Builder(context). */
package popupbuilder

import android.content.Context
import com.lxj.xpopup.XPopup

object PopupBuilder {
    fun Builder(context: Context): XPopup.Builder = XPopup.Builder(context)
}
