/*
 * XPopup under the name the code calls it by: b_3(context) is XPopup.Builder(context). The Builder
 * and the popups answer to the short member names themselves (L, M, R, r, J, ...).
 */
package af

import android.content.Context
import com.lxj.xpopup.XPopup

object b_2 {
    fun b_3(context: Context): XPopup.Builder = XPopup.Builder(context)
}
