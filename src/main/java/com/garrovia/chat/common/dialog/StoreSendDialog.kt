/*
 * Shows a centred popup for giving an H5 shop item to another user: the receiver's avatar and
 * name, one preview of the item, and a quantity stepper kept between 1 and the bean's num. The
 * binding is created before bindData and the click listeners are attached, and all of them need a
 * non-null bean. Add, subtract and "all" change the shared quantity and the enabled state of the
 * add and subtract buttons. Confirm passes the item id, receiver id and quantity to
 * StoreSendViewModel.sendProduct. A success on resultState shows a toast, reports true through
 * onSend and then calls o().
 */
package com.garrovia.chat.common.dialog

import af.b_2
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import app.binding3.DialogStoreSendBinding
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.R
import com.garrovia.chat.common.extension.show
import com.garrovia.chat.common.extension.setGradientTextDefaults
import com.garrovia.chat.common.net.entity.StoreSendBean
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.vm.StoreSendViewModel

/**
 * h5小铺道具赠送的弹窗
 */
class StoreSendDialog(context: Context, val h5Bean: StoreSendBean?,
                      val onSend: (Boolean) -> Unit = {} ) : CenterPopupView(context),
    View.OnClickListener {
    companion object {
        /**
         * The bean and the callback go straight into a new StoreSendDialog, and onSend does
         * nothing unless a callback is given.
         */
        fun showDialog(
            context: Context,
            bean: StoreSendBean?,
            onSend: (Boolean) -> Unit = {},
        ) {
            b_2.b_3(context)
                .M(false)
                .r(StoreSendDialog(context, bean, onSend))
                .J()
        }

        /** showDialog under the name some callers use. */
        fun show(context: Context, bean: StoreSendBean?, onSend: (Boolean) -> Unit = {}) = showDialog(context, bean, onSend)
    }
    private lateinit var binding: DialogStoreSendBinding
    // This is the selected count, which starts at 1. Confirm sends it as a string.
    private var quantity: Int = 1
    private val viewModel: StoreSendViewModel = StoreSendViewModel()

    override fun getImplLayoutId() = R.layout.dialog_store_send

    override fun D() {
        super.D()
        // With a null bean, nothing is bound and no listeners or observer are attached.
        h5Bean ?: return
        binding = DialogStoreSendBinding.bind(popupImplView)
        bindData()
        binding.ctvAdd.setOnClickListener(this)
        binding.ctvSub.setOnClickListener(this)
        binding.tvMore.setOnClickListener(this)
        binding.tvCancel.setOnClickListener(this)
        binding.tvConfirm.setOnClickListener(this)
        //响应状态监听
        viewModel.resultState.observeState(this) {
            // Only success is handled, and onSend is only ever called with true in this class.
            onSuccess {
                AppToast.show("已赠送")
                onSend.invoke(true)
                o()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindData(){
        h5Bean?: return
        binding.ivAvatar.show(h5Bean.toUserAvatar)
        binding.tvName.text = h5Bean.toUserName
        binding.tvGiftName.text = "[${h5Bean.name}] × "
        // Only one preview kind is shown, the first that matches in this order: icon, colour
        // nickname, then pretty number, which needs both its number and its picture. A bean with
        // both an icon and a colour nickname shows only the icon.
        when{
            !h5Bean.icon.isNullOrEmpty() -> {
                //图标
                val icon = h5Bean.icon
                // An icon ending in svga loads into the animated container, and any other icon is
                // shown as a static image.
                if (icon.endsWith("svga")) {
                    //SVGA
                    binding.sVGAContainer.loadIfSvga(icon)
                } else {
                    //普通图片
                    binding.ivImage.show(icon)
                }
            }

            !h5Bean.colorNickname.isNullOrEmpty() -> {
                //彩色昵称
                binding.tvColorName.visibility = VISIBLE
                binding.tvColorName.setGradientTextDefaults("彩色昵称", h5Bean.colorNickname)
            }

            !h5Bean.prettyNumber.isNullOrEmpty() && !h5Bean.prettyNumberPic.isNullOrEmpty() -> {
                //靓号
                binding.cuteNumberView.visibility = VISIBLE
                binding.cuteNumberView.loadNumber(h5Bean.prettyNumberPic,h5Bean.prettyNumber)
            }

            else ->{}
        }
        // With num 1 the add button starts disabled because quantity already equals the maximum;
        // with num 5 it stays enabled.
        binding.ctvAdd.isEnabled = h5Bean.num > 1

    }

    override fun onClick(v: View?) {
        when (v) {
            binding.ctvAdd -> {
                //加
                if ( quantity >= h5Bean!!.num){
                    binding.ctvAdd.isEnabled = false
                    return
                }
                quantity++
                binding.tvNumber.text = "$quantity"
                if (quantity>1) binding.ctvSub.isEnabled = true
            }

            binding.ctvSub -> {
                //减
                if ( quantity<=1){
                    binding.ctvSub.isEnabled = false
                } else{
                    quantity--
                    binding.tvNumber.text = "$quantity"
                }
                // This re-enables add whenever quantity falls below num.
                binding.ctvAdd.isEnabled = quantity < h5Bean!!.num
            }

            binding.tvMore -> {
                //全部
                quantity = h5Bean!!.num
                if (quantity>1) binding.ctvSub.isEnabled = true
                if ( quantity>=h5Bean.num){
                    binding.ctvAdd.isEnabled = false
                }
                binding.tvNumber.text = "$quantity"
            }

            binding.tvCancel -> {
                //取消
                o()
            }

            binding.tvConfirm -> {
                //赠送
                val id = h5Bean?.id
                val receiver = h5Bean?.toUserId
                // If either id is null or empty, the tap does nothing and the popup stays open.
                if (!id.isNullOrEmpty() && !receiver.isNullOrEmpty())
                viewModel.sendProduct(id, receiver, quantity.toString())

            }
        }
    }
}
