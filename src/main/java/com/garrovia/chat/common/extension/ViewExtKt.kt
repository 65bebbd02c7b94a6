/*
 * Extension helpers for Android views: image loading with shared transformations, view outlines,
 * TextView span styling (bold, colored, sized, clickable and gradient keywords), RecyclerView
 * dividers, tag lists, and binding a MagicIndicator tab strip to a ViewPager2. The tab-binding
 * functions share one flow: install a FragmentStateAdapter that builds pages lazily from
 * factories, build a navigator whose adapter makes one title view per entry in titleList, attach
 * it with setNavigator, and only then forward ViewPager2 events through bindPageChangeListener.
 * The span helpers each build a fresh spannable from the given string and replace the whole text,
 * so earlier spans on the TextView are dropped. Page factories and titles are indexed by the same
 * position, so the two lists are expected to line up.
 */
package com.garrovia.chat.common.extension

import android.animation.Animator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.ImageViewTarget
import com.faceunity.nama.ui.FaceUnityEffectsView
import com.garrovia.chat.common.R
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.common.util.TextViewUtil
import com.garrovia.chat.common.view.ColorFilterBlurTransformation
import com.garrovia.chat.common.view.GradientLineIndicator
import com.garrovia.chat.common.view.NoOpPageChangeListener
import com.garrovia.chat.common.view.SimpleDividerDecoration
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import databinding.LayoutTabTitleBinding
import image.GlideOptions
import app.image.glide.GlideUtils
import n0.d_2
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 * Built once when the file's top-level properties are first touched and shared by every caller;
 * the three transformations are applied in the listed order, with the radius converted from 12 dp
 * to pixels at that moment.
 */
@get:JvmName("roundCornerTransformValue")
internal val roundCornerTransform = MultiTransformation<Bitmap>(
    ColorFilterBlurTransformation(),
    CenterCrop(),
    RoundedCorners(12.dpToPx()) // 圆角半径
)

/**
 * 获取图片圆角高斯模糊
 */
fun getRoundCornerTransform(): MultiTransformation<Bitmap> {
    // Returns the same shared instance on every call rather than a new chain.
    return roundCornerTransform
}

/**
 * 为View设置扁平圆角效果
 * @param radius 圆角半径（像素）
 */
fun View.setRoundCornerOutline(radius: Int) {
    // The rect is rebuilt from the view's current size each time the outline is requested, so
    // later resizes keep the corners correct; a null view yields an empty 0x0 rect.
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            val rect = Rect(0, 0, view?.width ?: 0, view?.height ?: 0)
            outline?.setRoundRect(rect, radius.toFloat())
        }
    }
    // Without this flag the outline would only shape the shadow; with it, the view's drawing is
    // clipped to the rounded rect.
    clipToOutline = true
}

/**
 * The default size is converted from 14 dp to pixels on each call; formatting is delegated to
 * TextViewUtil, and the text is assigned only when its callback hands back the result.
 */
fun TextView.setFormattedText(content:String, @ColorRes color: Int = R.color.color_FF5252, size: Int = 14.dpToPx()) {

    TextViewUtil.changeSignTipColor(
        context, content, color, size,
    ) { this@setFormattedText.text = it }
}

/**
 * 0 or null hides the view, and any other value shows it; only 1 gives the first label, every
 * other value gives the second.
 */
fun TextView.setHeartBeatStatus(heartBeatStatus: Int?) {

    visibility = if (heartBeatStatus == 0 || heartBeatStatus == null) View.GONE else View.VISIBLE
    // This assignment is overwritten below, so the final selected state comes from the later line.
    isSelected = heartBeatStatus == 1

    text = if (heartBeatStatus == 1) {
        "心动对象"
    } else {
        "对你心动"
    }
    // 1是心动对象
    isSelected = heartBeatStatus == null || heartBeatStatus != 1
}

/**
 * Size is in dp and the color is a resource id; every call adds another decoration, so calling it
 * twice stacks two dividers.
 */
fun RecyclerView.addHorizontalDivider(
    size: Int,
    color: Int = android.R.color.transparent,
    position: Int = 1
) {
    // Orientation argument 0 here and 1 in the vertical variant are the only differences between
    // the two helpers.
    addItemDecoration(
        SimpleDividerDecoration(
            context,
            0,
            size.dpToPx(),
            d_2.f(context, color)
        )
    )
}

/**
 * Same as the horizontal helper but passes 1 as the orientation argument.
 */
