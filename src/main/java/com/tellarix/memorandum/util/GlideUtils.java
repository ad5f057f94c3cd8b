/*
 * Loads images into ImageViews through Glide, with overloads for a string address, Bitmap,
 * resource id, Uri, File or Drawable. Every method except loadVideoScreenshot starts its request
 * from the application instance, so the load is not tied to the lifecycle of the screen that holds
 * the view. The variants differ in the transform they apply: none, a circle crop, or
 * GlideRoundTransform with the given dp. They also differ in the error image used and in whether a
 * relative address first gets the fixed base address in front.
 */
package com.tellarix.memorandum.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.tellarix.memorandum.LeApplication;
import com.tellarix.memorandum.R;

import java.io.File;
import java.security.MessageDigest;

public class GlideUtils {
    public static void setImages(String url, ImageView imageView) {
        // Uses 0 as the fallback resource: it goes to setImageResource when the address is null or
        // empty, and to error() otherwise.
        setImages(url, imageView, 0);
    }

    public static void setImages(String url, ImageView imageView, int defult) {
        // A null or empty address skips Glide and sets the fallback resource directly; any other
        // address shows defult only if loading fails.
        if (url == null || "".equals(url)) {
            imageView.setImageResource(defult);
        } else {
            Glide.with(LeApplication.getInstance())
                    .load(url)
                    .error(defult)
                    .into(imageView);
        }
    }

    public static void setImages(Bitmap bitmap, ImageView imageView) {
        Glide.with(LeApplication.getInstance())
                .load(bitmap)
                .into(imageView);
    }

    public static void setImages(int resourceId, ImageView imageView) {
        Glide.with(LeApplication.getInstance())
                .load(resourceId)
                .into(imageView);
    }

    public static void setImages(Uri uri, ImageView imageView) {
        // A null Uri returns early and leaves the view's current image in place.
        if (uri == null || "".equals(uri)) {
            return;
        }
        Glide.with(LeApplication.getInstance())
                .load(uri)
                .into(imageView);
    }

    public static void setImages(File file, ImageView imageView) {
        // A null File returns early, so the view keeps whatever it showed before.
        if (file == null || "".equals(file)) {
            return;
        }
        Glide.with(LeApplication.getInstance())
                .load(file)
                .into(imageView);
    }

    public static void setImageCircle(String url, ImageView imageView) {
        // A null address leaves the view unchanged, while an empty one is still handed to Glide.
        if (url == null)
            return;
        Glide.with(LeApplication.getInstance())
                .load(url)
                .apply(RequestOptions.circleCropTransform())
                .into(imageView);
    }

    public static void setImageCircles(String url, ImageView imageView) {
        if (url != null && !TextUtils.isEmpty(url)) {
            // Any address containing "http" anywhere loads as given. Others are treated as
            // relative and prefixed with the base address, so "avatar/1.png" becomes the base
            // followed by "avatar/1.png".
            if (url.contains("http")) {
                Glide.with(LeApplication.getInstance())
                        .load(url)
                        .apply(RequestOptions.circleCropTransform())
                        .into(imageView);
            } else {
                Glide.with(LeApplication.getInstance())
                        .load("https://app.example/" + url)
                        .apply(RequestOptions.circleCropTransform())
                        .into(imageView);
            }
        }else {
            // Reached for a null or empty address; Glide cannot load either one, so the
            // icon_portrait error drawable is what ends up in the view.
            Glide.with(LeApplication.getInstance())
                    .load(url)
                    .apply(RequestOptions.circleCropTransform())
                    .error(R.drawable.icon_portrait)
                    .into(imageView);
        }
    }

    public static void setImageCircle(String url, ImageView imageView, int errImg) {
        // Unlike setImageCircles, a null address returns before Glide is called, and the address
        // is never prefixed.
        if (url == null)
            return;
        Glide.with(LeApplication.getInstance())
                .load(url)
                .apply(RequestOptions.circleCropTransform())
                .error(errImg)
                .into(imageView);
    }

    public static void setImageCircleError(String url, ImageView imageView, int drawable) {
        if (url == null)
            return;
        Glide.with(LeApplication.getInstance())
                .load(url)
                .apply(RequestOptions.circleCropTransform())
                .error(drawable)
                .into(imageView);
    }

