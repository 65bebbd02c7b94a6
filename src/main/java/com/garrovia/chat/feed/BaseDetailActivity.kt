/*
 * Detail screen base that binds ActivityHotDetailBinding and shares a BaseDetailViewModel;
 * subclasses supply behaviour.
 */
package com.garrovia.chat.feed

import androidx.activity.viewModels
import com.garrovia.chat.common.base.BaseActivity
import feed.binding.ActivityHotDetailBinding

abstract class BaseDetailActivity  : BaseActivity <ActivityHotDetailBinding>(){
    
    val viewModel: BaseDetailViewModel by viewModels()
    
    /**
     * Read once on first access; it is 0 when the intent has no INFO_KEY extra.
     */
    val id: Int by lazy {
        intent.getIntExtra("INFO_KEY", 0)
    }

    override fun initView() {

    }

    override fun createBinding(): ActivityHotDetailBinding {
        return ActivityHotDetailBinding.inflate(layoutInflater)
    }


}
