/*
 * Reserves a strip below each RecyclerView item and paints a filled rectangle into it as a divider
 * line. getItemOffsets makes the room for every item, and onDraw then walks the attached children
 * and draws one line under each, from the parent's left padding to its right padding, inset on
 * both ends by mPadding. Items whose holder is a FootHolder get no line drawn.
 */
package io.lorrivio.djpda.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 自定义分割线
 */

public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

   /**
    * Every constructor builds this paint the same way, as an anti-aliased fill; only the colour
    * differs.
    */
   private final Paint mPaint;
   /**
    * Thickness in pixels, used both for the reserved offset and for the drawn rectangle, so the
    * two stay in step.
    */
   private int mDividerHeight=1;// 分割线高度
   /**
    * Extra horizontal inset taken off both ends of each line; it is 0 unless the four-argument
    * constructor is used.
    */
   private int mPadding=0;
   public RecyclerViewDivider() {
      mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      mPaint.setColor(0xCEEEEBEB);
      mPaint.setStyle(Paint.Style.FILL);
   }

   /**
    * 可指定颜色
    *
    * @param lineColor 分割线颜色
    */
   public RecyclerViewDivider(int lineColor) {
      mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      mPaint.setColor(lineColor);
      mPaint.setStyle(Paint.Style.FILL);
   }

   /**
    * 可指定高度、颜色
    *
    * @param dividerHeight 分割线高度
    * @param lineColor     分割线颜色
    */
   public RecyclerViewDivider(int dividerHeight, int lineColor) {
      mDividerHeight = dividerHeight;
      mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      mPaint.setColor(lineColor);
      mPaint.setStyle(Paint.Style.FILL);
   }
   public RecyclerViewDivider(int dividerHeight, int lineColor,int paddingH) {
      mDividerHeight = dividerHeight;
      mPadding=paddingH;
      mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      mPaint.setColor(lineColor);
      mPaint.setStyle(Paint.Style.FILL);
   }

   @Override
   public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      super.getItemOffsets(outRect, view, parent, state);

      // Replaces whatever super set: no space on the left, top or right, and mDividerHeight below.
      // This applies to every item, whatever its holder type.
      outRect.set(0, 0, 0, mDividerHeight);
   }

   @Override
   public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
      super.onDraw(c, parent, state);
      drawHorizontal(c, parent);
   }

   /**
    * 绘制水平线条
    *
    * @param c      Canvas 画布
    * @param parent 父容器
    */
   private void drawHorizontal(Canvas c, RecyclerView parent) {
      // The line spans the parent's content width, e.g. width 1080 with padding 16 on each side
      // gives 16..1064, and mPadding 20 narrows it to 36..1044.
      int left = parent.getPaddingLeft();
      int right = parent.getMeasuredWidth() - parent.getPaddingRight();
      final int childSize = parent.getChildCount();
      for (int i = 0; i < childSize; i++) {
         final View child = parent.getChildAt(i);
         RecyclerView.ViewHolder vh = parent.getChildViewHolder(child);
         // Footer rows are skipped here, so they get no visible line.
         if (vh instanceof FootHolder) {
            continue;
         }
         RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
         // Starts just past the child's bottom margin, which is where the offset from
         // getItemOffsets begins, so the rectangle fills exactly that gap.
         int top = child.getBottom() + layoutParams.bottomMargin;
         int bottom = top + mDividerHeight;
         if (null != mPaint) {
            c.drawRect(left+mPadding, top, right-mPadding, bottom, mPaint);
         }
      }
   }

}
