/*
 * Shows the outcome of an avatar authentication passed in by the previous screen, with a success
 * layout and a failure layout. On failure the button opens the photo picker. The picked photo is
 * uploaded through StsManager, then sent to the view model as the new avatar. When avatarResult
 * succeeds, real-photo info is requested. When realPeopleResult succeeds, auditState is set to 1
 * and the success layout is redrawn. The Aliyun and Tencent face-verify helpers also end by asking
 * the view model for a result. The resultSubmitted flag decides whether leaving the page needs
 * confirmation.
 */
package com.garrovia.chat.mine.ui.avatarcertificate.view

import popup.PopupBuilder
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.viewModels
import app.mine.binding.AuthorizationResultBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.alipay.face.api.ZIMFacadeBuilder
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.base.BaseDialog
import com.garrovia.chat.common.dialog.BasePermissionRefusedDialog
import com.garrovia.chat.common.extension.getColorCompat
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.extension.numberToPx
import com.garrovia.chat.common.extension.requestPermissions
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.log.AppLogger
import com.garrovia.chat.common.manager.AudioCallNotificationManager
import com.garrovia.chat.common.manager.PhotoPickerManager
import com.garrovia.chat.common.manager.PickPhotoBean
import com.garrovia.chat.common.manager.RouterManager
import com.garrovia.chat.common.manager.StsManager
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.manager.VideoCallNotificationManager
import com.garrovia.chat.common.manager.WebManager
import com.garrovia.chat.common.net.entity.RealPeopleCertifyInfoResponse
import com.garrovia.chat.common.net.entity.VerifyResultBean
import com.garrovia.chat.common.util.AppSettingsHelper
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.PermissionHelper
import com.garrovia.chat.mine.R
import com.garrovia.chat.mine.ui.avatarcertificate.vm.AvatarCertificateViewModel
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus
import permission.PermissionRequest

/**
 * 头像认证结果页面。
 */
@Deprecated("更换为腾讯认证，先废弃")
@Route(path = "/authorization/result")
class AuthorizationResultActivity : BaseActivity<AuthorizationResultBinding>() {

    // 相册选择管理
    val photoPickerManager: PhotoPickerManager by lazy { PhotoPickerManager() }

    // 上个页面传入的认证结果
    var verifyResult: VerifyResultBean? = null
    // 认证结果提交成功后，返回时直接关闭页面，否则弹出挽留弹窗。
    var resultSubmitted = false
    /**
     * Scoped to this activity by viewModels(); its LiveData results are observed in initObserve.
     */
    val viewModel: AvatarCertificateViewModel by viewModels()

    // 初始化界面
    override fun initView() {
        // 从上个页面传入的认证结果
        verifyResult = intent.getParcelableExtra("INFO_KEY")
        binding.ivAvatar.loadImage(UserManager.getInstance().getUserInfo()?.avatar)
        // If the extra is missing, verifyResult stays null and the failure layout is shown.
        refreshResultView()

    }

    /**
     * Only an auditState of exactly 1 counts as success; null or any other value takes the failure
     * branch. Each branch also writes avatarStatus on the cached user info. Runs once at start and
     * again after realPeopleResult succeeds.
     */
    private fun refreshResultView() {
        if (verifyResult?.auditState == 1) {
            UserManager.getInstance().getUserInfo()?.avatarStatus = 1
            // 成功，更改界面
            binding.titleBar.setTitle(getString(R.string.auth_face_success))
            binding.realAvatar.visibility = View.VISIBLE
            binding.authSuccessText.visibility = View.VISIBLE
            binding.sureCheck.text = getString(R.string.auth_success_goto_make_friend)
            // On success the change-avatar texts are hidden. The failure branch never touches
            // their visibility.
            binding.changeAvatarText.visibility = View.GONE
            binding.changeAvatarHintText.visibility = View.GONE
        } else {
            // 失败，更改界面
            UserManager.getInstance().getUserInfo()?.avatarStatus = 0
            binding.titleBar.setTitle(getString(R.string.auth_face_failed))
            // Only the failure layout turns the customer-service phrase into a link.
            showContactServiceHint()
        }
    }

