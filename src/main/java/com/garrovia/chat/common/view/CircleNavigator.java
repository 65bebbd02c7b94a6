/*
 * A page indicator for MagicIndicator: one dot per page in a centred row, the current page's dot
 * in selectColor and the others in unSelectColor, circleSpacing pixels apart. onPageSelected moves
 * the selection; notifyDataSetChanged redraws after circleCount changes. Written in Java so that
 * callers may use both the property and the setter forms.
 */
package com.garrovia.chat.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * Draws the dots itself and moves the highlight only on onPageSelected; scroll offsets are
 * ignored.
 */
public class CircleNavigator extends View implements IPagerNavigator {
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final int radius;
  private int circleCount;
  private int currentIndex;
  /**
   * Both defaults are fully opaque ARGB colours.
   */
  private int selectColor = 0xFFFF7A00;
  private int unSelectColor = 0xFFE8E8E9;
  private int circleSpacing;
  private boolean followTouch = true;

  public CircleNavigator(Context context) {
    super(context);
    float density = context.getResources().getDisplayMetrics().density;
    // A 3 dp radius, rounded to whole pixels: at density 2.75, 8.25 + 0.5 truncates to 8.
    radius = (int) (3 * density + 0.5f);
    // An 8 dp gap: at density 2.75, 22 + 0.5 truncates to 22.
    circleSpacing = (int) (8 * density + 0.5f);
  }

  public void setFollowTouch(boolean followTouch) {
    this.followTouch = followTouch;
  }

  public boolean isFollowTouch() {
    return followTouch;
  }

  public int getCircleCount() {
    return circleCount;
  }

  public void setCircleCount(int count) {
    circleCount = count;
    // Keeps the selection in range: count 3 with index 4 gives 2, and count 0 gives 0. Nothing is
    // redrawn; notifyDataSetChanged does that.
    if (currentIndex >= count) currentIndex = Math.max(0, count - 1);
  }

  public int getSelectColor() {
    return selectColor;
  }

  public void setSelectColor(int color) {
    selectColor = color;
    invalidate();
  }

  public int getUnSelectColor() {
    return unSelectColor;
  }

  public void setUnSelectColor(int color) {
    unSelectColor = color;
    invalidate();
  }

  public int getCircleSpacing() {
    return circleSpacing;
  }

  public void setCircleSpacing(int spacing) {
    circleSpacing = spacing;
    invalidate();
  }

  /** The page whose dot is drawn in selectColor. */
  public int getCurrentIndex() {
    return currentIndex;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Row width plus padding: five dots of radius 8 with gaps of 22 give 80 + 88 = 168.
    int width = circleCount * radius * 2 + Math.max(0, circleCount - 1) * circleSpacing
        + getPaddingLeft() + getPaddingRight();
    int height = radius * 2 + getPaddingTop() + getPaddingBottom();
    setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    int rowWidth = circleCount * radius * 2 + Math.max(0, circleCount - 1) * circleSpacing;
    // x starts at the first dot's centre, with the row centred in the view's width.
    float x = (getWidth() - rowWidth) / 2f + radius;
    float y = getHeight() / 2f;
    for (int i = 0; i < circleCount; i++) {
      paint.setColor(i == currentIndex ? selectColor : unSelectColor);
      canvas.drawCircle(x, y, radius, paint);
      // Each step is one diameter plus one gap.
      x += radius * 2 + circleSpacing;
    }
  }

  @Override
  public void onAttachToMagicIndicator() {
  }

  @Override
  public void onDetachFromMagicIndicator() {
  }

  @Override
  public void notifyDataSetChanged() {
    // The measured width depends on circleCount, so a new layout pass is needed as well as a
    // redraw.
    requestLayout();
    invalidate();
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    // An index outside the current count is ignored, so a selection made before circleCount is set
    // is lost.
    if (position < 0 || position >= circleCount) return;
    currentIndex = position;
    invalidate();
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }
}
