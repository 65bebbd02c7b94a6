/*
 * Lets the user set a profession through a text field backed by hot-career tags and search
 * suggestions, then saves it and closes. The tag list comes from the user config, and a tag tap
 * writes its text into the field. The text field drives two listeners that run in the order they
 * were added: the first searches and shows or hides the suggestion list, and the second caps the
 * text length and updates the counter and the save button. EditProfessionViewModel supplies
 * suggestions, and the activity finishes only once EditorViewModel reports a successful save.
 */
package com.garrovia.chat.mine.ui.edit.profession

import app.mine.binding.ActivityEditProfessionBinding
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.manager.CommonConfigManager
import com.garrovia.chat.common.util.KeyboardUtil
import com.garrovia.chat.mine.R
import com.garrovia.chat.mine.ui.edit.detail.vm.EditorViewModel
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import app.binding3.ItemTagBinding

@Route(path = "/edit/profession")
class EditProfessionActivity : BaseActivity<ActivityEditProfessionBinding>() {

    /**
     * Limit in chars as counted by Editable.length, shown as the denominator of the counter.
     */
    val maxLength = 8

    val professionViewModel by viewModels<EditProfessionViewModel>()
    val editorViewModel by viewModels<EditorViewModel>()

    override fun createBinding() = ActivityEditProfessionBinding.inflate(layoutInflater)

    override fun initView() {
        // Each config emission replaces the tag adapter, and the click handler reads the list from
        // that same emission, so a position always indexes the options it was drawn from.
        CommonConfigManager.observeUserConfig(this) { userConfig ->
            binding.tagTfl.adapter = HotCareerTagAdapter(userConfig.hotCareerOption)
            binding.tagTfl.setOnTagClickListener { _, position, _ ->
                professionViewModel.keyword = userConfig.hotCareerOption[position]
                binding.searchEdit.setText(professionViewModel.keyword)
                binding.searchEdit.setSelection(binding.searchEdit.length())
                false
            }
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@EditProfessionActivity)
        }
    }

    override fun initObserve() {
        binding.root.setOnClickListener { v ->
            KeyboardUtil.hideKeyboard(v)
        }
        binding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Empty text hides the suggestions and skips the search.
                if (s.isNullOrEmpty()) {
                    binding.recyclerView.visibility = View.GONE
                } else {
                    professionViewModel.search(s.toString())
                    // The search always runs, but the list is shown only when the text differs
                    // from the stored keyword.
                    if (professionViewModel.keyword != s.toString()) {
                        binding.recyclerView.visibility = View.VISIBLE
                    }
                }
            }
        })
        binding.titleBar.setRightMoreClick {
            // Null text is saved as an empty string.
            val value = binding.searchEdit.text?.toString() ?: ""
            editorViewModel.saveCareer(value)
        }

        // Caps the input at maxLength and keeps the counter and save button in sync
        binding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val len = s?.length ?: 0
                when {
                    // Pasting 10 chars leaves the first 8. The setText call re-runs both
                    // listeners, and the nested pass with length 8 takes the else branch and
                    // enables save.
                    len > maxLength -> {
                        binding.searchEdit.setText(s?.toString()?.substring(0, maxLength))
                        binding.searchEdit.setSelection(binding.searchEdit.length())
                        binding.searchCountTv.text = "${maxLength}/${maxLength}"
                    }
                    // Empty input disables save, so a blank value can't be submitted.
                    len == 0 -> {
                        binding.titleBar.setRightMoreEnable(false)
                        binding.searchCountTv.text = "${len}/${maxLength}"
                    }
                    else -> {
                        binding.searchCountTv.text = "${len}/${maxLength}"
                        binding.titleBar.setRightMoreEnable(true)
                    }
                }
            }
        })
        // Each successful search replaces the adapter, and a failed one swaps in an empty list.
        professionViewModel.result.observeState(this) {
            onSuccess { suggestions ->
                binding.recyclerView.adapter = EditProfessionAdapter(suggestions) { profession ->
                    professionViewModel.keyword = profession
                    binding.searchEdit.setText(profession)
                    binding.searchEdit.setSelection(binding.searchEdit.text.length)
                    binding.recyclerView.visibility = View.GONE
                }
            }
            onError {
                binding.recyclerView.adapter = EditProfessionAdapter(emptyList())
            }
        }
        // The screen closes only on a successful save, so a failure leaves the user's text in
        // place.
        editorViewModel.detailLiveData.observeState(this) {
            onSuccess {
                finish()
            }
        }
    }

    override fun initData() {

    }

    /**
     * Inner class so it can reach the activity's binding for an inflation context.
     */
    inner class HotCareerTagAdapter(list: List<String>) : TagAdapter<String>(list) {

        override fun getView(parent: FlowLayout?, position: Int, item: String?): View {
            val view =
                ItemTagBinding.inflate(LayoutInflater.from(binding.root.context))
            view.tagTv.text = item
            view.tagTv.setBackgroundResource(R.drawable.shape_f7f8fa_22)
            // getDimension already returns pixels, so the size is applied as PX to avoid a second
            // scaling.
            view.tagTv.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                view.tagTv.context.resources.getDimension(R.dimen.txt_14)
            )
            return view.root
        }
    }

}
