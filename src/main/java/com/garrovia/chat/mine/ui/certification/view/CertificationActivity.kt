/*
 * Runs a real-name check: the user enters a name and an ID number, the server issues
 * face-verification parameters, the face SDK runs, and the server is then asked for the final
 * result. Both text fields share one callback that clears the error hint and enables the submit
 * button. Submitting disables that button, and every failure path and the end of a face run enable
 * it again. A successful final result stores the entered identity under a key that includes the
 * user's uid. The same key prefills the form the next time this screen opens.
 */
package com.garrovia.chat.mine.ui.certification.view

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import app.mine.binding.CertificationBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.alipay.face.api.ZIMFacade
import com.gyf.immersionbar.ImmersionBar
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.base.BaseDialog
import com.garrovia.chat.common.extension.getStringRes
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.http.entity.HttpError
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.manager.WebManager
import com.garrovia.chat.common.net.entity.IdCardRequest
import com.garrovia.chat.common.net.entity.RealPeopleCertifyInfoResponse
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.DisplayUtil
import com.garrovia.chat.common.util.IdCardUtil
import com.garrovia.chat.common.util.KeyboardUtil
import com.garrovia.chat.common.util.MmkvUtil
import com.garrovia.chat.mine.R
import com.garrovia.chat.mine.ui.avatarcertificate.vm.RealNameCertificateViewModel
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus

/**
 * Result code 1000 is only compared in onActivityResult. When it matches with RESULT_OK, the
 * screen closes.
 */
@Route(path = "/user/realName")
class CertificationActivity : BaseActivity<CertificationBinding>() {
    val requestCode = 1000
    val viewModel: RealNameCertificateViewModel by viewModels()

    var metaInfos: String? = null
    /**
     * A name of 2 characters and an ID of 18 enables the button. The same name with a 14-character
     * ID leaves it disabled, so IDs of 15 or more characters pass this gate. Real validation waits
     * for submitCertification.
     */
    val textChangeCallback: (Editable?) -> Unit = { editable ->
        binding.idErrorHint.text = ""
        val name = binding.etName.text.toString()
        val idNumber = binding.etIdNum.text.toString()
        binding.completeCheck.isEnabled = name.length > 1 && idNumber.length >= 15
    }

