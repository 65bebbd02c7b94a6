/*
 * A base for a full-screen image viewer popup that reads the host activity's status bar appearance
 * when built, changes it while the viewer is shown and puts it back afterward. Callers set it up
 * through initPicList, which gives the image list, starting view and loader to the superclass. For
 * lists of more than one image, each page change updates the counter and finds the new source view
 * through resolvePosition and getViewByPosition. Choosing an http image from the handler passed to
 * Z opens a save dialog, and downloadPic2Phone streams the picture into a new MediaStore image
 * entry.
 */
package com.garrovia.chat.common.dialog

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.graphics.Color
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.lxj.xpopup.util.d_2
import com.garrovia.chat.common.R
import com.garrovia.chat.common.extension.requestPermissions
import com.garrovia.chat.common.manager.DialogManager
import com.garrovia.chat.common.net.entity.Pic
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.FileUtil
import com.garrovia.chat.common.util.PermissionHelper
import com.garrovia.chat.common.util.im.AudioPathManager
import dialogbuilder.CommonDialogBuilder
import com.lxj.xpopup.interfaces.XPopupImageLoader as ImageLoader
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.ApiClient
import okhttp3.Request
import okio.sink
import permissions.PermissionRequest

abstract class BaseImagePopup(context: Context) : ImageViewerPopupView(context) {

  /**
   * Read once in init from the activity's insets controller; it stays null when the context has no
   * activity, and then E restores nothing.
   */
  private var lightStatusBar: Boolean? = null
  /**
   * Subclasses supply the page counter view; when it is null, counter updates are skipped.
   */
  abstract val pagerView: TextView?

  var onDismissCallback: (() -> Unit)? = null

  init {
    // dialog is only built when it is still null, so a value that is already set is kept.
    if (dialog == null) {
      dialog = CommonDialogBuilder(context)
        .setContent(this)
      val window = dialog.window
      // 弹窗使用应用面板窗口类型
      window?.let { window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL) }
    }

