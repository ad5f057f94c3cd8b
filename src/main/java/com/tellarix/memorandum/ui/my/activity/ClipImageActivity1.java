/*
 * initView sets up the shared title bar, then decodes the image once into the bitmap field; if
 * that fails, the screen finishes with a cancel. save later reads that same bitmap, so it relies
 * on initView having succeeded. The crop is always the centred square, and nothing the user does
 * on the screen changes which square is saved.
 */
package com.tellarix.memorandum.ui.my.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import com.tellarix.memorandum.base.BaseActivity;
import com.tellarix.memorandum.databinding.ActivityClipImage1Binding;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Avatar crop: shows the image of the intent data (a content or file Uri, or a bare file path)
 * in a square frame. 确定 saves the centred square as a JPEG in the cache dir and returns its file
 * Uri as the result data with RESULT_OK; 取消 returns RESULT_CANCELED.
 */
public class ClipImageActivity1 extends BaseActivity<ActivityClipImage1Binding> {
    /**
     * The full decoded image. It is non-null whenever initView returns without finishing, and it
     * is the source of the crop in save.
     */
    private Bitmap bitmap;

    @Override
    protected ActivityClipImage1Binding getViewBinding() {
        return ActivityClipImage1Binding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        mBinding.rlPageTitle.tvTitle.setText("裁剪");
        mBinding.rlPageTitle.tvLeft.setText("取消");
        mBinding.rlPageTitle.tvRight.setText("确定");
        mBinding.rlPageTitle.tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        mBinding.rlPageTitle.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        Uri uri = getIntent().getData();
        // Uri.parse of a plain path has no scheme; such a path is read as a file.
        try (InputStream in = uri.getScheme() == null ? new FileInputStream(uri.getPath())
                : getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Covers both a read that threw an IOException and data that BitmapFactory could not
        // decode, since both leave bitmap null.
        if (bitmap == null) {
            showToast("图片读取失败");
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        mBinding.iv.setImageBitmap(bitmap);
    }

    private void save() {
        // The side is the shorter edge, and the offsets centre the square on the longer one. For
        // 1200×800 the side is 800, the x offset is (1200−800)/2 = 200 and the y offset is 0.
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
                (bitmap.getHeight() - side) / 2, side, side);
        // The timestamp in the name keeps repeated saves from overwriting each other.
        File file = new File(getCacheDir(), "clip_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            showToast("保存失败");
            // On a write error the screen stays open, so the user can try again or cancel.
            return;
        }
        Intent intent = new Intent();
        // The result is a file Uri built from the cache path.
        intent.setData(Uri.fromFile(file));
        setResult(RESULT_OK, intent);
        finish();
    }
}
