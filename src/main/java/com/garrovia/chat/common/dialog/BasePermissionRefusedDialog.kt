/*
 * Shows a centered dialog telling the user that a permission was refused, with a button to cancel
 * and a button to open the app's system settings. The companion show turns a string resource into
 * the content text and builds the popup, and the instance fills its views and sets up the buttons
 * in D.
 */
package com.garrovia.chat.common.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.R
import com.garrovia.chat.common.extension.getStringRes
import com.garrovia.chat.common.util.AppSettingsHelper
import popup.PopupBuilder

class BasePermissionRefusedDialog(
  context: Context,
  val content: String,
  val permissionRes: Int,
  val confirm: String = "",
  val dismissOutside: Boolean = false,
  val onSetting: () -> Unit = {},
  val onCancel: () -> Unit = {},
) : CenterPopupView(context) {
  companion object {
    /**
     * dismissOutside goes to the builder, which decides whether a touch outside closes the dialog.
     */
    fun show(
      context: Context,
      contentRes: Int,
      permissionRes: Int,
      confirm: String = "",
      dismissOutside: Boolean = false,
      onSetting: () -> Unit = {},
      onCancel: () -> Unit = {}
    ) {
      PopupBuilder.Builder(context)
        .dismissOnTouchOutside(dismissOutside)
        .asCustom(
          BasePermissionRefusedDialog(
            context,
            context.getStringRes(contentRes),
            permissionRes,
            confirm,
            dismissOutside,
            onSetting,
            onCancel
          )
        )
        .show()
    }
  }


  // Each button calls o() before running its callback.
  override fun D() {
    super.D()
    val permissionIv = findViewById<ImageView>(R.id.iv_permission)
    val contentTv = findViewById<TextView>(R.id.tv_permission)
    permissionIv.setImageResource(permissionRes)
    contentTv.text = "$content"
    findViewById<View>(R.id.tv_cancel)
      .setOnClickListener {
        o()
        onCancel()
      }
    findViewById<View>(R.id.tv_setting)
      .setOnClickListener {
        // The settings screen is opened first, then o() runs, then onSetting.
        AppSettingsHelper.openAppSettings(context)
        o()
        onSetting()
      }
  }

  override fun getImplLayoutId(): Int {
    return R.layout.dialog_permission_refused
  }
}
