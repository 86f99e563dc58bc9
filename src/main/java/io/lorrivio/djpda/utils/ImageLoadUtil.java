/*
 * Static wrappers around Glide. Each call starts a request from Glide.with(context), sets any
 * placeholder, error image, size, cache policy or transform, and sends the result to an ImageView,
 * a target or a blocking future. Many variants that take a String URL return without loading when
 * StringUtil.isNull(url) holds, and the File variants do nothing when the file does not exist, so
 * the view keeps what it showed before. No state is held here; pauseRequests and resumeRequests
 * act on Glide's request manager for the given context.
 */
package io.lorrivio.djpda.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dalmetor.lib.utils.StringUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;

import io.lorrivio.djpda.R;

import java.io.File;

/**
 * 图片加载框架的工具类
 *
 */
public class ImageLoadUtil {

    /*
    * load bitmap detail image
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        // When StringUtil.isNull(url) holds, the view is not touched: no placeholder is shown and
        // any earlier image stays.
        if (!StringUtil.isNull(url)) {
            Glide.with(context)
                    .load(url)
                    .into(imageView);
        }

    }

    /*
    * load image resource
     */
    public static void loadImage(Context context, int resId, ImageView imageView) {
        Glide.with(context)
                .load(resId)
                .into(imageView);
    }

    /**
     * The resource id passed as url is also used as its own placeholder; RESOURCE caching stores
     * the decoded result on disk rather than the source data.
     */
    public static void loadImageGif(Context context, int url, ImageView imageView) {
        Glide.with(context)
                .asGif()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(url)
                .fitCenter()
                .into(imageView);
    }


    /*
    *load bitmap detail image
     */
    public static void loadImageWithTarget(Context context, String url, SimpleTarget<Bitmap> target) {
        // Sends a decoded Bitmap to the target instead of a view; if the URL check fails, the
        // target receives nothing.
        if (!StringUtil.isNull(url))
            Glide.with(context).asBitmap().load(url).into(target);
    }

    /*
    *load bitmap detail image
     */
    public static void loadImage(Context context, String url, ImageView imageView,
                                 int defaultImg) {
        // dontAnimate turns off the transition, and the same drawable is used both while loading
        // and on failure.
        if (!StringUtil.isNull(url))
            Glide.with(context).load(url).dontAnimate()
                    .placeholder(defaultImg)
                    .error(defaultImg).into(imageView);
    }

    /*
    * load bitmap detail image
     */
    public static void loadImage(Context context, String url, ImageView imageView,
                                 int placeholder, int defaultImg) {
        if (!StringUtil.isNull(url))
            Glide.with(context).load(url)
                    .placeholder(placeholder)
                    .error(defaultImg).into(imageView);
    }

    public static void loadImageCenterCrop(Context context, String url, ImageView imageView,
                                           int placeholder, int defaultImg) {
        if (!StringUtil.isNull(url))
            Glide.with(context).load(url)
                    .centerCrop()
                    .placeholder(placeholder)
                    .error(defaultImg).into(imageView);
    }

    /**
     * The placeholder is fixed to R.drawable.ic_default_goods whatever the caller shows elsewhere.
     */
    public static void loadImageWithCorner(Context context, String url, ImageView imageView, int
            cornerRadiusDP) {
        if (!StringUtil.isNull(url)) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.ic_default_goods);

            // RoundedCorners takes its radius in pixels, so the dp value is converted first.
            int radiusPx = DensityUtils.dp2px(context, cornerRadiusDP);

            // Only the corners are rounded and no centre-crop transform is added; the two apply
            // calls are merged, keeping the placeholder from the first and the transform from the
            // second.
            RequestOptions cornerWithCenterCrop = RequestOptions.bitmapTransform(new RoundedCorners(radiusPx));

