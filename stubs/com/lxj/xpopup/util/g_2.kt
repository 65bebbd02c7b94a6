/*
 * XPopup's XPopupUtils under the short name some callers use: j context2Activity, r getAppWidth,
 * y getAppHeight, u getImageSize, x getRotateDegree, s getBitmap, O rotate.
 */
package com.lxj.xpopup.util

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import java.io.File

object g_2 {
    @JvmStatic fun j(view: View): Activity? = XPopupUtils.context2Activity(view)
    @JvmStatic fun r(context: Context): Int = XPopupUtils.getAppWidth(context)
    @JvmStatic fun y(context: Context): Int = XPopupUtils.getAppHeight(context)
    @JvmStatic fun u(file: File): IntArray = XPopupUtils.getImageSize(file)
    @JvmStatic fun x(path: String): Int = XPopupUtils.getRotateDegree(path)
    @JvmStatic fun s(file: File, width: Int, height: Int): Bitmap = XPopupUtils.getBitmap(file, width, height)
    @JvmStatic fun O(bitmap: Bitmap, degree: Int, px: Float, py: Float): Bitmap = XPopupUtils.rotate(bitmap, degree, px, py)
}
