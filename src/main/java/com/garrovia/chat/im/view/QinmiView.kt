/*
 * A ConstraintLayout panel that shows a chat partner's current intimacy degree and a list of every
 * level. Calling requestDegree(id) asks the ChatViewModel for the data. Its callback fills the
 * header texts and the progress bar, then passes the same bean through onQinmiUpdated to
 * updateList, which fills the list. Each list row is styled by its unlock value. The close button
 * only calls hideAction, so the hosting screen decides how the panel is hidden.
 */
package com.garrovia.chat.im.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.ImQinmiViewBinding
import databinding.ItemImQinmiBinding
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.garrovia.chat.common.H5Url
import com.garrovia.chat.common.manager.WebManager
import com.garrovia.chat.common.net.entity.IMQinMiBean
import com.garrovia.chat.common.net.entity.IMQinMiItem
import com.garrovia.chat.im.R
import com.garrovia.chat.im.vm.ChatViewModel

class QinmiView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    ConstraintLayout(context, attrs) {
    /**
     * Each panel instance creates its own ChatViewModel, and requestDegree fetches through it.
     */
    var vm = ChatViewModel()
    /**
     * The host sets this callback. If it is null, tapping close does nothing.
     */
    var hideAction: (() -> Unit)? = null

    var binding: ImQinmiViewBinding

    init {
        binding = ImQinmiViewBinding.inflate(LayoutInflater.from(context), this, true)
        // Only the row type and its binding logic are registered here. The rows themselves arrive
        // later, when updateList assigns models.
        binding.rvQinmi.linear().setup {
            addType<IMQinMiItem>(R.layout.item_im_qinmi)

            onBind {
                val m = getModel<IMQinMiItem>()
                val viewBinding = getBinding<ItemImQinmiBinding>()
                // Style the item by its unlock state; 3 is the current level
                if (m.unlock == 0) {
                    viewBinding.ivState.setImageResource(R.mipmap.im_qinmi_close)
                    viewBinding.layoutItem.setBackgroundResource(R.drawable.shape_qinmi_white_gradient)
                    viewBinding.tvLevel.setTextColor(context.getColor(R.color.color_DA7F90))
                    viewBinding.tvTitle.setTextColor(context.getColor(R.color.color_DA7F90))
                    viewBinding.tvSubTitle.setTextColor(context.getColor(R.color.color_DA7F90))
                } else if (m.unlock == 1) {
                    viewBinding.ivState.setImageResource(R.mipmap.im_qinmi_done)
                    viewBinding.layoutItem.setBackgroundResource(R.drawable.shape_qinmi_white_gradient)
                    viewBinding.tvLevel.setTextColor(context.getColor(R.color.color_DA7F90))
                    viewBinding.tvTitle.setTextColor(context.getColor(R.color.color_DA7F90))
                    viewBinding.tvSubTitle.setTextColor(context.getColor(R.color.color_DA7F90))
                } else if (m.unlock == 3) {
                    viewBinding.ivState.setImageResource(R.mipmap.im_qinmi_current)
                    viewBinding.layoutItem.setBackgroundResource(R.drawable.shape_qinmi_gradient)
                    viewBinding.tvLevel.setTextColor(context.getColor(R.color.white))
                    viewBinding.tvTitle.setTextColor(context.getColor(R.color.white))
                    viewBinding.tvSubTitle.setTextColor(context.getColor(R.color.white))
                } else {
                    // Any unlock value other than 0, 1 or 3 lands here, for example 2, and gets
                    // the blue background with white text.
                    viewBinding.ivState.setImageResource(R.mipmap.im_qinmi_next)
                    viewBinding.layoutItem.setBackgroundResource(R.drawable.shape_qinmi_gradient_blue)
                    viewBinding.tvLevel.setTextColor(context.getColor(R.color.white))
                    viewBinding.tvTitle.setTextColor(context.getColor(R.color.white))
                    viewBinding.tvSubTitle.setTextColor(context.getColor(R.color.white))
                }
                viewBinding.tvLevel.text = m.level
                viewBinding.tvTitle.text = m.title
                viewBinding.tvSubTitle.text = m.subTitle
                // Visibility is set on every bind, not only when unlock is 3. Recycled rows would
                // otherwise keep the badge from an earlier model.
                viewBinding.tvNow.visibility = if (m.unlock == 3) View.VISIBLE else View.GONE
            }

        }

        binding.btnHelp.setOnClickListener {
            openHelp(it)
        }
        binding.btnClose.setOnClickListener {
            onHideClicked(it)
        }
    }

    private fun openHelp(view: View) {
        WebManager.openWebPage(H5Url.intimacy)
    }

    private fun onQinmiUpdated(bean: IMQinMiBean) {
        updateList(bean)
    }

    fun updateList(bean: IMQinMiBean) {
        // Assigning models replaces the whole list. An empty allLevel clears it.
        binding.rvQinmi.models = bean.allLevel
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return super.onTouchEvent(event)
    }

    private fun onHideClicked(view: View) {
        hideAction?.invoke()
    }

    @SuppressLint("SetTextI18n")
    fun requestDegree(id: String) {
        // The callback does all the UI work. Progress is degree / (degree + diffDegree) * 100,
        // truncated. For example, degree 30 with diffDegree 70 gives 30, and diffDegree 0 gives
        // 100. When both are zero, the division gives NaN, which toInt turns into 0.
        vm.fetchQinMi(id) {
            binding.tvLevel.text = "亲密度${it.nowLevel}"
            binding.tvDegree.text = "当前亲密度为${it.degree}℃"
            // A diffDegree of zero or below selects the top-level text instead of showing the gap
            // to the next level.
            if (it.diffDegree.toFloat() <= 0) {
                binding.tvDiff.text = "(已达最高等级)"
            } else {
                binding.tvDiff.text = "(距下一等级差${it.diffDegree})"
            }
            // Progress towards the next level, in percent
            binding.progressDegree.progress = (it.degree.toFloat() / (it.degree.toFloat() + it.diffDegree.toFloat()) * 100).toInt()
            // The list is refreshed only after the header has been filled from the same bean.
            onQinmiUpdated(it)
        }
    }
}
