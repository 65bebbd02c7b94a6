/*
 * XPopup under the name most dialogs build with: PopupBuilder.Builder(context) is XPopup's
 * Builder, with its own member names.
 */
package popup

import android.content.Context
import com.lxj.xpopup.XPopup

object PopupBuilder {
    class Builder(context: Context?) : XPopup.Builder(context)
}
