/*
 * Collects a new user's registration details: each request runs through the repository inside
 * BaseViewModel's launch, and its result is posted to a LiveData field that the screen observes.
 * The registration result also resets the submitting flag, which keeps two registrations from
 * running at once. The avatar download is separate: it runs on viewModelScope, saves the image to
 * the external cache and publishes the local path through nicknameLiveData, which the screen
 * uploads from.
 */
package com.garrovia.chat.login.ui.registerInfo.vm

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.log.HTlog
import com.garrovia.chat.common.net.entity.CodeResponse
import com.garrovia.chat.common.net.entity.RandomNickname
import com.garrovia.chat.common.net.entity.UserBaseInfoResponse
import com.garrovia.chat.common.util.FileUtil
import com.garrovia.chat.login.ui.registerInfo.model.RegisterInfoRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.ApiClient
import okhttp3.Call
import okhttp3.Request
import okio.sink
import unnamed.SingleLiveData
import java.io.File

class RegisterInfoViewModel : BaseViewModel() {
    /**
     * The repository is created lazily, on its first request, and then shared by every call.
     */
    val repository by lazy { RegisterInfoRepository() }

    val userInfoResult = SingleLiveData<UserBaseInfoResponse>()
    val nicknameLiveData = MutableLiveData<String>()
    val inviteCodeLiveData = MutableLiveData<String>()
    val randomNicknameResult = SingleLiveData<RandomNickname>()
    val avatarLiveData = MutableLiveData<String>()
    val sendCodeResult = SingleLiveData<CodeResponse>()

    /**
     * 是否正在提交
     */
    var submitting = false

    fun registerNewUser(
        nickname: String,
        avatar: String,
        sex: String,
        birthday: String,
        inviteCode: String = "",
        phone: String = "",
        code: String = ""
    ) {
        // A second tap while a registration is pending is ignored; the flag is cleared only in the
        // result callback below.
        if (submitting) {
            return
        }

        submitting = true
        launch({
            repository.editForNewUser(
                nickname, avatar, sex, birthday, inviteCode, phone, code
            )
        }, {
            submitting = false
            userInfoResult.value = it
            if (!it.isSuccess) {
                // On failure the server's result code is reported under event 27.
                HTlog.report(27, it.code.toString())
            }
        })
    }

    /**
     * Sends a verification code to the phone; the result goes to sendCodeResult, failures are
     * reported with their code under event 32, and success is reported under event 53 with no
     * code.
     */
    fun sendVerifyCode(phone: String) {
        launch({
            repository.sendCode(phone)
        }, {
            sendCodeResult.value = it
            if (!it.isSuccess) {
                HTlog.report(32, it.code.toString())
            }
            else{
                HTlog.report(53)
            }
        })
    }

    /**
     * 下载三方登录头像
     */
    fun downloadThirdLoginAvatar(activity: Activity, url: String) {
        // The IO dispatcher is used because call.execute() blocks the thread until the response
        // arrives.
        viewModelScope.launch(Dispatchers.IO) {
            var imgFile: String? = null
            try {
                var cacheDir = File(activity.externalCacheDir.toString() + File.separator + "thirdLoadImg")
                if (!File(cacheDir.absolutePath).exists()) {
                    FileUtil.createDir(cacheDir.absolutePath)
                }
                // Naming the file after the current millisecond timestamp gives each download its
                // own file in thirdLoadImg.
                imgFile =
                    cacheDir.absolutePath + File.separator + System.currentTimeMillis() + ".jpg"
                //3.构建请求
                val request = Request.Builder()
                    .url(url)
                    .build() //默认就是GET请求，可以不写
                //4.发送请求
                val call: Call = ApiClient.getInstance().createSlowHttpClient().newCall(request)
                // use closes the response body after the copy; a null body writes nothing.
                call.execute().use { response ->
                    response.body?.use { body ->
                        //写入本地
                        File(imgFile).sink().use { body.source().readAll(it) }
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                imgFile = null
            } finally {
                // postValue is required off the main thread; the path is posted only when the
                // download did not fail.
                imgFile?.let { nicknameLiveData.postValue(it) }
            }
        }
    }

    fun requestRandomNickname() {
        launch({
            repository.getRandomNickname()
        }, {
            randomNicknameResult.value = it
        })
    }
}