    public static void setImageCircle(Bitmap resource, ImageView imageView) {
        Glide.with(LeApplication.getInstance())
                .load(resource)
                .apply(RequestOptions.circleCropTransform())
                .into(imageView);
    }

    public static void setImageCircle(int resid, ImageView imageView) {
        Glide.with(LeApplication.getInstance())
                .load(resid)
                .apply(RequestOptions.circleCropTransform())
                .into(imageView);
    }

    public static void setImageCircle(Drawable resource, ImageView imageView) {
        Glide.with(LeApplication.getInstance())
                .load(resource)
                .apply(RequestOptions.circleCropTransform())
                .into(imageView);
    }

    /**
     * There is no null check here, so a null Uri goes straight to Glide.
     */
    public static void setImageCircle(Uri uri, ImageView imageView) {
        Glide.with(LeApplication.getInstance())
                .load(uri)
                .apply(RequestOptions.circleCropTransform())
                .into(imageView);
    }


    /**
     * 圆角
     */
    public static void setImageFillet(int dp, String url, ImageView imageView) {
        // The address must not be null, because contains() is called on it. An address holding
        // neither "http" nor "storage/" gets the base address in front, while a local path such as
        // "/storage/emulated/0/a.jpg" is loaded unchanged.
        if (!url.contains("http") && !url.contains("storage/")) {
            url = "https://app.example/" + url;
        }

        // A new transform is built on each call from dp exactly as passed; no unit conversion
        // happens in this method.
        RequestOptions options = new RequestOptions()
                .transform(new GlideRoundTransform(dp));
        Glide.with(LeApplication.getInstance())
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 圆角
     */
    public static void setImageFillet(int dp, String img, ImageView imageView, int zwt) {
        // Unlike the String overload above, img is loaded without the base-address prefix, and zwt
        // is shown if the load fails.
        RequestOptions options = new RequestOptions()
                .transform(new GlideRoundTransform(dp));
        Glide.with(LeApplication.getInstance())
                .load(img)
                .apply(options)
                .error(zwt)
                .into(imageView);
    }

    public static void setImageFillet(int dp, Uri uri, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .transform(new GlideRoundTransform(dp));
        Glide.with(LeApplication.getInstance())
                .load(uri)
                .apply(options)
                .into(imageView);
    }

    public static void setImageFillet(int dp, int resource, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .transform(new GlideRoundTransform(dp));
        Glide.with(LeApplication.getInstance())
                .load(resource)
                .apply(options)
                .into(imageView);
    }

    public static void setImageFillet(int dp, Bitmap bitmap, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .transform(new GlideRoundTransform(dp));
        Glide.with(LeApplication.getInstance())
                .load(bitmap)
                .apply(options)
                .into(imageView);
    }

    /**
     * 根据视频地址获取指定时间的帧图片
     *
     * @param context   上下文
     * @param url       视频地址
     * @param imageView imageView
     * @param frameTimeMicros 帧所在时间（微秒）
     */
    public static void loadVideoScreenshot(final Context context, String url, ImageView imageView, long frameTimeMicros) {

        // frameOf selects the frame at frameTimeMicros, and DiskCacheStrategy.NONE keeps the
        // decoded frame out of Glide's disk cache.
        RequestOptions requestOptions = RequestOptions.frameOf(frameTimeMicros).diskCacheStrategy(DiskCacheStrategy.NONE);
        // OPTION_CLOSEST asks MediaMetadataRetriever for the frame nearest the requested time,
        // which need not be a sync frame; for example, 1500000 gives the frame nearest 1.5 s.
        requestOptions.set(VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);
        requestOptions.transform(new BitmapTransformation() {

            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {
                try {
                    // The key bytes are the package name plus a fixed suffix, so every instance of
                    // this transform counts as the same transform in cache keys. If encoding
                    // fails, the error is printed and nothing is added.
                    messageDigest.update((context.getPackageName() + "RotateTransform").getBytes("utf-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                // Returns the decoded frame unchanged, without touching the pool or the requested
                // size.
                return toTransform;
            }
        });

        // Unlike the other methods, this request is bound to the given context rather than to the
        // application.
        Glide
                .with(context)
                .load(url)
                .apply(requestOptions)
                .into(imageView);

    }
}
