/*
 * Runs the consent screen for real-person verification, which opens a face-verification flow and
 * reports its outcome to the server. Tapping agree disables the button, asks
 * AvatarCertificateViewModel for photo info, and a successful answer starts the Tencent face SDK
 * in startWbFaceVerify; that SDK's result leads to a server check whose success routes home. When
 * the intent carries an "idCardVerify" request, the screen switches to ID-card wording, and the
 * camera-permission path runs the Alibaba ZIMFacade flow with that request's certifyId. The agree
 * button's enabled state guards against parallel runs: every failure or completion path turns it
 * back on.
 */
package com.garrovia.chat.mine.ui.avatarcertificate.view

import af.b_2
import android.Manifest
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.alipay.face.api.ZIMFacade
import com.alipay.face.api.ZIMFacadeBuilder
import com.gyf.immersionbar.ImmersionBar
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.dialog.BasePermissionRefusedDialog
import com.garrovia.chat.common.extension.requestPermissions
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.log.AppLogger
import com.garrovia.chat.common.manager.PhotoPickerManager
import com.garrovia.chat.common.manager.RouterManager
import com.garrovia.chat.common.manager.StsManager
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.net.entity.IdCardRequest
import com.garrovia.chat.common.net.entity.RealPeopleCertifyIdResponse
import com.garrovia.chat.common.net.entity.RealPeopleCertifyInfoResponse
import com.garrovia.chat.common.net.entity.VerifyResultBean
import com.garrovia.chat.common.util.AppSettingsHelper
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.DisplayUtil
import com.garrovia.chat.common.util.PermissionHelper
import com.garrovia.chat.mine.R
import com.garrovia.chat.mine.ui.avatarcertificate.vm.AvatarCertificateViewModel
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus
import td.i0_2
import app.mine.binding.AuthorizationAgreeBinding

/**
 * Registers this screen with ARouter under this path, so other modules open it by path.
 */
