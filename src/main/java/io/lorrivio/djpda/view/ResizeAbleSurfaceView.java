/*
 * Acts as a SurfaceView that measures itself normally until resize is called. After that it
 * reports the stored width and height as its measured size and sets the drawing buffer to the same
 * size.
 */
package io.lorrivio.djpda.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * 可重设SurfaceView大小
 */

public class ResizeAbleSurfaceView extends SurfaceView {
   /**
    * -1 means no size has been forced; if either value is still -1, normal measuring is used.
    */
   private int mWidth = -1;
   private int mHeight = -1;

   public ResizeAbleSurfaceView(Context context) {
      super(context);
   }

   public ResizeAbleSurfaceView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public ResizeAbleSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      if (-1 == mWidth || -1 == mHeight) {
         super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      } else {
         setMeasuredDimension(mWidth, mHeight);
      }
   }

   /**
    * 重设SurfaceView尺寸
    * <p>
    * 重设之后宽高跟参数一致
    */
   public void resize(int width, int height) {
      this.mWidth = width;
      this.mHeight = height;
      // Sets the surface buffer size; requestLayout then makes onMeasure run again, so the view
      // takes the new size.
      getHolder().setFixedSize(width, height);
      requestLayout();
      invalidate();
   }
}
