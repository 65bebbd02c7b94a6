/*
 * Collects a new user's profile (avatar, nickname, gender, birthday, invite code and, when
 * required, phone and verification code) and submits it through RegisterInfoViewModel. initView
 * reads the LoginResponse extra, prefills what it carries and asks the view model for a random
 * nickname. Results from the view model come back through the LiveData observers wired in
 * initListener. An avatar picked or fetched is uploaded through StsManager, and the returned value
 * lands in uploadedAvatar, which is what submission sends. Switching gender saves the current
 * nickname and avatar into per-gender fields and then rewrites the form for the new gender. A
 * successful submission hands the updated LoginResponse to LoginManager.
 */
package com.garrovia.chat.login.ui.registerInfo.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.login.databinding.RegisterInfoBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.garrovia.chat.common.ChannelInfo
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.dialog.BasePermissionRefusedDialog
import com.garrovia.chat.common.dialog.BirthdayDialog
import com.garrovia.chat.common.extension.nonDoubleClick
import com.garrovia.chat.common.extension.dpToPx
import com.garrovia.chat.common.extension.numberDpToPx
import com.garrovia.chat.common.extension.show
import com.garrovia.chat.common.extension.requestPermissions
import com.garrovia.chat.common.extension.setRoundCornerOutline
import com.garrovia.chat.common.http.entity.HttpError
import com.garrovia.chat.common.log.HTlog
import com.garrovia.chat.common.log.TTMonitor
import com.garrovia.chat.common.log.TTMonitorLogType
import com.garrovia.chat.common.manager.CommonConfigManager
import com.garrovia.chat.common.manager.DialogManager
import com.garrovia.chat.common.manager.LoginManager
import com.garrovia.chat.common.manager.StsManager
import com.garrovia.chat.common.net.entity.LoginResponse
import com.garrovia.chat.common.net.entity.RandomNickname
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.ClickThrottle
import com.garrovia.chat.common.util.KeyboardUtil
import com.garrovia.chat.common.util.PermissionHelper
import com.garrovia.chat.login.R
import com.garrovia.chat.login.ui.registerInfo.vm.RegisterInfoViewModel
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.format
import id.zelory.compressor.constraint.quality
import id.zelory.compressor.constraint.resolution
import id.zelory.compressor.constraint.size
import app.image.glide.GlideUtils
import glide.GlideEngine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.tracking.PrivacyConsent
import permission.PermissionRequest
import popup.PopupBuilder
import java.io.File
import java.util.Calendar

/**
 * 注册和完善信息页面
 */
@Route(path = "/login/info")
class RegisterInfoActivity : BaseActivity<RegisterInfoBinding>(), View.OnClickListener {

    /**
     * Read from the INFO_KEY extra in initView. When it is null, fillLoginInfo only requests a
     * random nickname and the user-info success handler does nothing.
     */
    private var loginResponse: LoginResponse? = null //登录返回信息
    /**
     * Recomputed by checkPhoneStatus on entry and on every gender change. When true, the enter
     * button refuses to submit until both phone and code are filled.
     */
    private var isPhoneBindRequired = false //是否需要绑定手机
    /**
     * Starts as 1, so the male branch of checkPhoneStatus and the direct-submit path apply until
     * the female option is chosen. It is sent in string form.
     */
    private var gender = 1 //性别1 男 2女
    private var nickname = "" //昵称
    /**
     * Set to a default in initView and otherwise only overwritten by the birthday dialog. Because
     * of that, the female check for an empty birthday passes once the page is shown.
     */
    private var birthday = "" //生日
    private var localAvatarPath = "" //头像 本地路径
    /**
     * The avatar value sent on submit. It is set from a non-empty upload result or from the random
     * avatar's value, and cleared when an upload returns empty or a female switch drops the
     * avatar.
     */
    private var uploadedAvatar = "" //上传后头像地址
    /**
     * Each pair holds the nickname and uploadedAvatar that were current just before switching to
     * that gender. updateGenderStatus compares them against randomNickname.
     */
    private var femaleNickname = "" // 切换性别时保存各自的昵称头像
    private var femaleAvatar = ""
    private var maleNickname = ""
    private var maleAvatar = ""
    /**
     * Latest random-nickname result. Non-null means at least one request succeeded, which
     * updateGenderStatus uses to restore the random avatar for male.
     */
    private var randomNickname: RandomNickname? = null
    /**
     * Cleared on the first random-nickname success, so the random avatar is applied at most once;
     * later results only replace the nickname.
     */
    private var isFirstLoad = true //进页面是否首次加载默认昵称

