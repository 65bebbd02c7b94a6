/*
 * Wraps Glide loads into image views, custom targets and view backgrounds. Each loader first asks
 * getRequestManager for a manager bound to the given view, fragment, activity or context. That
 * call returns null for a missing or finishing host, and the ?. call chains then skip the load.
 * Options come from buildRequestOptions, which turns a GlideOptions into RequestOptions on an
 * RGB_565 base. Every loader catches its own exceptions; some print them and some ignore them.
 * Nine-patch backgrounds check a UserManager memory cache first. On a miss they download the file,
 * and NinePatchTarget turns it into a drawable, caches it and announces it.
 */
package app.image.glide

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.request.transition.Transition
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.util.DisplayUtil
import com.garrovia.chat.common.util.NinePatchBuilder
import java.io.File
import java.io.FileInputStream

/**
 * [Glide] 图片加载工具类
 */
object GlideUtils {

  const val TAG = "GlideUtils"

  // ==========================================
  // 基础内部工具
  // ==========================================
  fun buildRequestOptions(options: GlideOptions?): RequestOptions {
    // Every built option set starts with the PREFER_RGB_565 decode format.
    val requestOptions = RequestOptions()
      .format(DecodeFormat.PREFER_RGB_565)
      
    // A null GlideOptions returns only the RGB_565 base, with no placeholder, error, transform
    // or size settings.
    if (options == null) return requestOptions

    options.placeholderDrawable?.let { requestOptions.placeholder(it) }
    // The value -1 marks an unset resource id, so only real ids reach the options; the drawables
    // are applied whenever they are non-null.
    if (options.placeholderRes != -1) requestOptions.placeholder(options.placeholderRes)
    if (options.errorRes != -1) requestOptions.error(options.errorRes)
    options.errorDrawable?.let { requestOptions.error(it) }
    options.transformation?.let { requestOptions.transform(it) }
    // The override applies only when both dimensions are set. For example, width 200 with height
    // -1 leaves the size untouched.
    if (options.overrideWidth != -1 && options.overrideHeight != -1) {
      requestOptions.override(options.overrideWidth, options.overrideHeight)
    }
    return requestOptions
  }

  fun clear(view: ImageView?) {
    Glide.with(view!!).clear(view)
  }

  fun createCrossFadeOptions(): DrawableCrossFadeFactory {
    return DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
  }

  // ==========================================
  // 生命周期检查
  // ==========================================
  fun isContextDestroyed(context: Context?): Boolean {
    // A null context counts as destroyed. Any non-Activity context, such as an application
    // context, is never treated as destroyed.
    if (context == null) return true
    if (context is Activity) return context.isFinishing || context.isDestroyed
    return false
  }

  fun getRequestManager(source: Any?): RequestManager? {
    try {
      // Branch order matters: Activity is tested before the general Context branch because an
      // Activity is also a Context. Any other type, including null, yields null.
      return when (source) {
        is View -> {
          val context = source.context
          // A view is refused only when its own context is a finishing or destroyed Activity; a
          // view whose context is some other wrapper goes straight to Glide.with.
          if (context is Activity && isContextDestroyed(context)) return null
          Glide.with(source)
        }
        is Fragment -> {
          // A fragment that is not attached to an activity returns null before its activity is
          // checked for finishing.
          if (source.activity == null) return null
          if (isContextDestroyed(source.activity)) return null
          Glide.with(source)
        }
        is Activity -> {
          if (isContextDestroyed(source)) return null
          Glide.with(source)
        }
        is Context -> Glide.with(source)
        else -> null
      }
    } catch (e: Exception) {
      // Any exception from Glide.with is printed and turned into null, so callers see the same
      // result as for a destroyed host.
      e.printStackTrace()
      return null
    }
  }

  // ==========================================
  // 默认加载
  // ==========================================
  fun loadInto(view: ImageView?, model: Any?) {
    // Uses default GlideOptions. A missing manager or any failure leaves the view untouched and is
    // ignored silently.
    try {
      getRequestManager(view)?.asBitmap()?.load(model)?.apply(buildRequestOptions(GlideOptions.create()))?.into(view!!)
    } catch (e: Exception) { /* 忽略异常 */ }
  }

  fun loadIntoWithOptions(view: ImageView?, model: Any?, options: GlideOptions?) {
    try {
      getRequestManager(view)?.asBitmap()?.load(model)?.apply(buildRequestOptions(options))?.into(view!!)
    } catch (e: Exception) { /* 忽略异常 */ }
  }

  // ==========================================
  // Bitmap 系侧边载入
  // ==========================================
  fun loadBitmapSized(source: Any?, model: Any?, size: Int, target: Target<Bitmap>) {
    // The size value goes through GlideOptions.placeholder, and the decoded bitmap is delivered to
    // the target instead of a view.
    try {
      getRequestManager(source)?.let { rm -> rm.asBitmap()?.let { bp -> bp.load(model)?.apply(buildRequestOptions(GlideOptions.create().placeholder(size)))?.into(target) } }
    } catch (e: Exception) { e.printStackTrace() }
  }

