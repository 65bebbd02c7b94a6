/*
 * Shows a user's profile details. It observes the user-detail result on the activity-scoped view
 * model and, on success, fills in the level icon, the intro, the verification badges and grouped
 * info rows. The info rows are built into three string lists on the view model. These lists are
 * cleared and refilled on each success, and each non-empty list is then passed to
 * groupUserInfo (emptied first) in a fixed order.
 */
package com.garrovia.chat.home.ui.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.garrovia.chat.common.base.BaseFragment
import com.garrovia.chat.common.extension.loadImageDefaults
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.ClipboardUtil
import com.garrovia.chat.home.R
import com.garrovia.chat.home.ui.detail.vm.UserDetailViewModel
import databinding.FragmentUserDetailBinding

class UserDetailFragment : BaseFragment<FragmentUserDetailBinding>() {

    /**
     * activityViewModels gives this fragment the same UserDetailViewModel instance as its host
     * activity, so the lists cleared and filled below are shared state.
     */
    private val viewModel: UserDetailViewModel by activityViewModels();

    companion object {
        /**
         * The uid is stored in the arguments under the "uid" key.
         */
        fun newInstance(uid: String): UserDetailFragment {
            val fragment = UserDetailFragment();
            fragment.arguments = bundleOf("uid" to uid);
            return fragment;
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentUserDetailBinding {

        return FragmentUserDetailBinding.inflate(inflater, container, false);
    }

    override fun initData() {
    }

    override fun initView() {
    }

    override fun initObserve() {
        // Only the success state gets a listener here; other states are not handled.
        viewModel.userDetailResult.observeState(this) {
            setSuccessListener { userDetail ->
                binding.apply {
                    ivLevel.let {
                        // Male users get the nobility icon and other users the goddess icon, each
                        // only when its URL is non-empty. Both load into the same ivLevel, and at
                        // most one condition can hold because they test opposite isMale values.
                        val isShowIzu = userDetail.nobilityLevelIcon.isNotEmpty() && userDetail.isMale()

                        if (isShowIzu){
                            ivLevel.loadImageDefaults( userDetail.nobilityLevelIcon);
                        }

                        val isShowGod = userDetail.goddessLevelIcon.isNotEmpty() && !userDetail.isMale()
                        if (isShowGod){
                            ivLevel.loadImageDefaults(userDetail.goddessLevelIcon )
                        }
                        // The level row is hidden when neither icon applies, for example for a
                        // female user with an empty goddessLevelIcon.
                        llLevel.visibility = if ( isShowIzu || isShowGod) View.VISIBLE else View.GONE
                    }

                    if (userDetail.sign.isEmpty()){
                        llIntro.visibility = View.GONE
                    } else {
                        llIntro.visibility = View.VISIBLE
                    }

                    tvIntro.text = userDetail.sign
                    // The real-portrait badge is shown only for non-male users. Its image switches
                    // between the authenticated and unauthenticated icons.
                    realPortraitIv.visibility = if (userDetail.isMale()) View.GONE else View.VISIBLE
                    realPortraitIv.setImageResource(
                        if (userDetail.isRealPortrait()) {
                            R.mipmap.ic_real_auth
                        } else {
                            R.mipmap.ic_un_real_auth
                        }
                    )

                    realNameIv.setImageResource(
                        if (userDetail.isRealName()) {
                            R.mipmap.ic_real_name
                        } else {
                            R.mipmap.ic_un_real_name
                        }
                    )

                    // Clearing first stops rows from an earlier success from piling up, since the
                    // lists live on the shared view model.
                    viewModel.pendingUids.clear()
                    viewModel.selectedUids.clear()
                    viewModel.ignoredUids.clear()

                    val ttno = userDetail.ttno
                    // The first list gets the ID and the location. The second gets gender, age and
                    // height, and the third gets occupation and income. Height and occupation are
                    // added as the bare info, without the title.
                    viewModel.pendingUids.add("ID: ${ttno}")
                    // The copy action copies the bare ttno, not the "ID: " row text, and then
                    // shows a toast.
                    groupUserInfo.homeIdAction = {
                            ClipboardUtil.copy(context, ttno);
                            AppToast.show("再爱号复制成功");
                        }

                    viewModel.selectedUids.add("性别: ${userDetail.isMale().let { if (it) "男" else "女" }}")
                    viewModel.selectedUids.add("年龄: ${userDetail.age}")

                    // Entries are matched by a substring of their title. An entry matching none of
                    // the four titles is skipped, and one matching several is added once for each
                    // match.
                    userDetail.baseinfo.forEach {
                        if (it.title.contains("所在地")) {
                            viewModel.pendingUids.add("${it.title}: ${it.info}")
                        }

                        if (it.title.contains("身高")) {
                            viewModel.selectedUids.add(it.info)
                        }

                        if (it.title.contains("职业")) {
                            viewModel.ignoredUids.add(it.info)
                        }

                        if (it.title.contains("年收入")) {
                            viewModel.ignoredUids.add("${it.title}: ${it.info}")
                        }
                    }

                    // The three groups follow one another in the same tag view, which starts empty.
                    groupUserInfo.setTags(emptyList())
                    if (viewModel.pendingUids.isNotEmpty()) {
                        groupUserInfo.appendTags(viewModel.pendingUids);
                    }

                    if (viewModel.selectedUids.isNotEmpty()) {
                        groupUserInfo.appendTags(viewModel.selectedUids);
                    }

                    if (viewModel.ignoredUids.isNotEmpty()) {
                        groupUserInfo.appendTags(viewModel.ignoredUids);
                    }

                    if (viewModel.pendingUids.isEmpty() && viewModel.selectedUids.isEmpty() && viewModel.ignoredUids.isEmpty()) {
                        clAllInfo.visibility = View.GONE
                    }

                }
            }
        }
    }
}