    /**
     * randomAvatar is the value stored in uploadedAvatar and sent to the server, while
     * fullPathAvatar is what gets loaded into the image view. Both come from the first random
     * result.
     */
    private var randomAvatar = ""//注册随机头像
    private var fullPathAvatar = ""
    private val viewModel: RegisterInfoViewModel by viewModels()

    override fun createBinding(): RegisterInfoBinding {
        return RegisterInfoBinding.inflate(layoutInflater)
    }

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .navigationBarDarkIcon(true)
            .statusBarDarkFont(true, 0f)
            .init()
    }

    override fun initData() {
        HTlog.report(19)
    }

    /**
     * loginResponse must be read before fillLoginInfo and checkPhoneStatus, because both of them
     * read it.
     */
    override fun initView() {
        PrivacyConsent.requireContent("informationpage_exposure")
        loginResponse = intent.getParcelableExtra("INFO_KEY")
        //昵称输入框显示随机图标
        binding.etNickname.setClearIcon(R.mipmap.ic_random_new, 1)
        //默认生日，回填第三方登录信息
        setDefaultBirthday()
        fillLoginInfo()

        binding.ivPortrait.setOnClickListener(this)
        binding.ctvMale.setOnClickListener(this)
        binding.ctvFemale.setOnClickListener(this)
        binding.tvBirthday.setOnClickListener(this)
        binding.ctvLogin.setOnClickListener(this)
        binding.ivClearInviteCode.setOnClickListener(this)

        binding.ivPortrait.setRoundCornerOutline(dpToPx(8f))
        checkPhoneStatus()
    }

    /**
     * super is not called, so a back press does not close this page.
     */
    override fun onBackPressed() {
        //屏蔽返回按钮
    }

    //邀请码和绑定手机区域显示控制
    private fun checkPhoneStatus() {
        val appConfig = CommonConfigManager.getLoadedAppConfig()
        // Example: with a loaded config whose disableManBind is 0, a male user sees the invite
        // group. A null config or any other value hides it. For female the group is always shown.
        if (gender == 1) {
            binding.groupInvite.visibility = if (appConfig != null && appConfig.disableManBind == 0) View.VISIBLE else View.GONE
        } else {
            binding.groupInvite.visibility = View.VISIBLE
        }
        // True only when a config exists, it forces binding, and the login type is 1 or 5. A null
        // loginResponse makes both comparisons false, so no binding is asked.
        isPhoneBindRequired = if (appConfig != null && appConfig.isForceBindPhone()) {
            //强制绑定手机时 仅对登录类型1和5生效
            loginResponse?.loginType == 1 || loginResponse?.loginType == 5
        } else {
            false
        }
        binding.llBindPhone.visibility = if (isPhoneBindRequired) View.VISIBLE else View.GONE
    }

    // 第三方登录回填昵称 头像 邀请码
    private fun fillLoginInfo() {
        // With login data, the code prefills nickname, avatar and invite code, then requests a
        // random nickname if the avatar or nickname is missing. Without login data it only
        // requests one.
        if (loginResponse != null) {
            loginResponse?.nickname?.let {
                nickname = it
                binding.etNickname.setText(nickname)
            }

            loginResponse?.apply {
                if (!avatar.isNullOrEmpty()) {
                    localAvatarPath = avatar.toString()
                    binding.ivPortrait.show(localAvatarPath, 45.numberDpToPx()) {
                        placeholder(R.mipmap.ic_portrait_bg)
                    }
                    // The image shows the remote path at once, and the same path is passed to the
                    // view model's download call.
                    viewModel.downloadThirdLoginAvatar(this@RegisterInfoActivity, localAvatarPath)
                }
                inviteCode?.let {
                    binding.etInviteCode.setText(it)
                }
            }
            // The first result supplies the random avatar only when the avatar is missing. Every
            // result overwrites the nickname field, including a nickname the login already filled.
            if (loginResponse?.avatar.isNullOrEmpty()) {
                //无第三方头像 则随机一个昵称头像
                viewModel.requestRandomNickname()
            } else if (loginResponse?.nickname.isNullOrEmpty()) {
                viewModel.requestRandomNickname()
            }
            //获取验证码
            binding.codeTv.nonDoubleClick {
                HTlog.report(10)
                TTMonitor.report(TTMonitorLogType.login, "PhoneLogin-->verificationcode_click")
                PrivacyConsent.requireContent("phonepage_verificationcode_click")
                val phone = binding.phoneEdit.text?.toString()
                if (!phone.isNullOrBlank()) {
                    viewModel.sendVerifyCode(phone)
                } else {
                    AppToast.show("请输入手机号")
                }
            }
        } else {
            viewModel.requestRandomNickname()
        }
    }


    //监听数据
    override fun initListener() {
        //随机昵称
        binding.etNickname.onNoClearViewClick = noClearViewClickAction
        binding.etNickname.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Setting the text from code also lands here, so programmatic fills keep nickname in
            // sync and refresh the button too.
            override fun afterTextChanged(s: Editable?) {
                nickname = s.toString().trim() // 更新昵称
                updateSubmitButton()
            }
        })

        //是否填写邀请码
        binding.etInviteCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The clear icon and bold font follow the trimmed text, so spaces alone count as
                // empty.
                binding.ivClearInviteCode.visibility = if (s.toString().trim().isEmpty()) View.GONE else View.VISIBLE
                binding.etInviteCode.typeface = if (s.toString().trim().isEmpty()) Typeface.DEFAULT else Typeface.DEFAULT_BOLD
                updateSubmitButton()
            }
        })

        // Every success stores the result and replaces both nickname and the field text, so a
        // typed name is overwritten on each random request.
        viewModel.randomNicknameResult.observeState(this) {
            onSuccess {
                randomNickname = it
                if (isFirstLoad) {
                    isFirstLoad = false
                    //无第三方头像时使用随机头像
                    if (loginResponse?.avatar.isNullOrEmpty()) {
                        randomAvatar = it.avatar
                        fullPathAvatar = it.fullPathAvatar
                        uploadedAvatar = it.avatar
                        binding.ivPortrait.show(it.fullPathAvatar, 45.numberDpToPx()) {
                            placeholder(R.drawable.shape_f1f1f1_8)
                        }
                    }
                }
                nickname = it.nickname
                binding.etNickname.setText(it.nickname)
                updateSubmitButton()
            }
        }

        //第三方头像下载完成后上传
        viewModel.nicknameLiveData.observe(this) {
            // The posted value is treated as a local file path and uploaded under the avatar key.
            localAvatarPath = it
            lifecycleScope.launch(Dispatchers.Main) {
                // An empty upload result is routed to the invite-code LiveData, whose observer
                // clears uploadedAvatar. A non-empty result goes to the avatar LiveData, which
                // stores it and refreshes the button.
                StsManager.uploadAsync(this@RegisterInfoActivity, "avatar", localAvatarPath) { path ->
                    if (path.isEmpty()) {
                        viewModel.inviteCodeLiveData.value = path
                    } else {
                        viewModel.avatarLiveData.value = path
                    }
                }
            }
        }
        // Any value posted here, including empty, only clears uploadedAvatar; the invite code
        // field is untouched.
        viewModel.inviteCodeLiveData.observe(this) {
            uploadedAvatar = ""
        }
        viewModel.avatarLiveData.observe(this) {
            uploadedAvatar = it
            updateSubmitButton()
        }
        viewModel.userInfoResult.observeState(this) {
            onSuccess {
                // The fresh profile replaces baseInfo and isnew is set to 0 before the response is
                // passed to LoginManager. A null loginResponse means the success is ignored.
                if (loginResponse != null) {
                    loginResponse?.baseInfo = it
                    loginResponse?.isnew = 0
                    LoginManager.login(this@RegisterInfoActivity, loginResponse!!, true)
                }
            }
            // Only these two error codes show the message; any other error code is silent here.
            onFailed { code, msg ->
                if (code == HttpError.VIEW_ERROR.code) {
                    AppToast.show(msg)
                } else if (code == HttpError.VIEW_INPUT_ERROR.code) {
                    AppToast.show(msg)
                }
            }
        }
        viewModel.sendCodeResult.observeState(this) {
            onSuccess {
                // isPunished 0 starts the countdown with the server's countDown value and focuses
                // the code field. Any other value shows the punishment dialog instead.
                if (it.isPunished == 0) {
                    AppToast.show("验证码已发送")
                    binding.codeTv.startCountDown(it.countDown)
                    KeyboardUtil.showKeyboard(binding.codeEdit)
                } else {
                    DialogManager.showPunishDialog(this@RegisterInfoActivity, it.punishData)
                }
            }
        }
    }

    /**
     * Tapping the nickname field's non-clear area, as registered through setOnNoClearViewClick,
     * asks for another random nickname. The result overwrites the field through the observer in
     * initListener.
     */
    private val noClearViewClickAction: () -> Unit = {
        viewModel.requestRandomNickname()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 909 matches the request code passed to forResult in openPhotoPicker. A cancelled or
        // empty selection leaves the avatar unchanged.
        if (requestCode == 909) {
            if (resultCode == Activity.RESULT_OK) {
                // 图片选择结果回调
                val selectList = PictureSelector.obtainMultipleResult(data)
                if (selectList.isNullOrEmpty()) {
                    return
                }
                // The picked compressPath is displayed right away, before compression and upload
                // finish.
                localAvatarPath = selectList[0].compressPath
                GlideUtils.loadDrawableWithTransform(binding.ivPortrait, localAvatarPath)

                lifecycleScope.launch(Dispatchers.Main) {
                    // Example: the image is limited to 1280×1280, encoded as JPEG at quality 80,
                    // with a size target of 2L * 1024 * 1024 = 2,097,152 bytes. The resulting
                    // file's path is what gets uploaded.
                    val compressFile = Compressor.compress(this@RegisterInfoActivity, File(localAvatarPath)) {
                        //压缩分辨率
                        resolution(1280, 1280)
                        //压缩质量
                        quality(80)
                        format(Bitmap.CompressFormat.JPEG)
                        size(2L * 1024 * 1024)
                    }
                    // Uses the same routing as the fetched-avatar upload: an empty result clears
                    // uploadedAvatar, and a non-empty one becomes it.
                    StsManager.uploadAsync(this@RegisterInfoActivity, "avatar", compressFile.toString()) { url ->
                        if (url.isEmpty()) {
                            viewModel.inviteCodeLiveData.value = url
                        } else {
                            HTlog.report(23)
                            viewModel.avatarLiveData.value = url
                        }
                    }
                }
            }
        }
    }

    //更新生日
    @SuppressLint("SetTextI18n")
    private fun showBirthdayDialog() {
        // The dialog opens on the currently shown birthday. The picked values are zero-padded, so
        // month 3 and day 7 give a string ending in -03-07, which is both stored and shown.
        PopupBuilder.Builder(this).asCustom(
            BirthdayDialog(this, binding.tvBirthday.text.toString().trim(), { year, month, dayOfMonth ->
                birthday = "$year-${String.format("%02d", month)}-${String.format("%02d", dayOfMonth)}"
                binding.tvBirthday.text = birthday
                updateSubmitButton()
            })
        ).show()
    }

    /**
     * The picker opens only when all three permissions are granted; a partial grant counts as
     * refused. The tips are shown right after the request starts, not after the answer comes back.
     */
    private fun requestPhotoPermission() {
        PermissionRequest.with(this)
            .permission(
                "android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
            )
            .requestPermissions { _: List<String>, all: Boolean ->
                if (all) {
                    HTlog.report(22)
                    openPhotoPicker()
                } else {
                    HTlog.report(21)
                    // On the Huawei channel, a refusal shows no dialog.
                    if (!ChannelInfo.isHuawei()) {
                        showPermissionRefusedDialog(getString(R.string.refuse_up_photo_permission_hint), R.mipmap.ic_take_pic_permission)
                    }
                }
            }
        PermissionHelper.showPermissionTips(
            this,
            "android.permission.CAMERA",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
        )
    }

    //拍照或选取相册
    private fun openPhotoPicker() {
        // Single selection with a 1:1 crop and compression, returning to onActivityResult under
        // code 909. Files below the minimum compress size are returned uncompressed.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .isCamera(true) //是否显示拍照按钮 true or false
            .theme(R.style.picture_default_style_app)
            .compress(true) //是否压缩
            .compressQuality(100) //压缩质量
            .minimumCompressSize(500) //小于该大小不压缩
            .enableCrop(true) //是否裁剪
            .rotateEnabled(false) // 裁剪是否可旋转图片
            .isSingleDirectReturn(true) //单选直接返回
            .withAspectRatio(1, 1) //裁剪宽高比 1:1
            .isDragFrame(true) //是否可拖动裁剪框(固定)
            .loadImageEngine(GlideEngine.createGlideEngine())
            .selectionMode(1)
            .isSingleDirectReturn(true)
            .forResult(909)
    }

    //提交注册信息
    private fun submitRegister() {
        // Nickname and invite code are sent as raw untrimmed text and gender as "1" or "2". Phone
        // and code are sent even when binding is not required.
        PrivacyConsent.requireContent("informationpage_okclick")
        viewModel.registerNewUser(
            binding.etNickname.text.toString(),
            uploadedAvatar,
            gender.toString(),
            birthday,
            binding.etInviteCode.text.toString(),
            binding.phoneEdit.text.toString(),
            binding.codeEdit.text.toString()
        )
    }

    /**
     * 点击事件
     */
    override fun onClick(view: View?) {
        // Rapid repeat taps are dropped before any branch runs.
        if (ClickThrottle.isRapidClick()) return
        when (view) {
            //选择头像
            binding.ivPortrait -> {
                HTlog.report(20)
                requestPhotoPermission()
            }

            //男
            binding.ctvMale -> {
                // Nothing happens if male is already selected. Otherwise the values current before
                // the switch go into maleAvatar and maleNickname, then updateGenderStatus rewrites
                // the form. The enabled state set here is recomputed by updateSubmitButton at the
                // end of the branch.
                if (gender != 1) {
                    binding.ctvLogin.isEnabled = true
                    binding.ctvMale.isChecked = true
                    binding.ctvMale.setTypeface(Typeface.DEFAULT_BOLD)
                    binding.ctvFemale.setTypeface(Typeface.DEFAULT)
                    binding.ctvFemale.isChecked = false
                    gender = 1
                    maleAvatar = uploadedAvatar
                    maleNickname = binding.etNickname.text.toString()
                    updateGenderStatus()
                    updateSubmitButton()
                }
            }
            //女
            binding.ctvFemale -> {
                // When the config disables female registration, the tap only shows a toast and the
                // current gender stays. With no config the switch is allowed.
                val appConfig = CommonConfigManager.getLoadedAppConfig()
                if (appConfig != null) {
                    if (appConfig.disableWomanReg == 1) {
                        AppToast.show("暂不支持该方式")
                        return
                    }
                }
                if (gender != 2) {
                    // As in the male branch, updateSubmitButton at the end recomputes this enabled
                    // state from the nickname text.
                    binding.ctvLogin.isEnabled = false
                    binding.ctvMale.isChecked = false
                    binding.ctvMale.setTypeface(Typeface.DEFAULT)
                    binding.ctvFemale.setTypeface(Typeface.DEFAULT_BOLD)
                    binding.ctvFemale.isChecked = true
                    gender = 2
                    femaleAvatar = uploadedAvatar
                    femaleNickname = binding.etNickname.text.toString()
                    updateGenderStatus()
                    updateSubmitButton()
                }
            }
            //选择生日
            binding.tvBirthday -> showBirthdayDialog()

            //清除邀请码
            binding.ivClearInviteCode -> {
                binding.etInviteCode.setText("")
                updateSubmitButton()
            }

            //进入
            binding.ctvLogin -> {
                HTlog.report(26)
                // Checks run in order and stop at the first failure. Phone and code are checked
                // when binding is required. For female, the avatar (skipped on the Huawei
                // channel), nickname and birthday follow. Male goes straight to submit.
                if (isPhoneBindRequired) {
                    if (binding.phoneEdit.text.toString().isEmpty()) {
                        AppToast.show("请输入手机号")
                        return
                    } else if (binding.codeEdit.text.toString().isEmpty()) {
                        AppToast.show("请输入验证码")
                        return
                    }
                }
                if (gender == 2) {
                    if (!ChannelInfo.isHuawei() && uploadedAvatar.isEmpty()) {
                        AppToast.show("未上传头像")
                        return
                    } else if (binding.etNickname.text.toString().isEmpty()) {
                        AppToast.show("未填写昵称")
                        return
                    } else if (birthday.isEmpty()) {
                        AppToast.show("未选择生日")
                        return
                    }
                    submitRegister()
                } else {
                    //默认进入
                    submitRegister()
                }
            }
        }
    }


    private fun updateGenderStatus() {
        // Male: the nickname is refilled from femaleNickname only when maleNickname is empty. If
        // maleAvatar is empty, the random avatar is restored when any random result exists, else
        // the local or third-party path is used, else a placeholder.
        if (gender == 1) {
            binding.etNickname.setClearIcon(R.mipmap.ic_random_new, 1)
            //如果男生昵称为空 填充女生昵称 （第一次进入）
            if (maleNickname.isEmpty()) {
                nickname = femaleNickname
                binding.etNickname.setText(femaleNickname)
                binding.etNickname.setSelection(femaleNickname.length)
            }

            //未上传自己的头像
            if (maleAvatar.isEmpty()) {
                //如果请求随机数据成功 加载随机头像
                if (randomNickname != null) {
                    uploadedAvatar = randomAvatar
                    binding.ivPortrait.show(fullPathAvatar, 45.numberDpToPx()) {
                        placeholder(R.mipmap.ic_portrait_bg)
                    }
                } else {
                    //有本地或第三方头像则加载
                    if (localAvatarPath.isNotEmpty()) {
                        binding.ivPortrait.show(localAvatarPath, 45.numberDpToPx()) {
                            placeholder(R.mipmap.ic_portrait_bg)
                        }
                    } else {
                        //再不成则加载提示拍照图
                        binding.ivPortrait.setImageResource(R.mipmap.ic_register_photo_bg)
                    }
                }
            }
        } else {
            //女生端昵称显示清除图标
            binding.etNickname.setClearIcon(R.mipmap.ic_clear, 0)

            //昵称为随机昵称 清空文本
            if (femaleNickname == randomNickname?.nickname) {
                binding.etNickname.setText("")
            }
            //头像为随机头像或无本地头像 置空
            if (femaleAvatar != randomNickname?.avatar) {
                if (localAvatarPath.isEmpty()) {
                    uploadedAvatar = ""
                    binding.ivPortrait.setImageResource(R.mipmap.ic_portrait_bg)
                }
            } else {
                uploadedAvatar = ""
                binding.ivPortrait.setImageResource(R.mipmap.ic_portrait_bg)
            }
        }
        // Runs last because invite visibility and the phone-binding rule depend on the new gender.
        checkPhoneStatus()
    }

    //刷新按钮状态
    private fun updateSubmitButton() {
        // Enabled exactly when the raw nickname text is non-empty. Whitespace alone still enables
        // it, and no other field is checked.
        if (binding.etNickname.text.toString().isNotEmpty()) {
            binding.ctvLogin.isEnabled = true
        } else {
            binding.ctvLogin.isEnabled = false
        }
    }


    //点击其他区域隐藏键盘
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Runs on every touch event, moves included, before normal dispatch. The event is still
        // passed on.
        KeyboardUtil.hideKeyboard(currentFocus)
        return super.dispatchTouchEvent(ev)
    }

    @SuppressLint("SetTextI18n")
    private fun setDefaultBirthday() {
        val calendar = Calendar.getInstance()
        // Uses the current year minus 30 and the current month padded to two digits. The day part
        // always comes out as 01, so month 3 gives a string ending in -03-01.
        val year = calendar.get(Calendar.YEAR) - 30
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        //默认日期取当月1日
        birthday = "$year-${if (month < 10) "0$month" else "$month"}-${if (1 < 10) "0${1}" else "$day"}"
        binding.tvBirthday.text = birthday
    }


    /**
     * Called only from the refused-permission branch, with the given hint and image.
     */
    private fun showPermissionRefusedDialog(hint: String, imgRes: Int) {
        PopupBuilder.Builder(this).asCustom(BasePermissionRefusedDialog(this, hint, imgRes)).show()
    }
}
