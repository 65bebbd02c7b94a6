/*
 * Hosts the routed screen for binding a payout account. The launch intent's bind-type extra
 * chooses both the title and which fragment fills the container. initView reads that extra,
 * setBindTitle formats the title, and showThirdFragment or showBankFragment puts one fragment into
 * R.id.fcv, handing it the activity's extras. Separately, dispatchTouchEvent checks every press
 * before normal dispatch and hides the keyboard when the press lands outside the focused text
 * field.
 */
package com.garrovia.chat.wallet.ui.teller

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.annotation.StringRes
import app.mine.binding.TellerBindThirdTipBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.util.KeyboardUtil
import com.garrovia.chat.mine.R
import com.garrovia.chat.wallet.ui.teller.TellerBindConstants.EXTRA_BIND_TYPE
import com.garrovia.chat.wallet.ui.teller.fragment.TellerBindBankFragment
import com.garrovia.chat.wallet.ui.teller.fragment.TellerBindThirdFragment

@Route(path = "/wallet/teller/bind")
class TellerBindThirdTipActivity:BaseActivity<TellerBindThirdTipBinding>() {
    override fun createBinding(): TellerBindThirdTipBinding {
        return TellerBindThirdTipBinding.inflate(layoutInflater)
    }

    /**
     * Runs before any child view sees the event. Only ACTION_DOWN triggers the check, and the
     * event always goes on to super, so the tapped view still gets its click.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v != null && isTouchOutside(v, ev)){
                KeyboardUtil.hideKeyboard(v)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun initView() {

        // A missing extra gives 0, which falls to the else branch. So 1 shows the WeChat title
        // with the third-party form, 2 shows the Alipay title with the same form, and anything
        // else shows the bank card form.
        val bindType = intent.getIntExtra(EXTRA_BIND_TYPE,0)

        when (bindType) {
            1 -> {
                setBindTitle(R.string.teller_type_wechat)
                showThirdFragment(1)
            }
            2 -> {
                setBindTitle(R.string.teller_type_alipay)
                showThirdFragment(0)
            }
            else -> {
                setBindTitle(R.string.teller_type_card)
                showBankFragment()
            }
        }
    }

    fun showBankFragment(){
        val fragment = TellerBindBankFragment()
        // The fragment gets the activity's extras, including EXTRA_BIND_TYPE. These are null when
        // the intent carries no extras.
        fragment.arguments = intent.extras
        // replace rather than add keeps a single fragment in R.id.fcv.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fcv,fragment)
            .commit()

    }

    fun showThirdFragment(bindType:Int) {
        val fragment = TellerBindThirdFragment()
        fragment.arguments = intent.extras
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fcv,fragment)
            .commit()
    }

    /**
     * The field's bounds come from window coordinates, and the comparisons are strict, so a press
     * exactly on an edge counts as outside. For a field at left 40 and width 200, x of 40 or 240
     * is outside and x of 100 is inside, if y is also within the field.
     */
    fun isTouchOutside(view: View?, event: MotionEvent): Boolean {
        if (view is EditText) {
            val loc = intArrayOf(0, 0)
            val v = view as EditText
            v.getLocationInWindow(loc)
            val left = loc[0]
            val top = loc[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
            // 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditText上，和用户用轨迹球选择其他的焦点
        }
        return false
    }

    fun setBindTitle(@StringRes tip: Int){
        // The title string is a format that takes the chosen type's label as its argument.
        val title = getString(R.string.teller_bind_title,getString(tip))
        binding.titleBar.setTitle(title)
    }

    override fun initListener() {

    }

    override fun initData() { }


}
