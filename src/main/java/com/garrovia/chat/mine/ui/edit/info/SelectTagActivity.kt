/*
 * Lets the user pick several tags of one of two kinds and save them. The intent's "type" extra
 * chooses the title, the tip and which tag set the view model loads. The tag group reports each
 * selection change back to the activity. The title bar's right action saves the selection through
 * the editor view model, and the activity closes once that save succeeds.
 */
package com.garrovia.chat.mine.ui.edit.info

import android.graphics.Typeface
import android.widget.TextView
import androidx.activity.viewModels
import app.mine.binding.SelectTagBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.mine.ui.edit.detail.vm.EditorViewModel
import com.garrovia.chat.mine.ui.edit.info.vm.SelectTagVM

@Route(path = "/edit/tag")
class SelectTagActivity : BaseActivity<SelectTagBinding>() {

    private val selectTagViewModel by viewModels<SelectTagVM>()
    private var selectedTags = hashSetOf<String>()
    private var selectedList = listOf<String>()
    val editorViewModel by viewModels<EditorViewModel>()

    // 1008: satisfied body parts, 1009: ideal type
    val mType: Int by lazy {
        // selectedList is filled only as a side effect of the first read of mType. Until then it
        // stays empty, so no tags would be preselected.
        selectedList = intent.getStringArrayListExtra("selectedList") ?: listOf()
        intent.getIntExtra("type", 1008)
    }

    override fun initView() {
        // Any type other than 1008 or 1009 sets no title, loads no tags, and makes the save click
        // do nothing.
        when (mType) {
            1008 -> {
                binding.titleBar.setTitle("个人满意部位")
                binding.tip.text = "请选择满意部位（可多选）"
                selectTagViewModel.getListBodyPart(1)
            }
            1009 -> {
                binding.titleBar.setTitle("期待理想型")
                binding.tip.text = "请选择理想型（可多选）"
                selectTagViewModel.getListBodyPart(2)
            }
        }
        val rightMoreView = binding.titleBar.findViewById<TextView?>(com.garrovia.chat.common.R.id.tv_right)
        rightMoreView?.typeface = Typeface.DEFAULT_BOLD
        // The callback replaces the whole set, so saving stays enabled only while at least one tag
        // is selected.
        binding.tagGroup.selectAction = {
            selectedTags = it
            binding.titleBar.setRightMoreEnable(selectedTags.isNotEmpty())
        }
        binding.titleBar.setRightMoreClick {
            when (mType) {
                1008 -> {
                    editorViewModel.saveBodyPartSatisfied(selectedTags.toList())
                }
                1009 -> {
                    editorViewModel.saveBodyPartExpected(selectedTags.toList())
                }
            }

        }
    }

    override fun initObserve() {
        selectTagViewModel.tags.observeState(this) {
            setSuccessListener { tags ->
                // Preselect only the passed-in tags that are still offered
                selectedTags = tags.intersect(selectedList.toSet()).toHashSet()
                binding.titleBar.setRightMoreEnable(selectedTags.isNotEmpty())
                binding.tagGroup.list.addAll(tags)
                binding.tagGroup.selectSet.addAll(selectedTags)
                binding.tagGroup.getAdapter()?.notifyDataSetChanged()
            }
        }
        editorViewModel.detailLiveData.observeState(this) {
            setSuccessListener {
                // The screen closes only after the save reports success, not when the save button
                // is clicked.
                super.finish()
            }

        }
    }

    override fun createBinding() = SelectTagBinding.inflate(layoutInflater)

    override fun initData() {
    }


}