    private fun showContactServiceHint() {
        // 给提示文字中的“联系客服”加上可点击的样式
        val hintText = getString(R.string.change_avatar_privilege_hint)
        // The span end is startIndex + 4, the length of the four-character phrase. If the phrase
        // starts at 10, characters 10 to 13 are styled.
        val startIndex = hintText.indexOf("联系客服")
        val hintView = binding.changeAvatarHintText
        val builder = SpannableStringBuilder(hintText)
        val clickableSpan = object : ClickableSpan() {
            // Replaces the default link look: underlined, bold, a fixed colour, and a size of 14
            // converted to pixels by numberToPx.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true// 设置下划线
                ds.textSize = 14.numberToPx().toFloat()
                ds.color = this@AuthorizationResultActivity.getColorCompat(R.color.color_007AFF)
                ds.typeface = Typeface.DEFAULT_BOLD
            }

            override fun onClick(widget: View) {
                WebManager.initMeiqiaChat()
            }
        }
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the phrase from picking
        // up the link style.
        builder.setSpan(clickableSpan, startIndex, startIndex + 4, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
        hintView.text = builder
        // Without LinkMovementMethod the span is drawn but taps never reach onClick.
        binding.changeAvatarHintText.movementMethod = LinkMovementMethod.getInstance()
    }

    // 阿里云人脸认证
    fun startAliyunFaceVerify() {
        // The teen-pending flag is set while the face SDK is in front. It is cleared in the
        // callback and again in onDestroy, so it does not stay set if the page dies
        // mid-verification.
        UserManager.getInstance().setTeenPending(true)
        AudioCallNotificationManager.removeActivityViews(this)
        VideoCallNotificationManager.removeNotificationsFor(this)
        val facade = ZIMFacadeBuilder.create(this)
        // Both outcomes query the result by certifyId; the local response code only chooses the
        // log line. A null certifyId skips the query. The lambda returns true.
        facade.verify(verifyResult?.certifyId, true, null) { response ->
            UserManager.getInstance().setTeenPending(false)
            if (1000 == response.code) {
                AppLogger.info("AliyunFace", "认证成功。")
                verifyResult?.certifyId?.let { viewModel.requestDescribe(it) }
            } else {
                AppLogger.info("AliyunFace", "认证失败。")
                verifyResult?.certifyId?.let { viewModel.requestDescribe(it) }
            }
            true
        }
    }

    fun requestCameraPermission() {
        val request = PermissionRequest.with(this)
            .permission("android.permission.CAMERA")
        // The request completes asynchronously, so the tip on the last line appears while the
        // system prompt is still open.
        request.requestPermissions { _, allGranted ->
            if (allGranted) {
                startAliyunFaceVerify()
            } else {
                // A refusal shows a dialog whose settings button opens this app's system settings
                // page.
                showPermissionRefusedDialog(
                    getString(R.string.request_camera_refuse_hint),
                    R.mipmap.ic_take_pic_permission
                )
            }
        }
        PermissionHelper.showPermissionTip(this, "android.permission.CAMERA")
    }

    // 权限被拒绝时，引导用户去设置页开启
    private fun showPermissionRefusedDialog(hint: String, iconRes: Int) {
        PopupBuilder.Builder(this)
            .asCustom(BasePermissionRefusedDialog(this, hint, iconRes, onSetting = {
                AppSettingsHelper.openAppSettings(this)
            }))
            .show()
    }