@Route(path = "/user/realHeader")
class AuthorizationAgreeActivity : BaseActivity<AuthorizationAgreeBinding>() {
    /**
     * Holds the wall-clock time in milliseconds of the latest agree tap.
     */
    private var verifyStartTime = 0L
    /**
     * Filled only in initView from idCardRequest; it stays null without that extra, and
     * startFaceVerify then passes a null id and requests no result.
     */
    var certifyIdResponse: RealPeopleCertifyIdResponse? = null
    var verifyResult: VerifyResultBean? = null
    val viewModel: AvatarCertificateViewModel by viewModels()
    val photoPickerManager: PhotoPickerManager by lazy { PhotoPickerManager() }
    /**
     * Read once, on first access, from the Parcelable extra; a non-null value selects ID-card mode
     * both in initView and in requestCameraPermission.
     */
    val idCardRequest: IdCardRequest? by lazy { intent.getParcelableExtra("idCardVerify") }
    /**
     * Device meta info from ZIMFacade, taken in initView and sent with requestCertifyId.
     */
    var metaInfo: String? = null

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0.0f)
            .navigationBarColor(getNavigationBarColor())
            .navigationBarDarkIcon(true)
            .init()
    }

    override fun initView() {
        // Pads the title bar by the status-bar height so its content stays below the status bar.
        binding.titleBar.setPadding(0, DisplayUtil.getStatusBarHeight(this), 0, 0)
        metaInfo = ZIMFacade.getMetaInfos(BaseApplication.instance)
        idCardRequest?.let {
            certifyIdResponse = RealPeopleCertifyIdResponse(it.certifyId)
            binding.titleBar.setTitle("实名认证授权")
            binding.ivHead.setImageResource(R.mipmap.ic_auth_head_2)
            binding.tvContent.setText(R.string.auth_tip_2)
        }
    }

    override fun initListener() {
        binding.ctvAgree.setNonDoubleClickListener {
            // Disabled before the request to block repeat taps; the failed and error listeners,
            // onLoginFailed and the face result each enable it again.
            binding.ctvAgree.isEnabled = false
            verifyStartTime = System.currentTimeMillis()
            // ID-card mode (an "idCardVerify" extra) verifies through the camera permission and the
            // Aliyun face flow; the avatar check goes through the photo info.
            if (idCardRequest != null) requestCameraPermission() else viewModel.requestRealPhotoInfo()
        }

        viewModel.photoInfoResult.observeState(this) {
            onSuccess {
                startWbFaceVerify(it)
            }
            onFailed { _, _ ->
                binding.ctvAgree.isEnabled = true
            }
            onError {
                binding.ctvAgree.isEnabled = true
            }
        }

        // Uploads only the first picked file's compressed path and assumes the list is not empty;
        // the uploaded path is saved with setAvatar.
        photoPickerManager.resultEvent.observe(this) {
            StsManager.uploadAsync(this, "avatar", it.mediaList[0].compressPath) { path ->
                viewModel.setAvatar(path)
            }
        }

        // After the avatar is saved, photo info is fetched again, which restarts face verification
        // through photoInfoResult.
        viewModel.avatarResult.observeState(this) {
            onSuccess {
                AppToast.show("头像更换成功")
                viewModel.requestRealPhotoInfo()
            }
        }

        // Runs only on success; it sets avatarStatus on the cached user info, if there is one,
        // then routes home.
        viewModel.realPeopleResult.observeState(this) {
            onSuccess {
                UserManager.instanceLazy.userInfo?.avatarStatus = 1
                RouterManager.toHome(12)
                AppToast.show("真人认证成功")
            }
        }
    }

    override fun initData() = Unit

    override fun createBinding(): AuthorizationAgreeBinding {
        return AuthorizationAgreeBinding.inflate(layoutInflater)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Closes the screen only for request 1001 with RESULT_OK; any other result leaves it open.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            finish()
        }
    }

    override fun onDestroy() {
        // Clears the teen-pending flag that startFaceVerify sets, so it does not outlive the
        // screen if the verify callback never arrives.
        UserManager.instanceLazy.setTeenPending(false)
        super.onDestroy()
    }

    /**
     * The button and the teen-pending flag are held for the whole verify call and restored in its
     * callback before the outcome is handled.
     */
    fun startFaceVerify() {
        binding.ctvAgree.isEnabled = false
        UserManager.instanceLazy.setTeenPending(true)
        ZIMFacadeBuilder.create(this).verify(certifyIdResponse?.certifyId, true, null) {
            binding.ctvAgree.isEnabled = true
            UserManager.instanceLazy.setTeenPending(false)
            // Both branches request the certify result by certifyId; the code only decides which
            // log line is written.
            if (1000 == it.code) {
                AppLogger.info("AliyunFace", "认证成功。")
                // 进行后续业务操作
                certifyIdResponse?.let {
                    it.certifyId?.let { it1 -> viewModel.requestDescribe(it1) }
                }
            } else {
                AppLogger.info("AliyunFace", "认证失败。")
                // 进行后续业务操作
                certifyIdResponse?.let {
                    it.certifyId?.let { it1 -> viewModel.requestDescribe(it1) }
                }
            }
            // The callback lambda's Boolean result.
            true
        }
    }

    /**
     * If every permission is granted, ID-card mode goes to startFaceVerify and any other mode to
     * requestCertifyId. If not, the button is enabled again and a dialog offers the app settings.
     */
    fun requestCameraPermission() {
        i0_2.a0(this).q(Manifest.permission.CAMERA)
            .requestPermissions { _, all ->
                if (all) {
                    if (idCardRequest != null) {
                        startFaceVerify()
                    } else {
                        viewModel.requestCertifyId(metaInfo ?: "")
                    }
                } else {
                    binding.ctvAgree.isEnabled = true
                    showPermissionRefusedDialog(getString(R.string.request_camera_refuse_hint), R.mipmap.ic_take_pic_permission)
                }
            }
        // The permission tips are shown right after the request is issued, while it is still
        // pending.
        PermissionHelper.showPermissionTips(this, Manifest.permission.CAMERA)
    }

    /**
     * 权限禁止弹窗
     */
    private fun showPermissionRefusedDialog(content: String, iconRes: Int) {
        b_2.b_3(this)
            .r(BasePermissionRefusedDialog(this, content, iconRes) {
                AppSettingsHelper.openAppSettings(this)
            })
            .J()
    }

    /**
     * 打开刷脸认证
     */
    private fun startWbFaceVerify(b: RealPeopleCertifyInfoResponse?) {
        val bundle = Bundle()
        // A null response yields an InputData whose fields are all null; the mode is always GRADE.
        val inputData = WbCloudFaceVerifySdk.InputData(b?.faceId,b?.agreementNo,b?.openApiAppId,b?.openApiAppVersion,b?.openApiNonce,b?.openApiUserId,b?.openApiSign,FaceVerifyStatus.Mode.GRADE,b?.keyLicence)
        bundle.putSerializable("inputData",inputData)
        bundle.putBoolean("isEnableLog",false)

        // Verification starts only after onLoginSuccess, and both outcomes release the SDK and
        // enable the button again.
        WbCloudFaceVerifySdk.getInstance().initSdk(this, bundle,
            object : WbCloudFaceVerifyLoginListener {
                override fun onLoginSuccess() {
                    //开始刷脸
                    WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(
                        this@AuthorizationAgreeActivity
                    ) {
                        // 刷脸的结果
                        viewModel.requestRealPeopleResult(b?.agreementNo ?: "")
                        WbCloudFaceVerifySdk.getInstance().release()
                        binding.ctvAgree.isEnabled = true

                    }
                }

                override fun onLoginFailed(error: WbFaceError?) {
                    // 登录刷脸 sdk 失败，此时可以获取相关的错误码和错误信息。
                    if (error?.domain.equals("WBFaceErrorDomainParams")) {
                        AppToast.show("传入参数有误！" + error?.desc)
                    } else {
                        AppToast.show("登录刷脸sdk失败！" + error?.desc)
                    }
                    WbCloudFaceVerifySdk.getInstance().release()
                    binding.ctvAgree.isEnabled = true
                }
            })
    }
}
