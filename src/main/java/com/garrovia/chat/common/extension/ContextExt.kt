/*
 * Context and Number helpers that pass resource lookups to the Context's resources and pixel
 * conversions to DisplayUtil.helper. The Number versions call the helper without a Context.
 */
package com.garrovia.chat.common.extension

import android.content.Context
import com.garrovia.chat.common.util.DisplayUtil
import n0.d_2

fun Context.getColor(resId: Int) = d_2.f(this, resId)

fun Context.getDimension2(resId: Int) = resources.getDimension(resId)

fun Context.dpToPx(dp: Float) = DisplayUtil.helper.dpToPx(dp, this)

fun Number.numberDpToPx(): Int = DisplayUtil.helper.dpToPx(this.toFloat())

fun Context.getScreenHeight(): Int = DisplayUtil.helper.getScreenHeight(this)

fun Context.getScreenWidth(): Int = DisplayUtil.helper.getScreenWidth(this)

fun Context.getStatusBarHeight() = DisplayUtil.helper.getStatusBarHeight(this)

/**
 * The number is passed to spToPx, so it is read as sp, not dp.
 */
fun Number.numberToPx(): Int = DisplayUtil.helper.spToPx(this.toFloat())

fun Context.getStringRes(resId: Int) = resources.getString(resId)

/*
 * The other names callers use for the helpers above.
 */
fun Number.dpToPx(): Int = numberDpToPx()

val Number.dp: Int
    get() = numberDpToPx()

@get:JvmName("numberToPxValue")
val Number.numberToPx: Int
    get() = numberToPx()

@JvmName("numberToPxOf")
fun numberToPx(value: Number): Int = value.numberToPx()

@JvmName("numberDpToPxOf")
fun numberDpToPx(value: Number): Int = value.numberDpToPx()

fun dp2px(context: Context, dp: Float): Int = context.dpToPx(dp)

fun Context.getColorRes(resId: Int): Int = getColor(resId)

fun Context.getColorCompat(resId: Int): Int = getColor(resId)

fun Context.getResColor(resId: Int): Int = getColor(resId)

/*
 * The same helpers called with the Context as the first argument.
 */
@JvmName("getColorOf")
fun getColor(context: Context, resId: Int): Int = context.getColor(resId)

@JvmName("getDimension2Of")
fun getDimension2(context: Context, resId: Int): Float = context.getDimension2(resId)

@JvmName("dpToPxOf")
fun dpToPx(context: Context, dp: Float): Int = context.dpToPx(dp)

@JvmName("getScreenHeightOf")
fun getScreenHeight(context: Context): Int = context.getScreenHeight()

@JvmName("getScreenWidthOf")
fun getScreenWidth(context: Context): Int = context.getScreenWidth()

@JvmName("getStatusBarHeightOf")
fun getStatusBarHeight(context: Context): Int = context.getStatusBarHeight()

@JvmName("getStringResOf")
fun getStringRes(context: Context, resId: Int): String = context.getStringRes(resId)