    /**
     * Forwards only afterTextChanged to the shared callback, so the check runs once per edit and
     * sees the final text. The other two hooks do nothing.
     */
    class NameTextWatcher(private val callback: (Editable?) -> Unit): TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            callback(s)
        }
    }

    /**
     * Same forwarding as NameTextWatcher; the two classes differ only in which field they are
     * attached to.
     */
    class IdNumberTextWatcher(private val callback: (Editable?) -> Unit): TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            callback(s)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let {
            // Treats an up event less than 100 ms after its down as a quick tap and hides the
            // keyboard. The event is still passed on afterwards, so views keep receiving it.
            if (it.action == MotionEvent.ACTION_UP && it.eventTime - it.downTime < 100) {
                KeyboardUtil.hideKeyboard(binding.root)
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    override fun createBinding(): CertificationBinding {

        return CertificationBinding.inflate(layoutInflater)
    }

    override fun initStatusBar() {

        ImmersionBar.with(this).statusBarDarkFont(true, 0f)
            .navigationBarColor(getNavigationBarColor())
            .navigationBarDarkIcon(true)
            .init()
    }

    override fun initView() {
        binding.titleBar.setPadding(0, DisplayUtil.getStatusBarHeight(this), 0, 0)
        // Read once when the view is set up; submitCertification sends it with every certify
        // request, using an empty string if it is null.
        metaInfos = ZIMFacade.getMetaInfos(BaseApplication.getContext())

        binding.titleBar.setIvBackClick { finish() }
        // The watchers are attached before the saved values are written, so prefilling the fields
        // also runs the enable check.
        binding.etName.addTextChangedListener(NameTextWatcher(textChangeCallback))
        binding.etIdNum.addTextChangedListener(IdNumberTextWatcher(textChangeCallback))
        binding.completeCheck.setNonDoubleClickListener {
            submitCertification()
        }
        binding.etIdNum.setRawInputType(2)

        binding.contentLayout.setOnClickListener {
            KeyboardUtil.hideKeyboard(it)
            binding.idErrorHint.text = ""
        }

        // The key includes the uid, so each account on the device sees only the identity it last
        // certified with; nothing is restored when no entry exists.
        val idCardRequest = MmkvUtil.getObject(
            "idCardInfo2${UserManager.instance.uid}",
            IdCardRequest::class.java
        )
        idCardRequest?.let {
            binding.etName.setText(it.name)
            binding.etIdNum.setText(it.idNumber)
        }

        binding.serviceTv.setNonDoubleClickListener {
            WebManager.initMeiqiaChat()
        }

    }

    override fun initObserve() {
        // The first server step either supplies face-SDK parameters or reports why the entered
        // identity was refused.
        viewModel.certifyInfoResult.observeState(this) {
            setSuccessListener { data ->
                startFaceVerify(data)
            }
            setFailedListener { errorCode, msg ->
                when(errorCode) {
                    // Codes other than these four re-enable the button and return without showing
                    // any message.
                    HttpError.VIEW_ERROR.code, HttpError.SEX_ERROR.code, HttpError.SEX_ERROR_2.code, HttpError.SEX_ERROR_3.code -> {}
                    else -> {
                        binding.completeCheck.isEnabled = true
                        return@setFailedListener
                    }
                }

                when (errorCode) {
                    HttpError.VIEW_ERROR.code -> {
                        binding.idErrorHint.visibility = View.VISIBLE
                        binding.idErrorHint.text = msg
                    }

                    // Both codes show the same non-cancelable dialog, using the server message
                    // when one is given and a fixed text otherwise.
                    HttpError.SEX_ERROR.code, HttpError.SEX_ERROR_2.code -> {
                        BaseDialog.show(
                            this@CertificationActivity,
                            titleTxt = "性别不符",
                            contentTxt = if (msg.isNullOrEmpty()) "身份信息性别和当前账号性别不一致，请确认身份信息是账号本人" else msg,
                            dismissOutside = false
                        )
                    }

                    HttpError.SEX_ERROR_3.code -> {
                        BaseDialog.show(
                            this@CertificationActivity,
                            contentTxt = if (msg.isNullOrEmpty()) "身份信息不满18岁，无法完成实名认证，请更换身份信息" else msg,
                            dismissOutside = false
                        )
                    }
                }

                binding.completeCheck.isEnabled = true

            }
            setErrorListener {
                binding.completeCheck.isEnabled = true
            }

        }


        // Only success is handled: the identity held by the view model is saved, the cached user
        // info is marked with state 1, and the caller receives RESULT_OK.
        viewModel.realPeopleResult.observeState(this) {
            setSuccessListener {
                MmkvUtil.putObject("idCardInfo2${UserManager.instance.uid}", viewModel.idCardRequest)
                UserManager.instance.userInfo?.idCardState = 1
                UserManager.instance.userInfo?.avatarStatus = 1
                setResult(RESULT_OK)
                finish()
            }
        }
    }


    override fun initData() {
        binding.etName.setSelection(0)
    }

    /**
     * Passes the fields of data to the SDK as they are, so a null response gives the SDK null
     * parameters in GRADE mode.
     */
    private fun startFaceVerify(data: RealPeopleCertifyInfoResponse?) {
        val bundle = Bundle()

        val inputData = WbCloudFaceVerifySdk.InputData(
            data?.faceId,
            data?.agreementNo,
            data?.openApiAppId,  //人脸核身 appid
            data?.openApiAppVersion,  //版本号
            data?.openApiNonce,
            data?.openApiUserId,  //用户id
            data?.openApiSign,
            FaceVerifyStatus.Mode.GRADE,
            data?.keyLicence
        )
        // The SDK reads its parameters from this bundle under the key inputData.
        bundle.putSerializable("inputData", inputData)
        // 是否打印log
        bundle.putBoolean("isEnableLog", false)


        // 登录刷脸sdk
        WbCloudFaceVerifySdk.getInstance()
            .initSdk(this, bundle, object : WbCloudFaceVerifyLoginListener {
                override fun onLoginSuccess() {
                    // 开始刷脸身份校验
                    WbCloudFaceVerifySdk.getInstance()
                        .startWbFaceVerifySdk(this@CertificationActivity,
                            WbCloudFaceVerifyResultListener { result -> // 刷脸结束以后返回刷脸结果，最好以自己服务端接口返回结果为准
                                viewModel.requestRealPeopleResult(data?.agreementNo ?: "")
                                // 释放资源
                                WbCloudFaceVerifySdk.getInstance().release()
                                binding.completeCheck.isEnabled = true
                            })
                }

                override fun onLoginFailed(e: WbFaceError?) {
                    // When e is null, the comparison is false and the general login-failure toast
                    // is shown.
                    if (e?.domain.equals("WBFaceErrorDomainParams")) {
                        AppToast.show("传入参数有误！${e?.desc}")
                    } else {
                        AppToast.show("登录刷脸sdk失败！${e?.desc}")
                    }
                    //释放资源
                    WbCloudFaceVerifySdk.getInstance().release()
                    binding.completeCheck.isEnabled = true
                }
            })
    }

    private fun submitCertification() {
        val name = binding.etName.text.toString()
        val idNumber = binding.etIdNum.text.toString()
        // Only a number accepted by IdCardUtil disables the button and starts the request.
        // Otherwise the hint shows an error and the button stays enabled.
        if (IdCardUtil.isValidIdCard(idNumber)) {
            binding.completeCheck.isEnabled = false
            viewModel.requestRealPeopleCertify(idNumber, name, metaInfos ?: "")
        } else {
            binding.idErrorHint.visibility = View.VISIBLE
            binding.idErrorHint.text = getStringRes(R.string.id_number_error_hint)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the request code and RESULT_OK must match; any other result leaves the screen open.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            finish()
        }
    }

}
