/*
 * Shows the certification hub, whose real-name and real-portrait rows each route to their own page
 * through RouterHelper. initView only wires the clicks. onResume rereads UserManager's flags
 * whenever the screen returns, so a finished verification marks its row verified and disables it.
 */
package com.garrovia.chat.mine.ui.certification.view

import app.mine.binding.CertifiCenterBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.page.RouterHelper
import com.garrovia.chat.mine.R

@Route(path = "/user/realCenter")
class CertifiCenterActivity : BaseActivity<CertifiCenterBinding>() {
    override fun initView() {
        binding.apply {
            realNameLayout.setOnClickListener {
                RouterHelper.navigate("/user/realName")
            }
            realPhotoLayout.setOnClickListener {
                RouterHelper.navigate("/user/realHeader")
            }
        }
    }

    /**
     * This check runs on every resume, not just once at creation, so results from the verification
     * pages show up. The else branches re-enable a row whose flag is false.
     */
    override fun onResume() {
        super.onResume()
        UserManager.instance.apply {
            if (isRealName()){
                binding.realNameComplete.text = getString(R.string.verified)
                binding.realNameLayout.isEnabled = false
            }else{
                binding.realNameLayout.isEnabled = true
            }
            if (isRealPortrait()){
                binding.realPhotoComplete.text = getString(R.string.verified)
                binding.realPhotoLayout.isEnabled = false
            }else{
                binding.realPhotoLayout.isEnabled = true
            }
        }
    }

    override fun initData() {

    }
    override fun initListener() {
    }

    override fun createBinding(): CertifiCenterBinding {
        return CertifiCenterBinding.inflate(layoutInflater)
    }
}
