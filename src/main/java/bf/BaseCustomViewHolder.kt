/*
 * XPopup's PopupAnimator under the name the slide animator extends, with the members it uses:
 * view is the target view, saveTranslation runs as initAnimator, show as animateShow and hide as
 * animateDismiss; isHidden is set once hide has run, until the next show.
 */
package bf

import android.view.View
import android.view.ViewPropertyAnimator
import com.lxj.xpopup.animator.PopupAnimator

abstract class BaseCustomViewHolder : PopupAnimator() {
    val view: View get() = targetView

    var isHidden = false

    abstract fun saveTranslation()

    abstract fun show()

    abstract fun hide()

    /** Hands the animation back for the caller to start. */
    fun prepareAnimation(animator: ViewPropertyAnimator): ViewPropertyAnimator = animator

    override fun initAnimator() = saveTranslation()

    override fun animateShow() {
        isHidden = false
        show()
    }

    override fun animateDismiss() {
        hide()
        isHidden = true
    }
}
