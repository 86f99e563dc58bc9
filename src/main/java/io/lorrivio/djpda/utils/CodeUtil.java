/*
 * Turns text into Android bitmaps with ZXing. createQRCode draws a UTF-8 QR code with black dark
 * modules and transparent light ones. creatBarcode draws a Code 128 barcode through
 * encodeAsBitmap. When asked, it also renders the text with an off-screen TextView in
 * creatCodeBitmap and stacks that under the barcode with mixtureBitmap.
 */
package io.lorrivio.djpda.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

public class CodeUtil {
	
    private static final int BLACK = 0xFF000000;
    public static Bitmap createQRCode(String text, int widthAndHeight)
            throws WriterException {
    	
        Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
        // The charset hint makes non-ASCII text, such as Chinese, encode as UTF-8 bytes.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");

        BitMatrix matrix = new MultiFormatWriter().encode(text,
                BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hints);

        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // Row-major pixel buffer: module (x, y) lands at y * width + x, so in a 200-wide matrix
        // (5, 2) is index 405. Java zero-fills it, and 0 is fully transparent in ARGB.
        int[] pixels = new int[width * height];
        // 下面这里按照二维码的算法，逐个生成二维码的图片，
        // 两个for循环是图片横列扫描的结果
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    // Only dark modules are written; light ones keep the transparent 0.
                    pixels[y * width + x] = BLACK;
                }
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
	
	public static Bitmap creatBarcode(Context context, String content,
			int desiredWidth, int desiredHeight, boolean isShowText) {
		 Bitmap resultBitmap = null;
         resultBitmap =     encodeAsBitmap(content, BarcodeFormat.CODE_128, desiredWidth, desiredHeight);
        
         // The caption is drawn at y = desiredHeight, so it sits directly under the barcode only
         // when the barcode bitmap is desiredHeight tall; mixtureBitmap returns null if either
         // bitmap is null.
         if(isShowText)
        	resultBitmap = mixtureBitmap(resultBitmap,
        			   creatCodeBitmap(content, desiredWidth+0, desiredHeight, context),
        			   new PointF(0, desiredHeight));
         
         return resultBitmap; 
	}
	
	protected static Bitmap encodeAsBitmap(String contents,
			BarcodeFormat format, int desiredWidth, int desiredHeight) {
	  final int WHITE = 0xFFFFFFFF;
	  final int BLACK = 0xFF000000;
	  BitMatrix result = null;
	  MultiFormatWriter writer = new MultiFormatWriter();
	  try {
	    result = writer.encode(contents, format, desiredWidth,
	        desiredHeight, null);
	  } catch (WriterException e) {
	    e.printStackTrace();
	  }
	  int width = result.getWidth();
	  int height = result.getHeight();
	  int[] pixels = new int[width * height];
	  for (int y = 0; y < height; y++) {
	    int offset = y * width;
	    for (int x = 0; x < width; x++) {
	      // Unlike createQRCode, light modules here are painted opaque white.
	      pixels[offset + x] = result.get(x, y) ? BLACK : WHITE;
	    }
	  }

	  Bitmap bitmap = Bitmap.createBitmap(width, height,
	      Bitmap.Config.ARGB_8888);
	  bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
	  return bitmap;
	}
	
	

	
	/**
	 * Renders the text by laying out a TextView that is never attached to a window and reading
	 * back its drawing cache, with fixed width and height and the text centred horizontally.
	 */
	protected static Bitmap creatCodeBitmap(String contents, int width, int height,
	        Context context) {   
	    TextView tv = new TextView(context);   
	    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
	            LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	    tv.setLayoutParams(layoutParams);  
	    tv.setText(contents);
	    tv.setHeight(height);
	    tv.setGravity(Gravity.CENTER_HORIZONTAL);
	    tv.setWidth(width);
	    tv.setDrawingCacheEnabled(true);
	    tv.setTextColor(Color.BLACK);
	    tv.setTextSize(12);

	    // A detached view gets no layout pass, so measure and layout are run by hand; without them
	    // the view has zero size and the drawing cache has nothing to capture.
	    tv.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
	            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
	    tv.layout(0, 0, tv.getMeasuredWidth(), tv.getMeasuredHeight());

	    tv.buildDrawingCache();
	    Bitmap bitmapCode = tv.getDrawingCache();
	    return bitmapCode;
	}
	
	/**
	 * 处理bitmap，合成新的bitmap
	 */
	protected static Bitmap mixtureBitmap(Bitmap bm1, Bitmap bm2, PointF point) {
	    if (null == bm1 || null == bm2 || null == point) {
	        return null;
	    }
	    // The result is as wide as the wider input and as tall as both together: a 300x100 barcode
	    // and a 300x40 caption give 300x140.
	    Bitmap bmp = Bitmap.createBitmap(Math.max(bm1.getWidth(), bm2.getWidth()),
	            bm1.getHeight() + bm2.getHeight(), Bitmap.Config.ARGB_4444);
	    Canvas cv = new Canvas(bmp);
	    cv.drawBitmap(bm1, 0, 0, null);
	    cv.drawBitmap(bm2, point.x, point.y, null);
	    cv.save();
	    cv.restore();
	    return bmp;
	}
}
