/*
 * The /life/select step of publishing (LifePagesKey.toFeedPush adds it without a container): it
 * shows the picker's camera/album sheet at once, and hands the picked photos (up to 9) or video
 * to /life/publish as "pic", "isVideo" and "feedTopic". It removes itself once the pick ends,
 * whether something was picked or not.
 */
package com.garrovia.chat.feed.fragment

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrovia.chat.common.manager.PhotoPickerManager
import com.garrovia.chat.common.net.entity.FeedTopic
import com.garrovia.chat.common.page.LifePagesKey
import com.garrovia.chat.common.page.RouterHelper

@Route(path = "/life/select")
class LifeSelectFragment : Fragment() {

    private val photoPickerManager by lazy { PhotoPickerManager() }

    /** The topic handed to toFeedPush, stored under "feedTopic"; null posts without a topic. */
    private val feedTopic: FeedTopic? by lazy { arguments?.getParcelable("feedTopic") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        photoPickerManager.resultEvent.observe(this) { pick ->
            RouterHelper.navigateWithPostcard(LifePagesKey.publishPath) {
                it.withParcelableArrayList("pic", ArrayList(pick.mediaList))
                    .withBoolean("isVideo", pick.isVideo)
                    .withParcelable("feedTopic", feedTopic)
            }
        }
        // Shown only on a fresh start; a restored fragment has no pick pending.
        if (savedInstanceState == null) {
            photoPickerManager.pickFromFragment(this, maxSelectNum = 9, supportVideo = true)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        photoPickerManager.handlePickResult(requestCode, resultCode, data)
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }
}
