/*
 * A configurable list-row widget: a left icon, a title and an optional sub-title, right-side
 * content text or hint, an unread badge and an arrow. Construction first reads the ItemView
 * styleable attributes into nullable fields. It then inflates view_item into itself and copies
 * those fields into the child views. A null field means the attribute was not given, so the
 * inflated layout's own value stays. After construction the public setters work directly on the
 * child views; only setLeftDrawable also updates its backing field.
 */
package com.garrovia.chat.common.widget.itemview

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import com.garrovia.chat.common.R
import com.garrovia.chat.common.extension.getDimension2
import com.garrovia.chat.common.extension.setBoldColorText
import n0.d_2

/**
 * Needs an AttributeSet constructor, so it is meant to be declared in XML layouts.
 */
class ItemView(context: Context, attrs: AttributeSet?) :
  LinearLayout(context, attrs) {



  /**
   * 左边title
   */
  private var title: String? = null

  /**
   * 左边副标题
   */
  private var titleSub: String? = null

  /**
   * 右边文字
   */
  private var contentAttr: String? = null

  /**
   * 右边hint文字
   */
  private var contentHint: String? = null

  /**
   * 左边icon
   */
  private var leftDrawable: Drawable? = null

  /**
   * 左边字体大小
   */
  private var leftTextSize: Float? = null

  /**
   * 右边字体大小
   */
  private var rightTextSize: Float? = null

  /**
   * 左边字体颜色
   */
  private var leftTextColor: ColorStateList? = null

  /**
   * 右边字体颜色
   */
  private var rightTextColor: ColorStateList? = null

  /**
   * 右边字体是否是粗体
   */
  private var rightTextBold: Boolean? = null

  /**
   * 左边副标题的上边距
   *
   */
  private var leftVerticalPadding: Float? = null
  /**
   * content右侧显示的内容
   * -1，没有
   * 0，占位
   * 1，箭头
   * 2，没有
   */
  private var rightTypeAttr: Int = 1

  /**
   * These stay null until initViews looks them up, and every use goes through a safe call, so a
   * setter does nothing if the layout lacks that id.
   */
  private var tvTitle: TextView? = null
  private var tvContent: TextView? = null
  private var tvTitleSub: TextView? = null
  private var tvUnread: TextView? = null
  var ivArrow: ImageView? = null
  var ivLeft: ImageView? = null


  /**
   * Maps one styleable index onto its field; indices not listed here are ignored.
   */
  private fun applyAttr(attr: Int, typedArray: TypedArray) {
    when (attr) {
      R.styleable.ItemView_item_title -> {
        title = typedArray.getString(attr)
      }

      R.styleable.ItemView_item_content -> {
        contentAttr = typedArray.getString(attr)
      }

      R.styleable.ItemView_item_content_hint -> {
        contentHint = typedArray.getString(attr)
      }

      R.styleable.ItemView_item_right_type -> {
        rightTypeAttr = typedArray.getInt(attr, 1)
      }

      R.styleable.ItemView_item_title_sub -> {
        titleSub = typedArray.getString(attr)
      }

      R.styleable.ItemView_item_left_icon -> {
        leftDrawable = typedArray.getDrawable(attr)
      }

      R.styleable.ItemView_item_left_textsize -> {
        // getDimension returns pixels, which is why initViews applies these sizes with
        // COMPLEX_UNIT_PX.
        leftTextSize = typedArray.getDimension(attr, 14f)
      }

      R.styleable.ItemView_item_right_textsize -> {
        rightTextSize = typedArray.getDimension(attr, 15f)
      }

      R.styleable.ItemView_item_left_textcolor -> {
        leftTextColor = typedArray.getColorStateList(attr)
      }

      R.styleable.ItemView_item_right_textcolor -> {
        rightTextColor = typedArray.getColorStateList(attr)
      }

      R.styleable.ItemView_item_right_textBold -> {
        rightTextBold = typedArray.getBoolean(attr, false)
      }

      R.styleable.ItemView_item_left_vertical_padding -> {
        leftVerticalPadding = typedArray.getDimension(attr, 4f)
      }
    }
  }

  /**
   * Looping over indexCount visits only attributes actually present, so fields for omitted
   * attributes stay null and their fallback values are effectively never used.
   */
  private fun readAttrs(context: Context, attrs: AttributeSet?) {
    val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemView)
    val count = typedArray.indexCount
    for (x in 0 until count) {
      applyAttr(typedArray.getIndex(x), typedArray)
    }
    // After recycle the TypedArray must not be read, so all values are copied into fields first.
    typedArray.recycle()
  }

  /**
   * readAttrs must run before initViews, because initViews pushes the already-read fields into the
   * views.
   */
  init {
    readAttrs(context, attrs)
    initViews()
  }

  private fun initViews() {
    // attachToRoot is true, so the layout's children become direct children of this LinearLayout.
    LayoutInflater.from(context).inflate(R.layout.view_item, this, true)
    gravity = Gravity.CENTER_VERTICAL
    tvTitle = findViewById(R.id.tvTitle)
    tvTitleSub = findViewById(R.id.tvTitleSub)
    tvContent = findViewById(R.id.tvContent)
    tvUnread = findViewById(R.id.tvUnread)
    ivArrow = findViewById(R.id.ivArrow)
    ivLeft = findViewById(R.id.ivLeft)

    tvTitle?.text = title
    tvContent?.text = contentAttr
    tvContent?.hint = contentHint
    // An empty or missing sub-title never changes the sub-title view, so it keeps the visibility
    // set in the layout.
    if (!TextUtils.isEmpty(titleSub)) {
      tvTitleSub?.text = titleSub
      tvTitleSub?.visibility = View.VISIBLE
    }
    // Must come after findViewById, because setRightType changes ivArrow.
    setRightType(rightTypeAttr)

    leftDrawable?.let {
      ivLeft?.setImageDrawable(it)
      ivLeft?.visibility = View.VISIBLE
    } ?: run {
      ivLeft?.visibility = View.GONE
    }
    leftTextSize?.apply {
      tvTitle?.setTextSize(TypedValue.COMPLEX_UNIT_PX, this)
    }
    rightTextSize?.apply {
      tvContent?.setTextSize(TypedValue.COMPLEX_UNIT_PX, this)
    }
    leftTextColor?.apply {
      tvTitle?.setTextColor(this)
    }
    rightTextColor?.apply {
      tvContent?.setTextColor(this)
    }
    // Only true is applied; false leaves the layout's typeface as it is.
    rightTextBold?.takeIf { it }?.let {
      tvContent?.typeface = Typeface.DEFAULT_BOLD
    }
    leftVerticalPadding?.apply {
      // Sets only top padding and sets the other three sides to 0, e.g. 4dp becomes a 4dp top gap
      // above the sub-title.
      tvTitleSub?.setPadding(0, this.toInt(), 0, 0)
    }
  }

  fun setContentBold(isBold: Boolean) {
    if (isBold) {
      tvContent?.setBoldColorText()
    } else {
      // Resets to the normal default typeface, undoing a bold style.
      tvContent?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
    }
  }

  /**
   * Text is always cleared, so an icon replaces the content text; a resId of 0 or less removes all
   * compound drawables.
   */
  fun setContentIcon(resId: Int) {
    tvContent?.text = ""
    if (resId > 0) {
      tvContent?.let {
        val rightDrawable: Drawable? = d_2.i(context, resId)
        it.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null)
      }
    } else {
      tvContent?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }
  }

  /**
   * Takes a color resource id, unlike setContentTextColor, which takes a resolved color int.
   */
  fun setContentTextColorRes(@ColorRes colorId: Int) {
    tvContent?.run {
      setTextColor(d_2.f(context, colorId))
    }
  }

  /**
   * 设置左边的图标
   */
  fun setLeftDrawable(leftDrawable: Drawable?) {
    // The field is kept in step so it matches what ivLeft shows.
    this.leftDrawable = leftDrawable
    if (this.leftDrawable != null) {
      ivLeft?.setImageDrawable(leftDrawable)
      ivLeft?.visibility = View.VISIBLE
    } else {
      ivLeft?.visibility = View.GONE
    }
  }

  /**
   * 设置右边箭头的显示方式
   */
  fun setRightType(type: Int) {
    // -1 and 2 both remove the arrow and its space; 0 hides it but keeps its width; 1 shows it;
    // any other value leaves it unchanged.
    when (type) {
      -1 -> {
        ivArrow?.visibility = View.GONE
      }

      0 -> {
        ivArrow?.visibility = View.INVISIBLE
      }

      1 -> {
        ivArrow?.visibility = View.VISIBLE
      }

      2 -> {
        ivArrow?.visibility = View.GONE
      }
    }
  }

  /**
   * The text is set even when hidden; only a type above 0 shows the badge, e.g. setUnread(0, "3")
   * hides it.
   */
  fun setUnread(type: Int, unreadStr: String) {
    this.tvUnread?.apply {
      text = unreadStr
      visibility = if (type > 0) View.VISIBLE else View.GONE
    }
  }

  fun setTitleSub(text: String) {

    tvTitleSub?.text = text
    // An empty string hides the sub-title instead of leaving an empty gap.
    tvTitleSub?.visibility = if (!TextUtils.isEmpty(text)) View.VISIBLE else View.GONE
  }

  /**
   * true shows the red dot as a right drawable on the content; both branches go through
   * setContentIcon, so any content text is cleared.
   */
  fun setNewRed(from: Boolean) {
    if (from) {
      setContentIcon(R.drawable.dot_red_8)
    } else {
      setContentIcon(0)
    }
  }

  fun setTitle(text: String) {
    tvTitle?.text = text
  }

  /**
   * Returns "" when the content view is missing or its text is null.
   */
  fun getContent(): String {
    tvContent?.run {
      text?.let {
        return it.toString()
      }
    }
    return ""
  }

  fun setContent(text: String?) {
    tvContent?.text = text
  }

  // The setters above in the property form that callers assign and read.
  var content: String?
    @JvmName("contentProperty") get() = getContent()
    @JvmName("setContentProperty") set(value) = setContent(value)

  var rightType: Int
    @JvmName("rightTypeProperty") get() = rightTypeAttr
    @JvmName("setRightTypeProperty") set(value) {
      rightTypeAttr = value
      setRightType(value)
    }

  var newRed: Boolean = false
    @JvmName("setNewRedProperty") set(value) {
      field = value
      setNewRed(value)
    }

  fun setHint(text: String?) {
    tvContent?.hint = text
  }

  /**
   * The argument goes through getDimension2, and its result is applied as pixels.
   */
  fun setContentSize(sp: Int) {
    tvContent?.run {
      setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        this@ItemView.context.getDimension2(sp)
      )
    }
  }

  fun setTitleTextColor(color: Int) {
    tvTitle?.setTextColor(color)
  }

  fun setContentTextColor(@ColorInt color: Int) {
    tvContent?.setTextColor(color)
  }
}