fun RecyclerView.addVerticalDivider(
    size: Int,
    color: Int = android.R.color.transparent
) {
    addItemDecoration(
        SimpleDividerDecoration(
            context,
            1,
            size.dpToPx(),
            d_2.f(context, color)
        )
    )
}

/**
 * Replaces only the left compound drawable and keeps the current top, right and bottom ones;
 * passing 0 removes the left drawable.
 */
fun TextView.setLeftDrawable(drawableResId: Int = 0) {

    // getCompoundDrawables returns left, top, right, bottom, so indices 1 to 3 are the drawables
    // to preserve.
    val compoundDrawables: Array<out Drawable?> = compoundDrawables
    if (drawableResId != 0) {
        setCompoundDrawablesWithIntrinsicBounds(
            d_2.i(context, drawableResId),
            compoundDrawables[1],
            compoundDrawables[2],
            compoundDrawables[3]
        )
    } else{
        setCompoundDrawablesWithIntrinsicBounds(
            null,
            compoundDrawables[1],
            compoundDrawables[2],
            compoundDrawables[3]
        )
    }
}

/**
 * Reaches private fields by reflection and triples the inner RecyclerView's touch slop, so a drag
 * must travel three times as far before paging starts; for example a slop of 8 px becomes 24 px.
 */
fun ViewPager2.reduceSwipeSensitivity() {
    // If the field names are absent at runtime the exception is printed and the pager keeps its
    // normal sensitivity.
    try {
        val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView").apply {
            isAccessible = true
        }
        val recyclerView = recyclerViewField.get(this)

        val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop").apply {
            isAccessible = true
        }
        val touchSlop = touchSlopField.get(recyclerView) as Int

        // The value is multiplied, not set, so calling this twice gives nine times the original
        // slop.
        touchSlopField.set(recyclerView, touchSlop * 3)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Text size is in sp; padding, item height and end margin are in dp and converted per item.
 */
fun TagFlowLayout.setTagAdapter(
    list: List<String>,
    textColorId: Int = R.color.color_4E4E50,
    textSize: Int = 10,
    hPadding: Int = 4,
    vPadding: Int = 2,
    bgDrawableId: Int = R.drawable.shape_f4f5f8_4,
    itemHeightDp: Int = 20,
    marginEndDp: Int = 4
) {
    // An empty list leaves whatever adapter was already installed untouched.
    if (list.isNotEmpty()) {
        this.adapter = object : TagAdapter<String>(list) {
            override fun getView(
                parent: FlowLayout?,
                position: Int,
                t: String?
            ): View {
                // A new TextView is built for every tag each time the adapter is asked, and none
                // are reused.
                return TextView(context).apply {
                    text = t
                    setTextColor(d_2.f(context, textColorId))
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
                    setPadding(hPadding.dpToPx(), vPadding.dpToPx(), hPadding.dpToPx(), vPadding.dpToPx())
                    setBackgroundResource(bgDrawableId)
                    // Margin layout params are needed so the end margin can space tags apart; the
                    // height is fixed while the width wraps the text.
                    layoutParams = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        itemHeightDp.dpToPx()
                    ).apply {
                        marginEnd = marginEndDp.dpToPx()
                    }
                }
            }
        }
    }
}

/**
 * Three paths: a positive bg goes through GlideUtils with radius handling, a callback goes through
 * a direct Glide request, and otherwise GlideUtils loads with the optional transform.
 */
fun ImageView.loadImage(url: String?, bg: Int = 0, callBack: (() -> Unit)? = null, placeTransform: ((RequestOptions) -> RequestOptions)? = null) {

    if (bg > 0) {
        GlideUtils.loadWithTransformAndRadius(this, url,bg, placeTransform)
    } else {
        if (callBack != null) {
            // The custom target sets the loaded drawable itself, then posts the callback to the
            // view's queue so it runs after the current work on the main thread.
            Glide.with(this).load(url).into(object : ImageViewTarget<Drawable>(this){
                override fun setResource(drawable: Drawable?) {
                    this@loadImage.setImageDrawable(drawable)
                    this@loadImage.post { callBack.invoke() }
                }
            })
        } else {
            GlideUtils.loadDrawableWithTransform(this,url, placeTransform)
        }
    }
}

fun ImageView.loadImageWithPlaceholder(url: String, bg: Int) {
    // Combines the default options with the shared blur-and-round-corner chain before loading.
    val requestOptions = GlideOptions.defaultOptions()
        .n(getRoundCornerTransform())
    GlideUtils.loadIntoWithOptions(this, url, requestOptions)
}

