/* XPopup's SimpleCallback under the short name some callers use; c is onShow, h is onDismiss. */
package ef

import com.lxj.xpopup.interfaces.SimpleCallback

typealias i_2 = SimpleCallback
