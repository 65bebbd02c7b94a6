/* XPopup's Builder under the other name some dialogs build with (as popup.PopupBuilder). */
package af

import android.content.Context
import com.lxj.xpopup.XPopup

object PopupBuilder {
    class Builder(context: Context?) : XPopup.Builder(context)
}