// 文字为空白时隐藏
fun TextView.setTextIfNotBlank(s: String?) {
    // Text is assigned even when blank, so a whitespace-only string is stored but hidden.
    visibility = if (s.isNullOrBlank()) View.GONE else View.VISIBLE
    text = s
}

/**
 * Unlike the blank check, whitespace counts as content: " " is shown, while null or "" hides the
 * view and keeps the old text.
 */
fun TextView.setTextIfNotEmpty(s: String?) {
    visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
    if (!s.isNullOrEmpty()) text = s
}

/**
 * Only the first occurrence of key is resized; size is in pixels because the span is created with
 * dip set to false.
 */
fun TextView.setKeywordSize(
    data: String,
    key: String,
    size: Int,
) {
    val spannableString = SpannableString(data)
    val startIndex = data.indexOf(key) // 寻找关键字的开始位置
    // A key that does not occur leaves the text unstyled but still replaces it.
    if (startIndex >= 0) {
        spannableString.setSpan(
            AbsoluteSizeSpan(size, false), // 设置字体大小
            startIndex,
            startIndex + key.length,
            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    text = spannableString
}

/**
 * Title views here use an inflated custom layout whose own indicatorView marks the selected tab
 * instead of a drawn line.
 */
fun MagicIndicator.bindTabIndicatorFragmentPager(
    fragment: Fragment,
    viewPager: ViewPager2,
    fragments: List<() -> Fragment>,
    titleList: List<String>,
    colorNormalText: Int = R.color.color_666666,
    colorSelectText: Int = R.color.color_333333,
    normalSize: Float = 16f,
    selectSize: Float = 24f,
    isAdjustMode: Boolean = false,
    callback: ((Int) -> Unit)? = null,
) {
    // Each page is created on demand by calling its factory, so a fragment is built only when the
    // pager needs that position.
    viewPager.adapter = object : FragmentStateAdapter(fragment) {
        override fun createFragment(position: Int): Fragment {
            return fragments[position]()
        }

        override fun getItemCount(): Int {
            return fragments.size
        }
    }


    // Scroll pivot 0.25 and adjust mode are set before the adapter, and the navigator is attached
    // after the adapter is in place.
    val commonNavigator = CommonNavigator(context)
    commonNavigator.scrollPivotX = 0.25f
    commonNavigator.isAdjustMode = isAdjustMode

    commonNavigator.adapter = object : CommonNavigatorAdapter() {

        // getCount reports the tab count from titleList, not from fragments.
        override fun getCount(): Int = titleList.size

        override fun getIndicator(context: Context): IPagerIndicator {
            val indicator = LinePagerIndicator(context)
            indicator.mode = 2
            // Line height is zero, so the built indicator draws nothing visible and selection is
            // shown by the layout's indicatorView.
            indicator.lineHeight = 0.dpToPx().toFloat()
            return indicator
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            // 自定义布局
            val colorTransitionPagerTitleView = CommonPagerTitleView(context)
            // A fresh binding is inflated for each title; the listener below captures it so the
            // style changes reach that tab's own views.
            val customLayout = LayoutTabTitleBinding.inflate(fragment.layoutInflater)

            colorTransitionPagerTitleView.contentView = customLayout.root
            colorTransitionPagerTitleView.onPagerTitleChangeListener =
                object : CommonPagerTitleView.OnPagerTitleChangeListener {
                    // onDeselected restores the unselected look: hidden indicator view, normal
                    // size in sp, regular typeface and normal color.
                    override fun onDeselected(index: Int, totalCount: Int) {
                        customLayout.indicatorView.visibility = View.INVISIBLE
                        customLayout.tvTitle.textSize = normalSize

                        customLayout.tvTitle.typeface = Typeface.DEFAULT
                        customLayout.tvTitle.setTextColorRes(colorNormalText)

                    }

                    override fun onLeave(index: Int, total: Int, leavePercent: Float, leftToRight: Boolean) {}
                    // onSelected applies the selected look: visible indicator view, larger size,
                    // bold typeface and selected color.
                    override fun onSelected(index: Int, totalCount: Int) {
                        customLayout.indicatorView.visibility = View.VISIBLE
                        customLayout.tvTitle.textSize = selectSize

                        customLayout.tvTitle.typeface = Typeface.DEFAULT_BOLD
                        customLayout.tvTitle.setTextColorRes(colorSelectText)
                    }

                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {}
                }

            customLayout.tvTitle.text = titleList[index]
            // Tapping a title moves the pager; the pager's page callback then updates the
            // indicator, which closes the loop.
            colorTransitionPagerTitleView.setOnClickListener {
                viewPager.currentItem = index
            }
            return colorTransitionPagerTitleView
        }
    }

    // The navigator must be set before the listener is bound, because the listener forwards pager
    // events to this indicator.
    this.setNavigator(commonNavigator)
    this.bindPageChangeListener(viewPager, callback)
}

/**
 * 辅助方法：为 TextView 设置指定颜色的文字。
 *
 * 此方法可用于将 `setTextColor(d_2.f(context, colorRes))` 替换为 `setTextColorRes(colorRes)`，
 * 使得设置文字颜色时代码更加简洁。
 *
 * @param colorRes 颜色资源的 ID。
 */
fun TextView.setTextColorRes(colorRes: Int) {
    setTextColor(d_2.f(context, colorRes))
}

/**
 * 辅助方法：为 TextView 设置顶部的 Drawable。
 *
 * 该方法通过传入的资源 ID 设置 TextView 的顶部 Drawable。
 * 通过使用 `setCompoundDrawablesWithIntrinsicBounds` 方法，来设置 Drawable 的位置。
 * 该 Drawable 将被设置为顶部，其余三个位置（左、右、下）使用 `null` 进行填充。
 *
 * @param drawableRes drawable 资源的 ID，该资源将被设置为 TextView 的顶部 Drawable。
 */
fun TextView.setTopDrawable(drawableRes: Int) {
    setCompoundDrawablesWithIntrinsicBounds(null, d_2.i(context, drawableRes), null, null)
}

/**
 * Looks up the switch inside the control_beauty container; if either id is missing, or the view is
 * not a SwitchCompat, this throws instead of returning null.
 */
fun FaceUnityEffectsView.getBeautySwitch(): SwitchCompat {
    val view = this.findViewById<View>(R.id.control_beauty)!!.findViewById<View>(R.id.switch_compat)
    return view as SwitchCompat
}

/**
 * 使用 Fragment 显示 tab 和 viewpager 的优化
 */
fun MagicIndicator.bindTabIndicatorFragment(
    fragment: Fragment,
    viewPager: ViewPager2,
    fragments: List<() -> Fragment>,
    titleList: List<String>,
    colorNormalText: Int = R.color.color_666666,
    colorSelectText: Int = R.color.color_333333,
    normalSize: Float = 16f,
    selectSize: Float = 24f,
    isAdjustMode: Boolean = false,
    indicator: () -> IPagerIndicator =  {
        NoOpPageChangeListener()
    },
    callback: ((Int) -> Unit)? = null,
) {

    // Scopes the pager adapter to the fragment, so pages follow that fragment's lifecycle and
    // child fragment manager.
    viewPager.adapter = object : FragmentStateAdapter(fragment) {
        override fun createFragment(position: Int): Fragment {
            return fragments[position]()
        }

        override fun getItemCount(): Int {
            return fragments.size
        }
    }

    // All tab styling and event wiring is shared with the activity-based variant through this core
    // function.
    this.bindTabIndicatorCore(
        viewPager, titleList,
        colorNormalText, colorSelectText,
        normalSize, selectSize,
        isAdjustMode, indicator, callback
    )
}

/**
 * 使用 FragmentActivity 显示 tab 和 viewpager 的优化
 */
fun MagicIndicator.bindTabIndicatorPager(
    fragmentActivity: FragmentActivity,
    viewPager: ViewPager2,
    fragments: List<() -> Fragment>,
    titleList: List<String>,
    colorNormalText: Int = R.color.color_666666,
    colorSelectText: Int = R.color.color_333333,
    normalSize: Float = 16f,
    selectSize: Float = 24f,
    isAdjustMode: Boolean = false,
    indicator: () -> IPagerIndicator =  {
        NoOpPageChangeListener()
    },
    callback: ((Int) -> Unit)? = null,
) {
    // Same as the fragment variant but scopes the pages to the activity.
    viewPager.adapter = object : FragmentStateAdapter(fragmentActivity) {
        override fun createFragment(position: Int): Fragment {
            return fragments[position]()
        }

        override fun getItemCount(): Int {
            return fragments.size
        }
    }

    this.bindTabIndicatorCore(
        viewPager, titleList,
        colorNormalText, colorSelectText,
        normalSize, selectSize,
        isAdjustMode, indicator, callback
    )
}

/**
 * Forwards each ViewPager2 callback to this indicator's a, b and c methods in the same order of
 * events, and after selection passes the new position to callback.
 */
fun MagicIndicator.bindPageChangeListener(
    viewPager: ViewPager2,
    callback: ((Int) -> Unit)? = null,
) {
    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            this@bindPageChangeListener.onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int,
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            this@bindPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            this@bindPageChangeListener.onPageSelected(position)
            // The callback runs after the indicator has been told about the selection.
            callback?.invoke(position)
        }
    })
}

