/*
 * A plain Android dialog whose content is the layout getImplLayoutId names, inflated once as
 * rootView. The window fills the screen with no title or background of its own, so the layout
 * decides what shows; onCreate sets rootView as the content.
 */
package base

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

abstract class BaseDialog(context: Context) : Dialog(context) {
    val rootView: View by lazy { LayoutInflater.from(context).inflate(getImplLayoutId(), null) }

    abstract fun getImplLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(rootView)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