  fun loadBitmapWithOptions(source: Any?, model: Any?, options: GlideOptions?, target: Target<Bitmap>) {
    try {
      getRequestManager(source)?.let { rm -> rm.asBitmap()?.let { bp -> bp.load(model)?.apply(buildRequestOptions(options))?.into(target) } }
    } catch (e: Exception) { e.printStackTrace() }
  }

  /**
   * Applies no options at all, so unlike the other bitmap loaders it does not request the RGB_565
   * format.
   */
  fun loadBitmapTarget(source: Any?, model: Any?, target: Target<Bitmap>) {
    try {
      getRequestManager(source)?.asBitmap()?.load(model)?.into(target)
    } catch (e: Exception) { e.printStackTrace() }
  }

  // ==========================================
  // Drawable 加载
  // ==========================================
  fun loadDrawableInto(view: ImageView?, model: Any?) {
    // Loads as a drawable, with the CircleCrop transform added through GlideOptions before the options
    // are built.
    try {
      getRequestManager(view)?.let { rm -> rm.load(model)?.let { dp -> dp.apply(buildRequestOptions(GlideOptions.create().transform(CircleCrop())))?.into(view!!) } }
    } catch (e: Exception) { e.printStackTrace() }
  }

  fun loadDrawableSized(source: Any?, model: Any?, size: Int, target: Target<Drawable>) {
    try {
      getRequestManager(source)?.let { rm -> rm.load(model)?.let { dp -> dp.apply(buildRequestOptions(GlideOptions.create().placeholder(size)))?.into(target) } }
    } catch (e: Exception) { e.printStackTrace() }
  }

  fun loadDrawableWithOptions(source: Any?, model: Any?, options: GlideOptions?, target: Target<Drawable>) {
    try {
      getRequestManager(source)?.let { rm -> rm.load(model)?.let { dp -> dp.apply(buildRequestOptions(options))?.into(target) } }
    } catch (e: Exception) { e.printStackTrace() }
  }

  /**
   * Like loadBitmapTarget, this skips buildRequestOptions entirely and loads with the manager's
   * defaults.
   */
  fun loadDrawableTarget(source: Any?, model: Any?, target: Target<Drawable>) {
    try {
      getRequestManager(source)?.load(model)?.into(target)
    } catch (e: Exception) { e.printStackTrace() }
  }

  /**
   * Also bypasses buildRequestOptions, so neither a transform nor the RGB_565 preference is
   * applied.
   */
  fun loadDrawableNoTransform(view: ImageView?, model: Any?) {
    try {
      getRequestManager(view)?.load(model)?.into(view!!)
    } catch (e: Exception) { e.printStackTrace() }
  }

  fun loadDrawableSizedInto(view: ImageView?, model: Any?, size: Int) {
    try {
      getRequestManager(view)?.let { rm -> rm.load(model)?.let { dp -> dp.apply(buildRequestOptions(GlideOptions.create().placeholder(size)))?.into(view!!) } }
    } catch (e: Exception) { e.printStackTrace() }
  }

  fun loadDrawableWithTransform(view: ImageView?, model: Any?, transform: ((RequestOptions) -> RequestOptions)? = null) {
    try {
      val rm = getRequestManager(view)
      var options = buildRequestOptions(null)
      // The lambda receives the RGB_565 base, and its return value replaces it, so it may extend
      // or discard the base settings. A null lambda keeps the base.
      transform?.let { options = it(options) }
      rm?.load(model)?.apply(options)?.into(view!!)
    } catch (e: Exception) { e.printStackTrace() }
  }

  // ==========================================
  // 点九图 (Nine Patch)
  // ==========================================
  fun loadNinePatch(view: View, url: String, backgroundRes: Int) {
    try {
      val userManager = UserManager.instanceLazy
      // 1. 先查内存缓存
      (userManager.getNinePatchCache().get(url) as NinePatchDrawable?)?.let {
        // A cache hit gives the view a new drawable from the cached one's constant state, so views
        // share the image data without sharing one drawable instance. It then returns without
        // downloading.
        view.background = it.constantState?.newDrawable()
        return
      }
      
      // 2. 未命中则下载文件
      getRequestManager(view)?.downloadOnly()?.load(url)?.into(NinePatchTarget(url, view, backgroundRes))
    } catch (e: Exception) {
      e.printStackTrace()
      // Any failure, including a cache entry that is not a NinePatchDrawable, falls back to the
      // given background resource.
      view.setBackgroundResource(backgroundRes)
    }
  }
  
  // ==========================================
  // 复杂的缩放/截取(高阶)
  // ==========================================
  fun loadRoundedImage(imageView: ImageView, model: Any?, 
                       cornerRadius: Int, topLeft: Boolean, topRight: Boolean, bottomLeft: Boolean, bottomRight: Boolean) {
    try {
      val rm = getRequestManager(imageView)
      // The four corner flags are passed to setCorners. The transform is built before the request,
      // even when the manager is null.
      val roundedTransform = RoundedTransform(imageView.context, cornerRadius).apply { setCorners(topLeft, topRight, bottomLeft, bottomRight) }
      rm?.asBitmap()?.load(model)?.apply(buildRequestOptions(GlideOptions.create().transform(roundedTransform)))?.into(imageView)
    } catch (e: Exception) { /* 忽略异常 */ }
  }