    val act = XPopupUtils.context2Activity(this)
    act?.let {
      lightStatusBar = WindowCompat.getInsetsController(
        act.window,
        act.window.decorView
      )?.isAppearanceLightStatusBars
    }
  }

  /**
   * Sets light status bars off on the activity's insets controller before super.D(); E later applies the value
   * saved in lightStatusBar.
   */
  override fun D() {
    val ctx = XPopupUtils.context2Activity(this)
    ctx?.let {
      WindowCompat.getInsetsController(ctx.window, ctx.window.decorView)?.apply {
        isAppearanceLightStatusBars = false
      }
    }
    super.D()

    bgColor = Color.BLACK
    Z { _, newPosition ->
      var url = C[newPosition].let {
        when (it) {
          is String -> it
          is Pic -> it.url
          else -> ""
        }
      }
      // Also matches https addresses, while a local path such as "/sdcard/a.jpg" opens no dialog.
      if (url.startsWith("http")) {
        showSaveDialog(url)
      }
    }
  }

  /**
   * Always reports true after calling o().
   */
  override fun C(): Boolean {
    o()
    return true
  }

  override fun E() {
    super.E()

    lightStatusBar?.let { light ->
      val act = XPopupUtils.context2Activity(this)
      act?.let { ViewCompat.getWindowInsetsController(it.window.decorView)?.isAppearanceLightStatusBars = light }
    }
  }

  /**
   * Turns an adapter position into a child index by subtracting the first visible position, so
   * with the first visible at 3, position 5 gives child 2. Positions above the first visible give
   * null. The layout manager must be a LinearLayoutManager.
   */
  fun getViewByPosition(position: Int, recyclerView: RecyclerView): View? {
    val firstItem = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
    if (position < firstItem) {
      return null
    }
    return recyclerView.getChildAt(position - firstItem)
  }

  /**
   * 由适配器把图片换算为它在列表中的实际位置，换算不到时使用原位置
   */
  fun resolvePosition(position: Int, recyclerView: RecyclerView, imageList: List<Any>): Int {
    var res = position
    // Adapters that do not implement UrlTypeResolver, or that return a negative value from
    // resolveType, keep the original position; a result of 4 for image 1 makes the lookup use row
    // 4.
    if (recyclerView.adapter is UrlTypeResolver) {
      val adapter = recyclerView.adapter as UrlTypeResolver
      val resolver = adapter.resolveType(imageList[position])
      if (resolver >= 0) {
        res = resolver
      }
    }
    return res
  }

  fun initPicList(
    imageView: ImageView,
    recyclerView: RecyclerView?,
    imageViewId: Int?,
    imagePosition: Int,
    picList: List<Any>,
    imageLoader: ImageLoader = d_2()
  ) {
    this.e0(imageView, imagePosition)
    this.Y(picList)

    // With a single image no page listener is set, so the source view set by e0 is never changed
    // and the counter is never written.
    if (picList.size > 1) {
      this.f0 { popupView, position1 ->
        updatePagerText()
        setSrcView(popupView, position1, recyclerView, imageViewId, picList)
      }
    }

    this.T(false)
    this.V(false)
    this.g0(imageLoader)
  }

  /** Stops a playing video; a subclass whose image loader plays video stops its player here. */
  open fun stopVideo() {}

  open fun updatePagerText() {
    // Shows a 1-based "current/total", so real position 2 of 5 reads "3/5".
    if (C.size > 1) {
      pagerView?.text = "${getRealPosition() + 1}/${C.size}"
    }
  }

  /**
   * 根据当前页重新设置大图浏览对应的源图片视图，没有列表时置为空
   */
  open fun setSrcView(
    popupView: ImageViewerPopupView,
    position: Int,
    rvPhoto: RecyclerView? = null,
    @IdRes imageViewId: Int? = null,
    imageList: List<Any>
  ) {
    // runCatching discards any failure, such as an index out of range, a row that is not an
    // ImageView, or a null row cast in the branch without an id, and the earlier source view stays
    // set.
    runCatching {
      rvPhoto?.run {
        val realPosition = resolvePosition(position, rvPhoto, imageList)
        if (imageViewId == null) {
          // Without an id, the row view itself must be the ImageView.
          popupView.j0(getViewByPosition(realPosition, rvPhoto) as ImageView)
        } else {
          // With an id, the image is looked up inside the row, and a row that is not shown gives
          // null.
          popupView.j0(getViewByPosition(realPosition, rvPhoto)?.findViewById(imageViewId))
        }
      } ?: run {
        // Without a list there is no source view to animate back to.
        popupView.j0(null)
      }
    }
  }


  fun showSaveDialog(url: String) {
    DialogManager.showListDialog(
      context,
      listOf(
        context.getString(R.string.save_to_phone)
      )
    ) { position ->
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // From Android Q onward, writing into the app's own MediaStore entries needs no storage
        // permission, so the download starts at once.
        downloadPic2Phone(url)
      } else {
        // Below Q, the permissions are only requested when the context is a FragmentActivity;
        // otherwise the selection does nothing.
        if (context is FragmentActivity) {
          PermissionRequest.with(context as FragmentActivity).permission(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
          ).requestPermissions { _, allGranted ->
            if (allGranted) {
              downloadPic2Phone(url)
            } else {
              BasePermissionRefusedDialog.show(context, R.string.request_album_refuse_hint, R.mipmap.ic_file_permission)
            }
          }
          // The tips are shown alongside the request, not after its result.
          PermissionHelper.showPermissionTips(context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
      }
    }
  }

  /**
   * 下载图片到手机并在系统相册中显示
   */
  fun downloadPic2Phone(path: String) {
    // Runs on the IO dispatcher, so the blocking execute call does not hold up the main thread.
    lifecycleScope.launch(Dispatchers.IO) {
      try {
        val fileDir = File(AudioPathManager.getPicDir())
        if (File(fileDir.absolutePath).exists().not()) {
          FileUtil.createDir(fileDir.absolutePath)
        }
        // The millisecond timestamp keeps names apart between saves.
        val name = "tata_${System.currentTimeMillis()}.jpg"
        val dest = fileDir.absolutePath
        val fileName = dest + File.separator + name
        val request = Request.Builder().url(path).build()
        val response = ApiClient.getInstance().createHttpClient().newCall(request).execute()
        if (!response.isSuccessful) {
          response.close()
          AppToast.show(context.getString(R.string.picture_save_fail))
          return@launch
        }
        // When body is null, nothing is saved and no toast is shown.
        response.body?.use { body ->
          val file =
            File(fileName)
          val contentValues = ContentValues()
          contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
          contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
          // The media store refuses a file path (_data) from Q on; there RELATIVE_PATH places it.
          if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) contentValues.put(MediaStore.Images.Media.DATA, fileName)
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/tata")
            // On Q and later the entry stays pending, hidden from other apps, until the bytes are
            // written.
            contentValues.put(MediaStore.Images.Media.IS_PENDING, 1)
          }
          val resolver = context.contentResolver
          val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

          if (uri != null) {
            val outputStream = resolver.openOutputStream(uri)
            if (outputStream != null) {
              outputStream.use {
                val source = body.source()
                source.readAll(it.sink())
              }
            }

            // The values are cleared so the update only sets IS_PENDING back to 0; below Q the
            // update writes the first values again.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
              contentValues.clear()
              contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
            }
            resolver.update(uri, contentValues, null, null)
            AppToast.show(context.getString(R.string.picture_save_to))
            // Asks the media scanner to index the saved path so the image shows in gallery apps.
            MediaScannerConnection.scanFile(
              context, arrayOf(file.path), arrayOf("image/jpeg"), null
            )
          } else {
            AppToast.show(context.getString(R.string.picture_save_fail))
          }
        }
      } catch (e: Exception) {
        e.printStackTrace()
        AppToast.show(context.getString(R.string.picture_save_fail))
      }
    }
  }
}
