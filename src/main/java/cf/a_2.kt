/* XPopup's FullScreenDialog under the short name some popups use; e(popup) is setContent. */
package cf

import com.lxj.xpopup.impl.FullScreenDialog

typealias a_2 = FullScreenDialog