    // 腾讯云人脸认证
    fun startTencentFaceVerify(info: RealPeopleCertifyInfoResponse?) {
        val bundle = Bundle()
        // Every field comes from the server response, and null fields are passed to the SDK
        // unchanged. Mode GRADE is fixed.
        val data = WbCloudFaceVerifySdk.InputData(
            info?.faceId,
            info?.agreementNo,
            info?.openApiAppId,
            info?.openApiAppVersion,
            info?.openApiNonce,
            info?.openApiUserId,
            info?.openApiSign,
            FaceVerifyStatus.Mode.GRADE,
            info?.keyLicence
        )
        bundle.putSerializable("inputData", data)
        // The SDK reads these bundle entries under the keys "inputData" and "isEnableLog".
        bundle.putBoolean("isEnableLog", false)
        WbCloudFaceVerifySdk.getInstance().initSdk(this, bundle, object : WbCloudFaceVerifyLoginListener {
            override fun onLoginSuccess() {
                // When verification finishes, the result is queried by agreementNo, or by an empty
                // string if it is missing. The SDK is then released. The login-failure path also
                // releases it, so each path releases once.
                WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(this@AuthorizationResultActivity) {
                    viewModel.requestRealPeopleResult(info?.agreementNo ?: "")
                    WbCloudFaceVerifySdk.getInstance().release()
                }
            }

            override fun onLoginFailed(error: WbFaceError?) {
                // A null error or domain compares unequal, so it falls into the generic
                // login-failure toast.
                if (error?.domain.equals("WBFaceErrorDomainParams")) {
                    AppToast.show("传入参数有误！${error?.desc}")
                } else {
                    AppToast.show("登录刷脸sdk失败！${error?.desc}")
                }
                WbCloudFaceVerifySdk.getInstance().release()
            }
        })
    }


    /**
     * 初始化数据。
     */
    override fun initData() {
    }

    // 监听事件
    override fun initObserve() {
        // The back arrow goes through onBackPressed so it gets the same confirmation as the system
        // back key.
        binding.titleBar.setIvBackClick { onBackPressed() }

        // The branch is chosen at click time. After realPeopleResult succeeds, the same button
        // leads home instead of to the picker.
        binding.sureCheck.setNonDoubleClickListener {
            // 认证成功时跳转
            if (verifyResult?.auditState == 1) {
                RouterManager.toHome(12)
            } else {
                // 认证失败时重新选择头像
                photoPickerManager.pickFromActivity(this@AuthorizationResultActivity, enableCrop = true)
            }
        }
        // On success, resultSubmitted is set so back closes at once. auditState is forced to 1 and
        // the success layout is redrawn.
        viewModel.realPeopleResult.observeState(this) {
            setSuccessListener {
                resultSubmitted = true
                verifyResult?.auditState = 1
                refreshResultView()
            }
        }
        // A successful avatar change triggers requestRealPhotoInfo, which continues the chain
        // toward realPeopleResult.
        viewModel.avatarResult.observeState(this) {
            setSuccessListener {
                AppToast.show("头像更换成功")
                viewModel.requestRealPhotoInfo()
            }
        }
        // Picked photos arrive here only after onActivityResult forwards the picker's result to
        // handlePickResult.
        photoPickerManager.resultEvent.observe(this) { bean ->
            onPhotoSelected(bean)
        }
    }

    /**
     * 创建视图绑定。
     */
    override fun createBinding(): AuthorizationResultBinding {
        return AuthorizationResultBinding.inflate(layoutInflater)
    }

    // 选择照片后的处理
    private fun onPhotoSelected(bean: PickPhotoBean) {
        // Only the first selected picture is used. The preview updates before the upload finishes.
        binding.ivAvatar.loadImage(bean.mediaList[0].compressPath)
        // 选中你需要更改的头像，上传文件。
        StsManager.uploadAsync(this, "avatar", bean.mediaList[0].compressPath) { avatarPath ->
            // 请求更换后台头像
            viewModel.setAvatar(avatarPath)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is forwarded so the picker can recognise its own request and emit
        // resultEvent.
        photoPickerManager.handlePickResult(requestCode, resultCode, data)
    }


    // 当要退出
    override fun onBackPressed() {
        // 是否提交过？如果提交过，就退出，否则就提示一个框
        if (resultSubmitted) {
            // resultSubmitted becomes true only when realPeopleResult succeeds.
            finish()
        } else {
            val content = getString(R.string.give_up_privilege_hint)
            val left = getString(R.string.quit)
            val right = getString(R.string.i_want_privilege)
            // The left button quits the page. The right button's action is empty, so the user
            // stays on the page.
            BaseDialog.show(
                context = this,
                titleTxt = "",
                contentTxt = content,
                cancelTxt = left,
                confirmTxt = right,
                onCancel = {
                    finish()
                },
                onConfirm = { }
            )
        }
    }

    // 移除标记
    override fun onDestroy() {
        // 无论如何，这个界面没了就去掉这个限制。
        UserManager.getInstance().setTeenPending(false)
        super.onDestroy()
    }
}
