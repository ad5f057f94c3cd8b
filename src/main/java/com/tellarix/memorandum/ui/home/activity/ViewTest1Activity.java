/*
 * Shows the image from the intent's data Uri in a drag-and-scale view under a crop box, and on
 * confirm saves the boxed part as a JPEG in the public Pictures folder. initView resolves the
 * path, loads it with Glide, sets the starting box on both views and keeps rectF1 in step with the
 * box through the crop listener. The confirm handler cuts rectF1 out of the drag view's drawing
 * cache and hands the piece to saveImageToGallery, which writes the file, asks the media scanner
 * to index it and returns its file Uri as the activity result.
 */
package com.tellarix.memorandum.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tellarix.memorandum.base.BaseActivity;
import com.tellarix.memorandum.databinding.ActivityViewTest1Binding;
import com.tellarix.memorandum.util.FileUtilsed;
import com.tellarix.memorandum.util.SystemUtils;
import com.tellarix.memorandum.widget.test.DragScaleView;
import com.tellarix.memorandum.widget.test.DrawBoxView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ViewTest1Activity extends BaseActivity<ActivityViewTest1Binding> implements View.OnClickListener {
    /**
     * Crop box read by the confirm handler, replaced by each rect the crop listener reports.
     */
    private RectF rectF1;
    /**
     * Last drawX and drawY reported by the crop listener's onUp.
     */
    private float xOffset1;
    private float yOffset1;
    /**
     * Image source for Glide: either a resolved file path or the Uri's own string.
     */
    private String path;

    @Override
    protected ActivityViewTest1Binding getViewBinding() {
        return ActivityViewTest1Binding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        mBinding.rlPageTitle.tvLeft.setOnClickListener(this);
        mBinding.rlPageTitle.tvRight.setText("确定");
        mBinding.rlPageTitle.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.dragScaleView.getImageUri();
                // A unit scale makes createBitmap copy the region at its own size.
                Matrix matrix = new Matrix();
                matrix.postScale(1, 1);
                // With the cache enabled, getDrawingCache builds it from what the view currently
                // draws.
                mBinding.dragScaleView.setDrawingCacheEnabled(true);
                // The crop box comes from rectF1, the box at its start until the crop listener's
                // onUp reports a move; its edges are rounded to whole pixels.
                Bitmap viewBitmap = mBinding.dragScaleView.getDrawingCache();
                Bitmap afterCropMap = null;
                // If the drawing cache is null or recycled, afterCropMap stays null and the save
                // step reports the failure.
                if (viewBitmap != null && !viewBitmap.isRecycled()) {
                    // The rounded box must fit inside the cache bitmap or createBitmap throws; a
                    // box at left 10.4, top 20.6, width 300.5 becomes x 10, y 21, width 301.
                    afterCropMap = Bitmap.createBitmap(viewBitmap,
                            Math.round(rectF1.left),
                            Math.round(rectF1.top),
                            Math.round(rectF1.width()),
                            Math.round(rectF1.height()),
                            matrix,true);
                }

                //保存
                saveImageToGallery(ViewTest1Activity.this,afterCropMap);
            }
        });
        // The check is case-sensitive: Uris containing ".JPEG" load by their string, all others,
        // ".jpeg" included, go through FileUtilsed to a file path.
        if (!getIntent().getData().toString().contains(".JPEG")) {
            path=   FileUtilsed.getRealFilePathFromUri(this, getIntent().getData());
        }else {
            path=   getIntent().getData()+"";
        }

        // Glide hands the bitmap over in onResourceReady, which can come after initView returns.
        Glide.with(this).asBitmap().load(path).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                mBinding.dragScaleView.setImage(resource);
            }
        });
        // Image area is 300 x 500 dp from the origin; the crop box starts over all of it.
        rectF1 = new RectF(0, 0, SystemUtils.dp2px(getBaseContext(), 300), SystemUtils.dp2px(getBaseContext(), 500));
        mBinding.dragScaleView.setRect(rectF1);
        // Drag and zoom changes are not tracked here; only the crop box's onUp changes the crop.
        mBinding.dragScaleView.setUpdateListener(new DragScaleView.UpdateListener() {
            @Override
            public void onChange(float drawX, float drawY, float scale) {
            }
        });
        //DrawBoxView
        mBinding.drawBoxView.setRect(new RectF(SystemUtils.dp2px(getBaseContext(), 5), SystemUtils.dp2px(getBaseContext(), 5), SystemUtils.dp2px(getBaseContext(), 300) + SystemUtils.dp2px(getBaseContext(), 5), SystemUtils.dp2px(getBaseContext(), 500) + SystemUtils.dp2px(getBaseContext(), 5)));
        // The box view's rectangle has rectF1's 300 x 500 dp size but sits 5 dp right and down,
        // and that 5 dp is also set as its offset.
        mBinding.drawBoxView.setRectOffset(SystemUtils.dp2px(getBaseContext(), 5));
        mBinding.drawBoxView.setCropListener(new DrawBoxView.CropListener() {
            @Override
            public void onUp(int position, float scale, float drawX, float drawY, RectF rect) {
                // The reported rect replaces rectF1, so the next confirm crops to the box as onUp
                // last reported it.
                rectF1 = rect;
                xOffset1 = drawX;
                yOffset1 = drawY;
            }
        });

    }



    /**
     * Crops rect from a freshly built drawing cache, then resizes it with the rounded xOffset as
     * width and yOffset as height. Any exception is printed and null is returned. The cache is
     * destroyed afterwards, so every call rebuilds it.
     */
    public Bitmap clip(RectF rect, float xOffset, float yOffset) {
        mBinding.dragScaleView.setDrawingCacheEnabled(true);                         //允许当前窗口保存缓存信息
        mBinding.dragScaleView.buildDrawingCache();                                  //生成缓存信息
        Bitmap bitmap = mBinding.dragScaleView.getDrawingCache();
        //截取选中区域
        Bitmap finalBitmap = null;
        Bitmap bitmapCopy = null;
        try {
            //x，y为Math.round(rect.left)原图中截取的图像的起点
            //宽高为Math.round(rect.width())、Math.round(rect.height())原图中截取的图像宽高
            bitmapCopy = Bitmap.createBitmap(bitmap, Math.round(rect.left), Math.round(rect.top), Math.round(rect.width()), Math.round(rect.height()));
            //将截取后的图片缩放到指定宽高
            finalBitmap = zoomBitmap(bitmapCopy, Math.round(xOffset), Math.round(yOffset));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmapCopy != null) {
            bitmapCopy.recycle();
        }
        mBinding.dragScaleView.destroyDrawingCache();
        return finalBitmap;
    }

    /**
     * 将图片缩放到指定宽高
     */
    public static Bitmap zoomBitmap(Bitmap originalBitmap, int width, int height) {
        // Scales are target over original per axis, so the aspect ratio can change: 200 x 100 to
        // 100 x 100 gives 0.5 and 1.0.
        int originalWidth = originalBitmap.getWidth();
        int originalHeight = originalBitmap.getHeight();

        Matrix matrix = new Matrix();
        float scaleWidth = ((float) width / originalWidth);
        float scaleHeight = ((float) height / originalHeight);
        matrix.postScale(scaleWidth, scaleHeight);                     //长和宽放大缩小的比例
        return Bitmap.createBitmap(originalBitmap, 0, 0, originalWidth, originalHeight, matrix, false);
    }


    /**
     * Decodes the image at the Uri with a sample size taken from how many screens it spans. The
     * first stream reads only the bounds and the second decodes. Both are closed in the outer
     * finally, and any failure returns null.
     */
    private Bitmap ImageSizeCompress(Uri URI) {
        InputStream in = null;
        InputStream temp = null;
        try {
            try {
                in = getContentResolver().openInputStream(URI);
                BitmapFactory.Options options = new BitmapFactory.Options();
                //仅获取部分的Bitmap信息
                options.inJustDecodeBounds = true;
                //获取输入流中Bitmap的部分信息
                BitmapFactory.decodeStream(in, null, options);

                //获取手机屏幕的像素
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                int screenHeight = metrics.heightPixels;
                int screenWidth = metrics.widthPixels;

                //获取Bitmap原始像素
                int bmpOriginHeight = options.outHeight;
                int bmpOriginWidth = options.outWidth;

                //分别除以手机屏幕像素 取进一法最大值
                int radioH = (int) Math.ceil((float) bmpOriginHeight / screenHeight);
                int radioW = (int) Math.ceil((float) bmpOriginWidth / screenWidth);

                // A 4000 x 3000 image on a 1080 x 2340 screen gives ceil(3.70) = 4 wide and
                // ceil(1.28) = 2 high, so radio is 4. A value of 1 or less keeps the default
                // sampling.
                int radio = Math.max(radioH, radioW);

                //重新设置取样率
                if (radio > 1) {
                    options.inSampleSize = radio;
                }
                //重新设置仅解析Bitmap信息为false
                options.inJustDecodeBounds = false;

                //重新获取一遍输入流(必须重新获取！上面已经读完一遍了，需要重读)。
                temp = getContentResolver().openInputStream(URI);
                Bitmap bitmap = BitmapFactory.decodeStream(temp, null, options);

                return bitmap;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (temp != null) {
                    temp.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes bmp as a quality-100 JPEG, named by the current time in milliseconds, into the public
     * Pictures directory. Any exception, a null bmp included, shows 保存失败 and returns with no
     * result set and the screen still open.
     */
    public void saveImageToGallery(Context mContext, Bitmap bmp) {
        // 首先保存图片
        File appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
        File mediaStorageDir = new File(appDir, "");//存放图片的目录，不存在则创建
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(mediaStorageDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            showToast("保存失败");
            return;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 最后通知图库更新
        mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));



        // The result Uri is set and the screen finishes once the write went through.
        Intent intents=new Intent();
        intents.setData(Uri.fromFile(new File(file.getPath())));
        ViewTest1Activity.this.setResult(RESULT_OK,intents);

        finish();
    }

    /**
     * Only the back button uses this listener, so it closes the screen without setResult and the
     * caller gets RESULT_CANCELED.
     */
    @Override
    public void onClick(View v) {
        finish();
    }
}
