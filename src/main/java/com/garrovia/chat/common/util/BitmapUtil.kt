/*
 * Converts bitmaps to and from Base64 text and raw pixel bytes, reads image bounds without
 * decoding pixels, scales bitmaps by a third of their size through dpToPx, and saves a bitmap to
 * the gallery. Saving first requests storage permissions. If all of them are granted, it writes a
 * PNG through MediaStore on Android Q and later, or into a folder under external storage followed
 * by a media-scanner broadcast on older releases. If any is refused, a refusal dialog is shown.
 * Nothing is cached: the photoDirectory getter checks, and may create, its folders every time it
 * is read.
 */
package com.garrovia.chat.common.util

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.format.DateUtils
import android.util.Base64
import androidx.fragment.app.FragmentActivity
import com.garrovia.chat.common.R
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.dialog.BasePermissionRefusedDialog
import com.garrovia.chat.common.extension.dpToPx
import com.garrovia.chat.common.extension.requestPermissions
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Date
import td.i0_2

object BitmapUtil {

    fun base64ToBitmap(base64Data: String?): Bitmap? {
        // A data-URI prefix such as "data:image/png;base64," is dropped by keeping only what
        // follows the first comma; input without a comma is decoded as it is.
        val processed = if (base64Data?.contains(",") == true) {
            base64Data.substring(base64Data.indexOf(",")+1)
        } else {
            base64Data ?: return null
        }
        val bytes = Base64.decode(processed, Base64.DEFAULT)
        // Returns null when the decoded bytes are not an image format BitmapFactory supports.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    fun bitmapToBase64(bitmap: Bitmap?): String? {
        var result: String? = null
        var baos: ByteArrayOutputStream? = null
        try {
            if (bitmap != null) {
                baos = ByteArrayOutputStream()
                // JPEG at quality 100 drops any alpha channel, so transparent pixels do not
                // survive a round trip through base64ToBitmap.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                baos.flush()
                baos.close()
                val bitmapBytes = baos.toByteArray()
                // Base64.DEFAULT wraps lines, which base64ToBitmap's decode with the same flag
                // accepts.
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                baos?.flush()
                baos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return result
    }

    /**
     * Copies raw pixels in the bitmap's own config, not an encoded image; a 100x100 ARGB_8888
     * bitmap gives 40000 bytes, which BitmapFactory cannot decode back.
     */
    fun getBitmapBytes(bitmap: Bitmap): ByteArray {
        //获取一个新的buffer
        val buffer = ByteBuffer.allocate(bitmap.getByteCount())
        //将Bitmap里面的所有像素点信息放入到buffer中
        bitmap.copyPixelsToBuffer(buffer)
        return buffer.array()
    }

    /**
     * Prefers an existing lowercase dcim/tata folder and otherwise creates DCIM/tata. The path is
     * returned with a trailing slash, or as an empty string when storage is not mounted or the
     * folder cannot be made.
     */
    private val photoDirectory: String
        get() {
            if (Environment.MEDIA_MOUNTED != Environment.getExternalStorageState()) {
                return ""
            }
            var savePath = Environment.getExternalStorageDirectory().path + "/dcim/tata/"
            // 需要保存的文件夹1
            var directory = File(savePath)
            if (directory.exists()) {
                return savePath
            }
            // 需要保存的文件夹2
            savePath = Environment.getExternalStorageDirectory().path + "/DCIM/tata/"
            directory = File(savePath)
            if (!directory.exists() && !directory.mkdirs()) {
                return ""
            }
            return savePath
        }

    /**
     * Only outWidth, outHeight and outMimeType are filled and no pixels are allocated. Set
     * inJustDecodeBounds back to false before reusing these options for a real decode.
     */
    fun getImageOptions(path: String): BitmapFactory.Options {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        return options
    }

    /**
     * 保存bitmap到本地
     *
     * @param bmp Bitmap
     */
    fun saveBitmapToGallery(activity: FragmentActivity, bmp: Bitmap) {
        val permission = i0_2.a0(activity).q(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The save runs only when every requested permission is granted.
        permission.requestPermissions { _, allGranted ->
            if (allGranted) {
                // 保存bitmap至本地
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // 保存到共享相册
                    saveBitmapToMediaStore(activity, bmp)
                } else {
                    saveBitmapToFile(activity, bmp)
                }
            } else {
                BasePermissionRefusedDialog.show(activity, R.string.request_album_refuse_hint, R.mipmap.ic_file_permission)
            }
        }
        // Called right after the request is issued rather than from inside its callback.
        PermissionHelper.showPermissionTips(activity, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    private fun saveBitmapToFile(activity: Activity, bitmap: Bitmap) {
        val file = File(photoDirectory)
        if (!file.exists()) {
            file.mkdirs() // 目录不存在的情况下，创建目录
        }
        // Epoch milliseconds keep names distinct for saves made at least a millisecond apart.
        val fileName = "bitmap_" + System.currentTimeMillis() + ".png"
        val targetFile = File(file, fileName)
        try {
            val fos = FileOutputStream(targetFile)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos) //把位图输出到指定的文件中
            fos.flush()
            fos.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        //通知媒体扫描该文件
        activity.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(targetFile)))
    }

    private fun saveBitmapToMediaStore(context: Context, bitmap: Bitmap) {
        val currentTime = System.currentTimeMillis()
        // The timestamp has one-second resolution, so two saves within the same second get the
        // same display name.
        val fileName = String.format("bitmap_%s.png", SimpleDateFormat("yyyyMMdd-HHmmss").format(Date(currentTime)))
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "huantang")
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
        // MediaStore date columns hold seconds, so milliseconds are divided by 1000.
        values.put(MediaStore.MediaColumns.DATE_ADDED, currentTime / 1000)
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, currentTime / 1000)
        // The row starts pending with an expiry one day ahead, which keeps a half-written image
        // hidden from other apps; both columns are cleared only after compress succeeds.
        values.put(MediaStore.MediaColumns.DATE_EXPIRES, (currentTime + DateUtils.DAY_IN_MILLIS) / 1000)
        values.put(MediaStore.MediaColumns.IS_PENDING, 1)
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        try {
            uri?.let {
                resolver.openOutputStream(it).use { outputStream ->
                    if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream!!)) {
                        // Turning a false compress result into an exception sends it to the catch
                        // below, like a stream failure.
                        throw IOException("Failed to compress")
                    }
                }
                // values is cleared before reuse so that the update touches only IS_PENDING and
                // DATE_EXPIRES.
                values.clear()
                values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                values.putNull(MediaStore.MediaColumns.DATE_EXPIRES)
                resolver.update(it, values, null, null)
            }
        } catch (e: Exception) {
            // The two-argument delete taking a Bundle exists only from API level R, so on Q a
            // failed pending row is left in place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                resolver.delete(uri!!, null)
            }
        }
    }

    // 取三分之一缩放尺寸
    fun scaleBitmapByThird(context: Context, oldBitmap: Bitmap): Bitmap {
        // A third of each side is treated as the input to dpToPx, and the scale factor is the
        // result divided by the original size. For example, a width of 900 with dpToPx(300f)
        // returning 600 gives a horizontal scale of about 0.667.
        val frameWidth = oldBitmap.width
        val frameHeight = oldBitmap.height
        val scaleWidth = frameWidth / 3f
        val scaleHeight = frameHeight / 3f
        val newWidth = dpToPx(context, scaleWidth)
        val newHeight = dpToPx(context, scaleHeight)
        val scaleW = newWidth.toFloat() / frameWidth
        val scaleH = newHeight.toFloat() / frameHeight
        val matrix = Matrix()
        matrix.postScale(scaleW, scaleH)
        return Bitmap.createBitmap(oldBitmap, 0, 0, frameWidth, frameHeight, matrix, true)
    }

    // 最小150像素
    fun scaleBitmapMin150(context: Context, oldBitmap: Bitmap): Bitmap {
        val frameWidth = oldBitmap.width
        val frameHeight = oldBitmap.height
        val scaleWidth = frameWidth / 3f
        val scaleHeight = frameHeight / 3f
        var newWidth = dpToPx(context, scaleWidth)
        var newHeight = dpToPx(context, scaleHeight)
        // Each side is clamped to at least 150 on its own, so the aspect ratio can change; results
        // of 60 and 600 become 150 and 600.
        newWidth = if (newWidth < 150) 150 else newWidth
        newHeight = if (newHeight < 150) 150 else newHeight
        val scaleW = newWidth.toFloat() / frameWidth
        val scaleH = newHeight.toFloat() / frameHeight
        val matrix = Matrix()
        matrix.postScale(scaleW, scaleH)
        return Bitmap.createBitmap(oldBitmap, 0, 0, frameWidth, frameHeight, matrix, true)
    }

    // 取三分之一缩放尺寸
    fun scaleBitmapToScreen(oldBitmap: Bitmap): Bitmap {
        // Uses the application context, so callers need no context of their own.
        val context: Context = BaseApplication.getInstance()
        val frameWidth = oldBitmap.width
        val frameHeight = oldBitmap.height
        val scaleWidth = frameWidth / 3f
        val scaleHeight = frameHeight / 3f
        val newWidth = dpToPx(context, scaleWidth)
        val newHeight = dpToPx(context, scaleHeight)
        // Returns the same instance when both sides are unchanged, so a caller must not recycle
        // the input on the assumption that it received a copy.
        if (frameWidth == newWidth && frameHeight == newHeight) {
            return oldBitmap
        }
        val scaleW = newWidth.toFloat() / frameWidth
        val scaleH = newHeight.toFloat() / frameHeight
        val matrix = Matrix()
        matrix.postScale(scaleW, scaleH)
        return Bitmap.createBitmap(oldBitmap, 0, 0, frameWidth, frameHeight, matrix, true)
    }
}
