/* XPopup's SimpleCallback under the name some callers use. */
package ef

import com.lxj.xpopup.interfaces.SimpleCallback

typealias SimplePopupCallback = SimpleCallback
