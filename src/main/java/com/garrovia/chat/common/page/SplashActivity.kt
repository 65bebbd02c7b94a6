/*
 * The launcher, at route /app/splash: sends the user on as the stored login state says, to the
 * home page when logged in and to the login cover when not.
 */
package com.garrovia.chat.common.page

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrovia.chat.common.manager.LoginManager

@Route(path = HomePagesKey.splashPath)
class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RouterHelper.navigate(
            if (LoginManager.isLoggedIn()) HomePagesKey.homePagePath else LoginPagesKey.loginCoverPath
        )
        finish()
    }
}
