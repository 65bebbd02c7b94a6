/* XPopup's Builder under the name some dialogs build with: PopupBuilder(context). */
package af.Popup

import com.lxj.xpopup.XPopup

typealias PopupBuilder = XPopup.Builder
