/*
 * Resizes bitmaps using BigDecimal ratios and decodes downsampled bitmaps from files or resources.
 * cutImage scales a bitmap until it covers the target box, keeping the aspect ratio, and then
 * crops the centre. scaleImage only scales to a given width. The decode helpers first read the
 * image bounds, pass them to calculateInSampleSize, and then decode a second time with the chosen
 * sample size.
 */
package io.lorrivio.djpda.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.math.BigDecimal;

public class ImageCutUtils {
    /**
     * 批定宽高进行裁切图片
     *
     * @param img          图片
     * @param specifyWidth 指定框宽
     * @param specifyHeigh 指定框高
     */
    public static Bitmap cutImage(Bitmap img, int specifyWidth, int specifyHeigh) {
        // When the size already matches, the input object itself is returned, not a new bitmap.
        if (img.getWidth() == specifyWidth && img.getHeight() == specifyHeigh) {
            return img;
        }

        BigDecimal bigWidth = new BigDecimal(specifyWidth);

        BigDecimal bigSourceWidth = new BigDecimal(img.getWidth());

        BigDecimal bigSourceHeight = new BigDecimal(img.getHeight());


        // Gives the height after scaling to the target width; the ratio keeps six decimals and
        // intValue truncates the product. Example: 400x300 into 200x200 gives 0.5 × 300 = 150,
        // which is below 200.
        BigDecimal bigResult = bigWidth.divide(bigSourceWidth, 6, BigDecimal.ROUND_HALF_UP).multiply(bigSourceHeight);

        int resultHeight = bigResult.intValue();
        int resultWidth = specifyWidth;

        // When the scaled height is below specifyHeigh, scale to the target height instead and
        // crop the middle band horizontally.
        if (resultHeight < specifyHeigh) {
            // Continuing the example: 200 / 300 = 0.666667, and × 400 = 266.6668, which truncates
            // to 266, so the scaled bitmap is 266x200.
            resultWidth = Math.max(specifyWidth, new BigDecimal(specifyHeigh).divide(bigSourceHeight, 6, BigDecimal.ROUND_HALF_UP).multiply(bigSourceWidth).intValue());
            resultHeight = specifyHeigh;
        }
        // Each scaled side is at least its target, so both offsets are non-negative; for 266x200
        // the left offset is (266 − 200) / 2 = 33 and the top offset is 0.
        int specifyTop = (resultHeight - specifyHeigh) / 2;
        int specifyLeft = (resultWidth - specifyWidth) / 2;

        Bitmap sourceBmp = Bitmap.createScaledBitmap(img, resultWidth, resultHeight, true);

        Bitmap bitmap = Bitmap.createBitmap(sourceBmp, specifyLeft, specifyTop, specifyWidth, specifyHeigh);

        return bitmap;
    }


    public static Bitmap scaleImage(Bitmap img, int specifyWidth) {
        // The height follows the aspect ratio, so 400x300 scaled to width 200 becomes 200x150; a
        // matching width returns the input itself.
        if (img.getWidth() == specifyWidth) {
            return img;
        }

        BigDecimal bigWidth = new BigDecimal(specifyWidth);

        BigDecimal bigSourceWidth = new BigDecimal(img.getWidth());

        BigDecimal bigSourceHeight = new BigDecimal(img.getHeight());


        BigDecimal bigResult = bigWidth.divide(bigSourceWidth, 6, BigDecimal.ROUND_HALF_UP).multiply(bigSourceHeight);

        int resultHeight = bigResult.intValue();


        Bitmap sourceBmp = Bitmap.createScaledBitmap(img, specifyWidth, resultHeight, true);

        return sourceBmp;
    }

    /**
     * 按照一定的宽高获得图片资源
     *
     * @param srcFilePath 图片资源路径
     */
    public static Bitmap getSmallBitmap(String srcFilePath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass only fills outWidth and outHeight and allocates no pixels, so the sample
        // size can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcFilePath, options);

        //根据图片尺寸设置图片的压缩比例
        options.inSampleSize = calculateInSampleSize(options, 680, 800);

        // This must be reset or the second decode would also return no pixels; the bounds used
        // here are fixed at 680 wide by 800 high.
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(srcFilePath, options);

        return bitmap;
    }

    /**
     * Uses the same two-pass decode as getSmallBitmap, but for a resource id and with bounds
     * chosen by the caller.
     */
    public static Bitmap getSmallBitmapResources(Resources ressources, int resId, int rsqW, int reqH) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(ressources, resId, options);

        //根据图片尺寸设置图片的压缩比例
        options.inSampleSize = calculateInSampleSize(options, rsqW, reqH);

        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeResource(ressources, resId, options);

        return bitmap;
    }


    /**
     * Takes the smaller of the two rounded ratios, so the side needing the least reduction
     * decides. Example: 2000x3000 against 680x800 gives widthRatio round(2.94) = 3 and heightRatio
     * round(3.75) = 4, so the result is 3. When both sides already fit, the result stays 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqW, int reqH) {
        int inSampleSize = 1;
        final int height = options.outHeight;
        final int width = options.outWidth;

        if (height > reqH || width > reqW) {
            final int heightRatio = Math.round((float) height / (float) reqH);
            final int widthRatio = Math.round((float) width / (float) reqW);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }


}
