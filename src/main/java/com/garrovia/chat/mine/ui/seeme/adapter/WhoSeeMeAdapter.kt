/*
 * Binds a list of WhoSeeMeBean visitor records to RecyclerView rows inflated from
 * WhoSeeMeItemBinding. For each row, onBindViewHolder reads the current UserManager state and
 * fills one of two layouts. The blurred layout is used when isVip is false and isMale is true;
 * otherwise the full layout with decoration styling is used. Every bind then attaches a click
 * listener that passes that row's item to onItemClick.
 */
package com.garrovia.chat.mine.ui.seeme.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BlurMaskFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.style.MaskFilterSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.mine.binding.WhoSeeMeItemBinding
import com.garrovia.chat.common.extension.setGradientTextDefaults
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.net.entity.WhoSeeMeBean

/**
 * The adapter reads data only by position and size. onItemClick defaults to a no-op, so clicks do
 * nothing unless a callback is supplied.
 */
class WhoSeeMeAdapter(private val context: Context,
                      private val data: List<WhoSeeMeBean>,
                      val onItemClick : (WhoSeeMeBean) -> Unit = {}) : RecyclerView.Adapter<WhoSeeMeAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: WhoSeeMeItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = WhoSeeMeItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val item = data[position]

        // Without VIP, male users only see a blurred preview of the visitor
        if (!UserManager.instance.isVip &&  UserManager.instance.isMale){
            holder.binding.run {
                // Both containers are set in each branch because a recycled holder may still show
                // the layout from an earlier bind.
                llContentBlurry.visibility = View.VISIBLE
                llContent.visibility = View.GONE

                ivPortrait.setData(item.avatar,"")

                val blurredText =
                    SpannableString("  ${item.nickname}  ")
                val blurMask = MaskFilterSpan(BlurMaskFilter(20f, BlurMaskFilter.Blur.NORMAL))
                blurredText.setSpan(
                    blurMask,
                    0,
                    blurredText.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )

                tvNickNameBlurry.text = blurredText
                tvGenderBlurry.setAge(item.sex == 1, item.age.toInt())
                tvContentBlurry.text = item.profile
                tvContentBlurry.visibility = if (item.profile.isNullOrEmpty()) View.GONE else View.VISIBLE
                // The count display is capped: 99 shows as "99次", and 100 or more shows as "99+次".
                tvReadCountBlurry.text = if (item.times <= 99) "${item.times}次" else "99+次"
                tvTimeBlurry.text = item.updateTime
                // The badge shows only when the visitor's isVip is true and sex equals 1.
                ivVipBlurry.visibility = if (item.isVip && item.sex == 1) View.VISIBLE else View.GONE
            }
        }else{
            // decoration may be null; the safe calls then pass null for the frame and the nickname
            // colour.
            val decoration = item.decoration
            holder.binding.run {
                llContentBlurry.visibility = View.GONE
                llContent.visibility = View.VISIBLE

                ivPortrait.setData(item.avatar,decoration?.avatarFrame)
                tvNickName.setGradientTextDefaults(item.nickname, decoration?.colorNickname)
                tvGender.setAge(item.sex == 1, item.age.toInt())
                tvContent.text = item.profile
                tvContent.visibility = if (item.profile.isNullOrEmpty()) View.GONE else View.VISIBLE
                tvReadCount.text = if (item.times <= 99) "${item.times}次" else "99+次"
                tvTime.text = item.updateTime
                ivVip.visibility = if (item.isVip && item.sex == 1) View.VISIBLE else View.GONE

            }
        }

        // The listener is re-attached on every bind, so a recycled holder reports its current item
        // rather than an earlier one.
        bindClickListener(item, holder)
    }

    fun bindClickListener(item: WhoSeeMeBean,
                                       holder: ViewHolder) {
        holder.itemView.setNonDoubleClickListener(true, View.OnClickListener{
            onItemClick.invoke(item)
        })
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
