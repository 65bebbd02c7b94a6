/*
 * Blocks text selection and copy menus on EditText fields: disableLongClick removes long-press
 * handling and installs a callback that refuses every action mode, while disableCursorControllers
 * switches off the insertion and selection handles through reflection. Both print and swallow any
 * exception, so a failure leaves the field as it was.
 */
package com.garrovia.chat.im.vm

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import android.widget.TextView

object EditTextGuard {

    /**
     * 禁用 EditText 的长按及文本选择菜单
     */
    fun disableLongClick(text: EditText?) {
        if (text == null) return
        try {
            text.setOnLongClickListener(null)
            text.isLongClickable = false
            // The callback refuses the selection action mode, so no copy, share or translate menu
            // is shown.
            text.customSelectionActionModeCallback = NoOpActionModeCallback()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Exact, case-sensitive match against a fixed list, which is rebuilt on every call.
     */
    fun isAllowedPackage(pk: String) = listOf(
        "com.zhuque.np",
        "com.businiao.win",
        "com.xuanwu.pg",
        "com.garrovia.chat",
        "com.hm.xinmeng.mi",
        "com.xm.xinmeng.mi",
        "com.cb.xinmeng.mi",
        "com.lanxuan.ht",
        "com.yunzhimemg.chuai",
        "com.yunzhimemg.chutian",
        "com.lanxuan.txl",
        "com.xuan.huayang",
        "com.mimiao.miyu",
        "com.youyu.chuai",
        "com.youyu.chutian",
        "com.huantang.xinmeng",
        "com.yunzhimemg.xyca",
        "com.jxzx.ylsn",
        "com.prireria.zajy",
    ).contains(pk)

    /**
     * 通过反射禁用插入点和文本选择控制器
     */
    fun disableCursorControllers(text: EditText) {
        try {
            // These fields are not public; if one is absent, getDeclaredField throws and the catch
            // below ends the method.
            val editorField = TextView::class.java.getDeclaredField("mEditor")
            editorField.isAccessible = true
            val editor = editorField.get(text)
            val editorClass = Class.forName("android.widget.Editor")

            editorClass.getDeclaredField("mInsertionControllerEnabled")
                .apply { isAccessible = true }
                .set(editor, false)

            editorClass.getDeclaredField("mSelectionControllerEnabled")
                .apply { isAccessible = true }
                .set(editor, false)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 空的 ActionMode.Callback，用于屏蔽拷贝、翻译、分享等菜单
     */
    class NoOpActionModeCallback : ActionMode.Callback {
        /**
         * Returning false here aborts the action mode before any menu appears.
         */
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?) = false
        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?) = false
        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?) = false
        override fun onDestroyActionMode(mode: ActionMode?) {}
    }
}