fun MagicIndicator.bindTabIndicatorCore(
    viewPager: ViewPager2,
    titleList: List<String>,
    colorNormalText: Int = R.color.color_666666,
    colorSelectText: Int = R.color.color_333333,
    normalSize: Float = 16f,
    selectSize: Float = 24f,
    isAdjustMode: Boolean = false,
    indicator: () -> IPagerIndicator =  {
        NoOpPageChangeListener()
    },
    callback: ((Int) -> Unit)? = null,
) {

    // Colors are resolved once here and captured by every title view the adapter creates.
    val selectedColor = d_2.f(context, colorSelectText)
    val normalColor = d_2.f(context, colorNormalText)

    val commonNavigator = CommonNavigator(context)
    commonNavigator.scrollPivotX = 0.25f
    commonNavigator.isAdjustMode = isAdjustMode

    commonNavigator.adapter = object : CommonNavigatorAdapter() {

        override fun getCount(): Int = titleList.size

        override fun getIndicator(context: Context): IPagerIndicator {
            val customIndicator = indicator()
            if (customIndicator !is NoOpPageChangeListener) return customIndicator
            val lineIndicator = LinePagerIndicator(context)
            lineIndicator.mode = 2
            // Sizes are given in dp and converted to pixels: a 15 dp wide, 4 dp high line with 2
            // dp corner radius, 1 dp vertical offset.
            lineIndicator.lineHeight = 4.dpToPx().toFloat()
            lineIndicator.lineWidth = 15.dpToPx().toFloat()
            lineIndicator.roundRadius = 2.dpToPx().toFloat()
            // Different interpolators for the two ends make the line stretch and then catch up
            // during a swipe rather than slide rigidly.
            lineIndicator.startInterpolator = AccelerateInterpolator()
            lineIndicator.endInterpolator = DecelerateInterpolator(2.0f)
            lineIndicator.yOffset = 1.dpToPx().toFloat()
            // These colors are read through the application context, separately from the captured
            // normal and selected colors above.
            lineIndicator.setColors(
                BaseApplication.getContext().getColor(colorNormalText),
                BaseApplication.getContext().getColor(colorSelectText)
            )
            return lineIndicator
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            // 通用布局
            val simplePagerTitleView = object : hm.e_2(context) {

                // Unselected look: normal size in sp with a plain fill and no fake bold.
                override fun a(index: Int, totalCount: Int) {
                    super.a(index, totalCount)
                    textSize = normalSize
                    // Stroke width is set even though the style is FILL, so it has no visible
                    // effect until the selected state switches to FILL_AND_STROKE.
                    paint.strokeWidth = 0.4f
                    paint.style = Paint.Style.FILL
                    paint.typeface = Typeface.DEFAULT
                    paint.isFakeBoldText = false
                }
                // Selected look: fake bold plus a 0.5 px fill-and-stroke outline thickens the
                // glyphs slightly beyond normal bold.
                override fun c(index: Int, totalCount: Int) {
                    super.c(index, totalCount)
                    textSize = selectSize
                    paint.isFakeBoldText = true
                    paint.style = Paint.Style.FILL_AND_STROKE
                    paint.typeface = Typeface.DEFAULT

                    // 描边一点点
                    paint.strokeWidth = 0.5f
                }
            }
            simplePagerTitleView.text = titleList[index]
            simplePagerTitleView.setNormalColor(normalColor)
            simplePagerTitleView.setSelectedColor(selectedColor)
            // Sets the starting size so a title looks unselected before any selection callback
            // reaches it.
            simplePagerTitleView.textSize = normalSize

            // Each listener captures its own index, so a tap selects exactly that page.
            simplePagerTitleView.setOnClickListener {
                viewPager.currentItem = index
            }
            return simplePagerTitleView
        }
    }

    this.setNavigator(commonNavigator)
    this.bindPageChangeListener(viewPager, callback)
}

