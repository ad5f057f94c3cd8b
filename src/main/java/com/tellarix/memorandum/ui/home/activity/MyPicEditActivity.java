/*
 * Image step that shows nothing. initView decodes the passed image, re-encodes it into a new cache
 * file and finishes at once with either that file's path or a cancel. The caller receives the
 * outcome in onActivityResult.
 */
package com.tellarix.memorandum.ui.home.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.tellarix.memorandum.base.BaseActivity;
import com.tellarix.memorandum.databinding.ActivityMyPicEditBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Takes the image Uri in extra image_uri (a content or file Uri), saves the picture as a JPEG in
 * the cache dir and answers its path in result_image_save_path with RESULT_OK. An image that
 * cannot be read or saved answers RESULT_CANCELED.
 */
public class MyPicEditActivity extends BaseActivity<ActivityMyPicEditBinding> {

    @Override
    protected ActivityMyPicEditBinding getViewBinding() {
        return ActivityMyPicEditBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        Uri uri = getIntent().getParcelableExtra("image_uri");
        // The millisecond timestamp in the name means successive runs write to different files
        // rather than overwriting one another.
        File file = new File(getCacheDir(), "pic_" + System.currentTimeMillis() + ".jpg");
        // Try-with-resources closes the input on every path. If openInputStream yields null,
        // decodeStream receives null and returns null, which the check below handles.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
            // The output file is only created after a successful decode, so a cancelled result
            // leaves no empty file behind.
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Any source format comes out as JPEG, at quality 90 on the 0 to 100 scale.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        } catch (IOException e) {
            e.printStackTrace();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("result_image_save_path", file.getAbsolutePath());
        setResult(RESULT_OK, intent);
        finish();
    }
}
