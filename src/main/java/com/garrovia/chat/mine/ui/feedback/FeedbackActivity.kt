/*
 * Collects feedback text and picked photos, then hands both to FeedbackViewModel to upload and
 * submit. The photo grid's PickPhotoAdapter holds the chosen paths. Its picker manager delivers
 * results through a LiveData that initListener observes, and onActivityResult forwards activity
 * results to that manager. Every text edit or newly added photo asks the view model to recompute
 * whether the title bar's right action is enabled, and that action starts the submit. The subtitle
 * starts as a fixed string and is replaced by the user config value when that value is non-blank.
 */
package com.garrovia.chat.mine.ui.feedback

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.mine.binding.ActivityFeedbackBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.garrovia.chat.common.activity.PickPhotoAdapter
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.extension.numberDpToPx
import com.garrovia.chat.common.extension.setClickableKeyword
import com.garrovia.chat.common.manager.CommonConfigManager
import com.garrovia.chat.common.manager.PickPhotoBean
import com.garrovia.chat.common.manager.WebManager
import com.garrovia.chat.common.util.KeyboardUtil
import com.garrovia.chat.mine.R

@Suppress("DEPRECATION")
@Route(path = "/user/feedback")
class FeedbackActivity : BaseActivity<ActivityFeedbackBinding>() {

    /**
     * Built on first access; FeedbackViewModel reads its item count to decide whether submitting
     * is allowed, and submit takes its paths.
     */
    val pickPhotoAdapter by lazy {
        PickPhotoAdapter(this, 4, false)
    }

    val feedbackViewModel: FeedbackViewModel by viewModels()

    override fun createBinding(): ActivityFeedbackBinding {
        return ActivityFeedbackBinding.inflate(layoutInflater)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_UP) {
            // A down-to-up time under 100 ms counts as a tap and hides the keyboard; longer
            // presses keep it open, and the event always goes on to super.
            val duration = ev.eventTime - ev.downTime
            if (duration < 100) {
                KeyboardUtil.hideKeyboard(binding.root)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun initView() {
        // The span count of 4 matches the decoration's 4 columns, spaced 4 dp apart.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 4)
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(4, numberDpToPx(4), false))
        binding.recyclerView.adapter = pickPhotoAdapter

    }

    override fun initData() {
        setSubtitle("可通过联系24小时在线客服及时解决您的问题")
        // The default subtitle shows at once; the observed config value replaces it only when it
        // is non-null and non-blank.
        CommonConfigManager.observeUserConfig(this){
            it.feedbackContactUs?.let{data->
                if(!data.isBlank()){
                    setSubtitle(data)
                }
            }
        }
    }

    fun setSubtitle(data: String) {
        // Only the keyword inside data is colored and clickable, and tapping it calls
        // WebManager.initMeiqiaChat.
        binding.subtitleTv.setClickableKeyword(data,getColor(R.color.color_007AFF),"在线客服",true){
            WebManager.initMeiqiaChat()
        }
    }

    override fun initListener() {
        binding.contentEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                feedbackViewModel.updateSubmitState(this@FeedbackActivity,binding)
            }

        })
        binding.titleBar.setRightMoreClick {
            feedbackViewModel.submit(
                this@FeedbackActivity,
                binding.contentEdit.text?.toString() ?: "",
                pickPhotoAdapter.paths
            )
        }

        // Each picked item's compressed path is added first, so the submit state is recomputed
        // with the new item count.
        pickPhotoAdapter.photoPickerManager.resultEvent.observe(this) { data: PickPhotoBean ->
            data.mediaList.forEach {
                pickPhotoAdapter.addPhoto(it.compressPath)
            }
            feedbackViewModel.updateSubmitState(this@FeedbackActivity,binding)
        }


    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the result to the picker manager, the same manager whose results are observed in
        // initListener.
        pickPhotoAdapter.photoPickerManager.handlePickResult(requestCode, resultCode, data)
    }
}