fun MagicIndicator.bindTabIndicatorActivity(
    fragmentActivity: FragmentActivity,
    viewPager: ViewPager2,
    fragments: List<() -> Fragment>,
    titleList: List<String>,
    colorNormalText: Int = R.color.color_999999,
    colorSelectText: Int = R.color.color_333333,
    normalSize: Float = 20f,
    selectSize: Float = 20f,
    isAdjustMode: Boolean = false,
    bottomPadding: Int = 0,
    indicator: () -> IPagerIndicator =  {
        NoOpPageChangeListener()
    },
    callback: ((Int) -> Unit)? = null,
) {
    // Pages are scoped to the activity, and each is built from its factory on demand.
    viewPager.adapter = object : FragmentStateAdapter(fragmentActivity) {
        override fun createFragment(position: Int): Fragment {
            return fragments[position]()
        }

        override fun getItemCount(): Int {
            return fragments.size
        }
    }
    // Defaults here differ from the core variant: gray normal color and equal 20 sp sizes, so by
    // default only boldness marks the selected tab.
    val selectedColor = d_2.f(context, colorSelectText)
    val normalColor = d_2.f(context, colorNormalText)

    val commonNavigator = CommonNavigator(context)
    commonNavigator.scrollPivotX = 0.25f
    commonNavigator.isAdjustMode = isAdjustMode

    commonNavigator.adapter = object : CommonNavigatorAdapter() {

        override fun getCount(): Int = titleList.size

        override fun getIndicator(context: Context): IPagerIndicator {
            // The factory is invoked separately for the type check, the early return and the cast,
            // so the object configured is from a later call than the one checked.
            if (indicator() !is GradientLineIndicator) {
                return indicator()
            }
            val lineIndicator = indicator() as GradientLineIndicator
            lineIndicator.setGradientColors(
                arrayOf(
                    d_2.f(context, R.color.transparent),
                    d_2.f(context, R.color.transparent)
                )
            )
            // Line width, height and radius are converted from dp: 30 by 6 with a 5 dp radius.
            lineIndicator.setLineWidth(30.dpToPx())
            lineIndicator.setLineHeight(6.dpToPx())
            lineIndicator.setRoundRadius(5.dpToPx())
            lineIndicator.setMode(2)
            return lineIndicator
        }

        // The local name indicator shadows the factory parameter inside this method; here it is a
        // title view.
        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            // 自定义布局
            val indicator = object :  hm.e_2(context){
                override fun a(index: Int, totalCount: Int) {
                    super.a(index, totalCount)
                    textSize = normalSize

                    paint.typeface = Typeface.DEFAULT
                    paint.isFakeBoldText = false
                }

                override fun c(index: Int, totalCount: Int) {
                    super.c(index, totalCount)
                    textSize = selectSize

                    paint.isFakeBoldText = true
                    paint.typeface = Typeface.DEFAULT
                }
            }
            // Padding is applied only for a non-zero bottomPadding; then the sides get 16 dp each
            // and the bottom gets bottomPadding converted from dp, for example 4 gives 4 dp.
            if (bottomPadding != 0) indicator.setPadding(16.dpToPx(), 0, 16.dpToPx(), bottomPadding.dpToPx())
            indicator.text = titleList[index]
            indicator.setNormalColor(normalColor)
            indicator.setSelectedColor(selectedColor)
            indicator.textSize = normalSize
            indicator.setOnClickListener {
                viewPager.currentItem = index
            }
            return indicator
        }
    }

    this.setNavigator(commonNavigator)
    this.bindPageChangeListener(viewPager, callback)
}