            Glide.with(context).asBitmap()
                    .load(url)
                    .apply(options)
                    .apply(cornerWithCenterCrop)
                    .into(imageView);
        }
    }

    public static void loadImageCenterCrop(Context context, int resourcID, ImageView imageView) {
        Glide.with(context).load(resourcID).centerCrop()
                .into(imageView);

    }

    /**
     * Unlike the five-argument overload, this one has no URL check, so a null or empty string is
     * passed straight to Glide.
     */
    public static void loadImageCenterCrop(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    /*
     * load bitmap detail image
     */
    public static void loadImageNoCache(Context context, String url, ImageView imageView,
                                        int defaultImg, int placeholder) {
        // defaultImg is shown while loading and placeholder on failure. NONE skips only the disk
        // cache; the memory cache is still used, unlike in loadFileImageNocache.
        if (!StringUtil.isNull(url))
            Glide.with(context).load(url)
                    .placeholder(defaultImg)
                    .error(placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(imageView);
    }


    public static void loadImageCache(Context context, String url, ImageView imageView) {
        // ALL stores both the source data and the transformed result on disk.
        if (!StringUtil.isNull(url))
            Glide.with(context).load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
    }

    public static void loadImageCache(Context context, String url, ImageView imageView,
                                      int placeholder) {
        // Unlike the three-argument overload, this one has no URL check.
        Glide.with(context).load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholder)
                .into(imageView);
    }

    public static void loadSizeImage(Context context, String url, ImageView imageView, int w, int h) {
        // override fixes the decode size at w by h pixels whatever the size of the view.
        if (!StringUtil.isNull(url))
            Glide.with(context)
                    .load(url)
                    .override(w, h)
                    .into(imageView);
    }

    /**
     * get waits until the load finishes, so the calling thread is blocked; any exception,
     * including a failed load, is printed and null is returned.
     */
    public static Bitmap getBitmap(Context context, String url, int w, int h) {
        Bitmap bitmap = null;
        try {
            bitmap = Glide.with(context).asBitmap().load(url).into(w, h).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 加载图片资源文件
     */
    public static void loadImage(Context context,
                                 String imgUrl,
                                 int width,
                                 int height,
                                 int placeholder1,
                                 int placeholder2,
                                 ImageView img) {
        // Decodes to width by height and then crops to fill; there is no URL check, placeholder1
        // shows while loading and placeholder2 on failure.
        Glide.with(context).load(imgUrl)
                .override(width, height)
                .centerCrop()
                .placeholder(placeholder1)
                .error(placeholder2)
                .into(img);
    }

    /**
     * 内存卡中的图片加载
     *
     * @param context
     * @param file    内存卡中的图片文件
     * @param img
     * @param width   宽
     * @param height  高
     */
    public static void loadImage(Context context, File file, ImageView img, int placeholder1, int placeholder2, int width, int height) {
        // file must be non-null, since exists is called on it before any request.
        if (file.exists()) {
            Glide.with(context).load(file)
                    .override(width, height)
                    .placeholder(placeholder1)
                    .error(placeholder2)
                    .into(img);
        }
    }

    public static void loadImage(Context context, File file, ImageView img, int placeholder1, int placeholder2) {
        if (file.exists()) {
            Glide.with(context).load(file)
                    .placeholder(placeholder1)
                    .error(placeholder2)
                    .into(img);
        }

    }

    public static void loadImage(Context context, File file, ImageView img) {
        if (file.exists()) {
            Glide.with(context).load(file)
                    .into(img);
        }

    }

    /**
     * Skips both the memory and the disk cache, so a file rewritten at the same path is read
     * again.
     */
    public static void loadFileImageNocache(Context context, File file, ImageView img) {
        if (file.exists()) {
            Glide.with(context).load(file)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(img);
        }

    }

    public static void loadImageTransform(Context context, String imgUrl, ImageView img, int placeholder1, int placeholder2, BitmapTransformation transformation) {
        // Has no URL check; the caller's transformation runs on the decoded image before display.
        Glide.with(context).load(imgUrl).transform(transformation)
                .error(placeholder2)
                .placeholder(placeholder1)
                .into(img);
    }

    public static void loadImageTransformSkipMC(Context context, String imgUrl, ImageView img, BitmapTransformation transformation) {
        // Only the memory cache is skipped; the disk cache keeps Glide's default policy.
        Glide.with(context).load(imgUrl).skipMemoryCache(true).transform(transformation)
                .into(img);
    }

    /**
     * Holds back loads for this context's request manager until resumeRequests is called.
     */
    public static void pauseRequests(Context context) {
        Glide.with(context).pauseRequests();
    }

    public static void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }


}
