/* XPopup's FullScreenDialog under the name some popups use: CommonDialogBuilder(context).setContent(popup). */
package dialogbuilder

import com.lxj.xpopup.impl.FullScreenDialog

typealias CommonDialogBuilder = FullScreenDialog
