/*
 * A custom layout that inflates its own age badge and styles it by sex. Both setters pick the same
 * pair of drawable and text color: the boy resources when isBoy is true, otherwise the girl
 * resources. Colors are resolved through BaseApplication.instance rather than this view's context.
 * setAge formats a number, and setAgeText shows caller text unchanged.
 */
package com.garrovia.chat.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import binding.ViewUserSexBinding
import com.garrovia.chat.common.R
import com.garrovia.chat.common.base.BaseApplication

class UserSexView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    lateinit var binding: ViewUserSexBinding

    init {
        // Inflates with this view as the parent, so binding is ready before either setter can be
        // called.
        binding = ViewUserSexBinding.inflate(LayoutInflater.from(context), this)
    }

    @SuppressLint("SetTextI18n")
    fun setAge(isBoy: Boolean, age: Int) {
        if (isBoy) {
            binding.ageText.setBackgroundResource(R.drawable.shape_user_sex_boy)
            binding.ageText.setTextColor(BaseApplication.instance.getColor(R.color.color_68C2FC))
        } else {
            binding.ageText.setBackgroundResource(R.drawable.shape_user_sex_girl)
            binding.ageText.setTextColor(BaseApplication.instance.getColor(R.color.color_EF7BAF))
        }
        // The number gets a 岁 suffix, so age 18 shows as 18岁; a negative age is shown as given.
        binding.ageText.text = "${age}岁"
    }

    @SuppressLint("SetTextI18n")
    fun setAgeText(isBoy: Boolean, age: String) {
        if (isBoy) {
            binding.ageText.setBackgroundResource(R.drawable.shape_user_sex_boy)
            binding.ageText.setTextColor(BaseApplication.instance.getColor(R.color.color_68C2FC))
        } else {
            binding.ageText.setBackgroundResource(R.drawable.shape_user_sex_girl)
            binding.ageText.setTextColor(BaseApplication.instance.getColor(R.color.color_EF7BAF))
        }
        // The text is shown verbatim, so the caller supplies any suffix.
        binding.ageText.text = age
    }
}