/**
 * Registers this same listener instance on every given view, so one handler must tell the views
 * apart by the view it receives.
 */
fun View.OnClickListener.setOnClickListeners(vararg views: View) {
    views.forEach {
        it.setOnClickListener(this)
    }
}

/**
 * Captures the current text color once, so later color changes need this to be called again; the
 * 0.8 px fill-and-stroke makes the whole text look heavier.
 */
fun TextView.setBoldColorText(
    content: String = this.text.toString()
) {
    val spannableString = SpannableString.valueOf(content)
    val currentTextColor = this.currentTextColor

    // The span covers the whole content from 0 to its length, replacing any earlier spans on the
    // text.
    spannableString.setSpan(object : ForegroundColorSpan(currentTextColor) {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.typeface = Typeface.DEFAULT
            ds.style = Paint.Style.FILL_AND_STROKE
            ds.strokeWidth = 0.8f
        }
    }, 0, content.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
    text = spannableString
}

/**
 * isLast picks the last occurrence of each key instead of the first; for "a-b-a" with key "a",
 * first gives index 0 and last gives index 4.
 */
fun TextView.setBoldKeywords(
    data: String,
    isLast: Boolean = false,
    vararg key: String,
) {
    val spannableString = SpannableString(data)
    // Each key styles at most one occurrence, and keys that do not occur are skipped.
    key.forEach {
        val startIndex = if (isLast) data.lastIndexOf(it) else data.indexOf(it)
        if (startIndex >= 0) {
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex,
                startIndex + it.length,
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
    text = spannableString
}

/**
 * A null info leaves the color unchanged; own messages are white only when no right bubble
 * decoration is set, and everything else gets the dark color.
 */
fun TextView.setBubbleTextColor(info: ImMessageInfo?) {
    info?.let{
        if (it.isSelf) {
            val b = it.cloudCustomBean?.senderDecoration?.rightBubble
            if (b.isNullOrEmpty()) {
                setTextColor(context.getColor(R.color.white))
            } else {
                setTextColor(context.getColor(R.color.color_222222))
            }
        } else {
            setTextColor(context.getColor(R.color.color_222222))
        }
    }
}

/**
 * Only the first occurrence of key becomes clickable; color is a resolved color int, not a
 * resource id.
 */
fun TextView.setClickableKeyword(
    data: String,
    @ColorInt color: Int,
    key: String,
    isShowUnderLine: Boolean = false,
    onClickListener: (widget: View) -> Unit,
) {
    val spannableString = SpannableString(data)
    val startIndex = data.indexOf(key)
    if (startIndex >= 0) {
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // 回调接口
                    onClickListener(widget)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = isShowUnderLine
                    ds.color = color
                }
            },
            startIndex, // 开始位置
            startIndex + key.length, // 结束位置
            // 为了使用户只点击关键字的位置，而不是整段文本，设置范围为关键字的开始和结束位置。
            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    // LinkMovementMethod is what routes taps to the ClickableSpan; it is set even when the key is
    // absent.
    this.movementMethod = LinkMovementMethod.getInstance()
    this.highlightColor = Color.TRANSPARENT // 取消点击效果
    text = spannableString
}

/**
 * Every entry in l supplies its own key, color and click handler; isLast chooses first or last
 * occurrence for all of them alike.
 */
fun TextView.setClickableSpans(
    data: String,
    isLast: Boolean = false,
    l: Array<ClickSpan>,
    isShowUnderLine: Boolean = false,
) {
    val spannableString = SpannableStringBuilder(data)
    l.forEach {
        val startIndex = if (isLast) data.lastIndexOf(it.key) else data.indexOf(it.key)
        if (startIndex >= 0) {
            spannableString.setSpan(
                object : ClickableSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // This false is overwritten below by isShowUnderLine, which decides the
                        // final underline state.
                        ds.isUnderlineText = false  // 去除下划线
                        ds.color = it.color

                        // Fill-and-stroke at 0.8 px renders the linked words heavier than the
                        // surrounding text.
                        ds.style = Paint.Style.FILL_AND_STROKE
                        ds.typeface = Typeface.DEFAULT
                        ds.strokeWidth = 0.8f
                        ds.isUnderlineText = isShowUnderLine
                    }

                    override fun onClick(widget: View) {
                        // 回调接口
                        it.onClickListener(widget)
                    }
                },
                startIndex, // 开始位置
                startIndex + it.key.length, // 结束位置
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
    // Needed for the clickable spans to receive taps; the transparent highlight hides the press
    // flash.
    this.movementMethod = LinkMovementMethod.getInstance()
    this.highlightColor = Color.TRANSPARENT // 取消点击效果
    text = spannableString
}

/**
 * Falls back to bold text in the default color when the gradient list is null, empty, starts with
 * an empty string, or holds a color that fails to parse.
 */
fun TextView.setGradientText(
    content: String = this.text.toString(),
    vipGradient: List<String>? = emptyList(),
    isDefaultBlackColor: Boolean = true
) {
    val defaultColor = if (isDefaultBlackColor) R.color.color_222222 else R.color.white

    try {
        if (vipGradient.isNullOrEmpty()) {
            setTextColor(d_2.f(context, defaultColor))
            this.setBoldColorText(content)
            return
        }
        val startColor = vipGradient.first().orEmpty()
        if (startColor.isEmpty()) {
            setTextColor(d_2.f(context, defaultColor))
            this.setBoldColorText(content)
            return
        }
        // Color.parseColor throws on a malformed string, which sends control to the catch block
        // fallback.
        val startColorInt = Color.parseColor(startColor)
        // With one color both ends are equal, so ["#FF0000"] gives solid red with the gradient
        // styling.
        val endColorInt = if (vipGradient.size > 1) {
            Color.parseColor(vipGradient[1])
        } else {
            startColorInt
        }

        val spannableString = SpannableString.valueOf(content)
        val currentTextColor = this.currentTextColor

        spannableString.setSpan(object : ForegroundColorSpan(currentTextColor) {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Bounds are measured on every draw, so the gradient spans the text's current
                // rendered size.
                val bounds = Rect()
                ds.getTextBounds(content, 0, content.length, bounds)
                ds.style = Paint.Style.FILL_AND_STROKE
                // The gradient runs diagonally from the top-left corner to the measured width and
                // height; CLAMP keeps the end colors beyond that range.
                ds.shader = LinearGradient(
                    0f, 0f,
                    bounds.width().toFloat(),
                    bounds.height().toFloat(),
                    intArrayOf(startColorInt, endColorInt),
                    null,
                    Shader.TileMode.CLAMP
                )
                ds.typeface = Typeface.DEFAULT
                ds.strokeWidth = 0.8f

            }
        }, 0, content.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)

        this.text = spannableString
    } catch (e: Throwable) {
        setTextColor(d_2.f(context, defaultColor))
        this.setBoldColorText(content)
    }
}

/**
 * Colors one occurrence per key, first or last by isLast; color is a resolved color int.
 */
fun TextView.setColorKeywords(
    data: String,
    color: Int,
    isLast: Boolean = false,
    vararg key: String,
) {
    val spannableString = SpannableString(data)
    key.forEach {
        val startIndex = if (isLast) data.lastIndexOf(it) else data.indexOf(it)
        if (startIndex >= 0) {
            spannableString.setSpan(
                ForegroundColorSpan(color), // 设置颜色
                startIndex,
                startIndex + it.length,
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
    text = spannableString
}

fun TextView.setColorKeywordsFirst(
    data: String,
    color: Int,
    vararg key: String,
) {
    // The spread operator passes the keys as separate vararg values, with isLast fixed to false.
    setColorKeywords(data, color, false, *key)
}

/**
 * Only null or "" fall back to defaultValue; a whitespace string such as " " is returned as is.
 */
fun String?.orDefault(defaultValue: String): String {
    return if (this.isNullOrEmpty()) defaultValue else this
}

/**
 * crossinline lets onEnd be called from inside the listener object while the function stays
 * inline.
 */
inline fun LottieAnimationView.setOnAnimationEnd(
    crossinline onEnd: (Animator?) -> Unit
) {
    // Only the end event reaches onEnd; start, cancel and repeat are ignored here.
    addAnimatorListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            onEnd(animation)
        }
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    })
}

/*
 * The names callers give the helpers above.
 */

/** loadImage under the name most callers use: radius in pixels (0 for none), optional callback. */
fun ImageView.loadImageDefaults(url: String?, radius: Int = 0, callBack: (() -> Unit)? = null) =
    loadImage(url, radius, callBack)

/** loadImage with the request options changed by block (a placeholder, for example). */
fun ImageView.show(url: String?, radius: Int = 0, block: (RequestOptions.() -> RequestOptions)? = null) =
    loadImage(url, radius, null, block?.let { b -> { options: RequestOptions -> options.b() } })

/** setGradientText with the content and gradient given and the default dark color. */
fun TextView.setGradientTextDefaults(content: String?, vipGradient: List<String>?) =
    setGradientText(content ?: "", vipGradient)

/** setFormattedText: "##"-marked parts colored and sized (textSize in pixels). */
fun TextView.setColoredText(content: String?, @ColorRes color: Int = R.color.color_FF5252, textSize: Int = 14.dpToPx()) =
    setFormattedText(content ?: "", color, textSize)

fun TextView.setStyledText(content: String?) = setColoredText(content)

fun TextView.setTextOrEmpty(s: String?) {
    text = s ?: ""
}

fun FaceUnityEffectsView.findBeautySwitch(): SwitchCompat = getBeautySwitch()

fun RecyclerView.addVerticalDividerDefaults(size: Int) = addVerticalDivider(size)

fun RecyclerView.addHorizontalDividerDefaults(size: Int) = addHorizontalDivider(size)