  fun loadCircleCrop(view: ImageView?, model: Any?, size: Int) {
    try {
       getRequestManager(view)?.asBitmap()?.load(model)?.apply(buildRequestOptions(GlideOptions.create().transform(RoundedCorners(size))))?.into(view!!)
    } catch (e: Exception) { /* 忽略异常 */ }
  }

  fun loadCenterCropDrawable(view: ImageView?, model: Any?, size: Int, radius: Int, requestListener: RequestListener<Drawable>? = null) {
    try {
      getRequestManager(view)?.let { rm -> 
        val options = buildRequestOptions(GlideOptions.create().transform(RoundedCorners(size)).placeholder(radius)).error(radius)
        rm.load(model)?.apply(options)?.listener(requestListener)?.into(view!!)
      }
    } catch (e: Exception) { e.printStackTrace() }
  }

  /**
   * The listener is attached to the drawable request before the request goes into the view; a null
   * listener is passed through as it is.
   */
  fun loadWithRequestListener(view: ImageView?, model: Any?, size: Int, requestListener: RequestListener<Drawable>?) {
    try {
      getRequestManager(view)?.let { rm ->
        rm.load(model)?.apply(buildRequestOptions(GlideOptions.create().transform(RoundedCorners(size))))?.listener(requestListener)?.into(view!!)
      }
    } catch (e: Exception) { /* 忽略异常 */ }
  }

  fun loadWithTransformAndRadius(view: ImageView?, model: Any?, radius: Int, transform: ((RequestOptions) -> RequestOptions)? = null) {
    try {
      val rm = getRequestManager(view)
      // Two transforms are combined into one and passed through GlideOptions. The optional lambda
      // then gets the built options and may replace them, as in loadDrawableWithTransform.
      var options = buildRequestOptions(GlideOptions.create().transform(MultiTransformation(CenterCrop(), RoundedCorners(radius))))
      transform?.let { options = it(options) }
      rm?.load(model)?.apply(options)?.into(view!!)
    } catch (e: Exception) { e.printStackTrace() }
  }

  /**
   * 读取下载的图片文件，按 url 中的 edge 参数生成点九图背景并缓存
   */
  private class NinePatchTarget (
    private val url: String,
    private val view: View,
    private val backgroundRes: Int
  ) : CustomTarget<File>() {

    /**
     * Runs when the download succeeds, receiving the downloaded file. Decoding, building, caching
     * and posting the event all happen here, and any exception resets the view to the default
     * background.
     */
    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
      var fis: FileInputStream? = null
      try {
        fis = FileInputStream(resource)
        val originBitmap = BitmapFactory.decodeStream(fis)
        
        // The edge parameter must be non-blank and contain a comma. For example, ?edge=10,20
        // builds a nine-patch, while ?edge=10 or a missing parameter falls back to backgroundRes.
        val edgeQuery = Uri.parse(url).getQueryParameter("edge")
        // edge 参数非空且包含逗号时才生成点九图
        if (!edgeQuery.isNullOrBlank() && edgeQuery.contains(",")) {
          // Content padding is 24dp on the left and right and 15dp on the top and bottom,
          // following the Rect(left, top, right, bottom) order below.
          val paddingDp24 = DisplayUtil.dpToPx(24f)
          val paddingDp15 = DisplayUtil.dpToPx(15f)
          
          val builder = NinePatchBuilder(view.context, originBitmap, edgeQuery)
          // The chunk comes from the builder and is paired with the builder's own bitmap rather
          // than the decoded original.
          val chunk = builder.buildChunk()
          
          val ninePatch = NinePatchDrawable(
            view.resources,
            builder.buildBitmap(),
            chunk,
            Rect(paddingDp24, paddingDp15, paddingDp24, paddingDp15),
            null
          )
          // This view gets the cached instance itself; later cache hits in loadNinePatch receive
          // new drawables made from its constant state.
          view.background = ninePatch
          
          // 写入内存缓存
          UserManager.instanceLazy.getNinePatchCache().put(url, ninePatch)
          
          // After caching, true is posted on the CHAT_NINE_PATCH_LOAD channel so observers learn
          // that a nine-patch has been built.
          val eb = LiveEventBus.get<Any>("CHAT_NINE_PATCH_LOAD")
          eb.post(true)
        } else {
          // 没有 edge 参数时使用默认背景
          view.setBackgroundResource(backgroundRes)
        }
      } catch (e: Exception) {
        e.printStackTrace()
        view.setBackgroundResource(backgroundRes)
      } finally {
        // The stream is closed on every path, including when decoding or building throws.
        fis?.close()
      }
    }
    /**
     * Clearing the load leaves the current background in place.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}

    override fun onLoadFailed(errorDrawable: Drawable?) {
      super.onLoadFailed(errorDrawable)
      // A failed download falls back to the default background resource after the base handling
      // runs.
      view.setBackgroundResource(backgroundRes)
    }
  }
}
