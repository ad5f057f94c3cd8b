/*
 * Lets the user take a photo or pick one from the gallery, sends it through an editing screen,
 * then posts the edited image to a remote OCR endpoint and shows the recognised lines in an
 * editable field. initView reads the "accessToken" and "type" extras: type "1" starts the camera
 * under request code 1023, and any other value opens the picture selector under 1003.
 * onActivityResult sends either image to MyPicEditActivity under 303. When that returns, it shows
 * the saved image and calls generalBasic. The confirm button hands the edited text back to the
 * caller under "et".
 */
package com.tellarix.memorandum.ui.home.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import com.tellarix.memorandum.R;
import com.tellarix.memorandum.base.BaseActivity;
import com.tellarix.memorandum.databinding.ActivityOcrBinding;
import com.tellarix.memorandum.ui.home.bean.OcrOkBean;
import com.tellarix.memorandum.util.FileUtilsed;
import com.tellarix.memorandum.util.GlideUtils;
import com.tellarix.memorandum.widget.net.FileUtil;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.zcolin.frame.util.Base64Util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OcrActivity extends BaseActivity<ActivityOcrBinding> implements View.OnClickListener {


    /**
     * New MediaStore entry created before the camera starts. The camera writes into it, it is then
     * passed to the editor, and it is deleted again if the shot is cancelled.
     */
    private Uri photoUri;
    private String type;
    /**
     * Path resolved by cutForPhoto from the Uri it was given.
     */
    private String path;
    private String accessTokens;
    /**
     * Output Uri of the most recent crop intent built by cutForCamera or cutForPhoto.
     */
    private Uri mCutUri;

    @Override
    protected ActivityOcrBinding getViewBinding() {
        return ActivityOcrBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        mBinding.rlPageTitle.tvLeft.setOnClickListener(this);
        mBinding.tvOk.setOnClickListener(this);
        mBinding.rlPageTitle.tvTitle.setText("扫描结果");
        accessTokens = getIntent().getStringExtra("accessToken");
        type = getIntent().getStringExtra("type");
        // Only the exact string "1" chooses the camera; everything else goes to the gallery.
        if (type.equals("1")) {
            Intent getImageByCamera = new Intent();
            getImageByCamera.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues values = new ContentValues();
            // Inserting empty ContentValues creates a new image entry. Because its Uri is passed
            // as EXTRA_OUTPUT, the camera writes the full-size picture there instead of returning
            // a thumbnail in the result data.
            photoUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(getImageByCamera, 1023);

        } else {
            PerminssionNext();
        }
    }

    private void PerminssionNext() {
        // Minimum and maximum selection are both 1, so the result list holds a single item.
        // Compression is on, and files under 100 KB are left as they are, which is why the result
        // handler reads getCompressPath.
        PictureSelector.create(OcrActivity.this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)//主题样式
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 选择模式
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪
                .imgToVideo(true)
                .compress(true)// 是否压缩
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(1003);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 1003 is the gallery, 1023 the camera and 303 the editor. Any other code,
        // or any result that is not RESULT_OK, drops to the last branch.
        if (requestCode == 1003 && resultCode == RESULT_OK) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            Uri checkImageUrl = Uri.parse(selectList.get(0).getCompressPath());//得到选中的单张图片地址
            // A file Uri is built from the compressed copy, not from the original picture. Index 0
            // is the only entry because selection is limited to one.
            Uri uri = Uri.fromFile(new File(selectList.get(0).getCompressPath()));
            Intent intent = new Intent(this, MyPicEditActivity.class);
            intent.putExtra("image_uri", uri);
            startActivityForResult(intent, 303);
        } else if (requestCode == 303 && resultCode == RESULT_OK) {
            // The editor returns a file path string rather than a Uri. The same path is shown in
            // iv and uploaded for recognition.
            String imageResultPath = data.getStringExtra("result_image_save_path");
            GlideUtils.setImages(imageResultPath, mBinding.iv);
            generalBasic(imageResultPath);
        } else if (requestCode == 1023 && resultCode == RESULT_OK) {
            // The camera image reaches the editor as the content Uri in photoUri, where the
            // gallery path sends a file Uri.
            Intent intent = new Intent(this, MyPicEditActivity.class);
            intent.putExtra("image_uri", photoUri);
            startActivityForResult(intent, 303);

        } else {
            // A cancelled shot leaves the entry made for it empty, so it is taken out again.
            if (requestCode == 1023 && photoUri != null) {
                getContentResolver().delete(photoUri, null, null);
            }
            // Cancelling at any stage (selector, camera or editor) closes this screen without
            // setting a result.
            finish();
        }
    }

    /**
     * 旋转图片
     *
     * @param angle  被旋转角度
     * @param bitmap 图片对象
     * @return 旋转后的图片
     */
    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        // 根据旋转角度，生成旋转矩阵
        Matrix matrix = new Matrix();
        // Rotation is about the origin. createBitmap works out the rotated bounds itself, so for
        // example a 400x300 bitmap rotated 90 comes back as 300x400 with nothing clipped.
        matrix.postRotate(angle);
        // 将原始图片按照旋转矩阵进行旋转，并得到新的图片
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * @param path 保存的路径
     * @param bm   保存图片
     * @Description: 保存图片到指定路径
     */
    public static void saveBitmap(String path, Bitmap bm) {
        // Any existing file at the path is removed first, so the new image fully replaces it.
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 has no effect. An error is only printed,
            // and the caller cannot tell that the write failed.
            bm.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds, but does not start, a system crop intent that reads the photo at camerapath and
     * writes to a new MediaStore entry, which is also stored in mCutUri. Before that it decodes
     * the file and turns it upright by its EXIF degree.
     */
    public Intent cutForCamera(String camerapath) {

        /** 读取拍照后的图片 */
        Bitmap cameraBitmap = BitmapFactory.decodeFile(camerapath);
        /** 读图片角度：图片角度处理 */
        int degree = PictureFileUtils.readPictureDegree(camerapath);
        /**
         * 需要转动的角度：degree
         * 获取拍照后的图片 cameraBitmap
         */
        cameraBitmap = rotateBitmap(degree, cameraBitmap);
        File f = new File(camerapath);

        Uri uri = null;
        Uri outputUri = null;
        long time = System.currentTimeMillis();

        ContentValues values = new ContentValues();
        outputUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        final Intent intent = new Intent("com.android.camera.action.CROP");
        /** 把源文件转换成为Uri，并且授权读取该文件 */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(this, "com.tellarix.memorandum.fileprovider", f);
        } else {
            uri = Uri.fromFile(f);
        }
        mCutUri = outputUri;
        // Read and write grants let the crop activity read the source and write into the output
        // entry.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        /** 表示能够裁剪的，True：可以   False：不可以*/
        intent.putExtra("crop", true);

        /** 属性名称和值 */
        intent.putExtra("scale", true);

        // With return-data false, the cropped image goes only to EXTRA_OUTPUT and is not sent back
        // as a bitmap extra.
        intent.putExtra("return-data", false);
        /** 设置需要裁剪的源文件Uri */
        if (uri != null) {
            intent.setDataAndType(uri, "image/*");
        }
        /** 设置输出到指定的Uri路径 */
        if (outputUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        }

        intent.putExtra("noFaceDetection", true);
        /**  设置输出的格式*/
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        return intent;
    }

    /**
     * Same crop intent as cutForCamera, but for a gallery Uri. The source is passed on as the Uri
     * itself and is not granted through FileProvider.
     */
    public Intent cutForPhoto(Uri uri) {
        Log.d("evan", "**********clip_view uri*******  " + uri);
        // A Uri whose text contains ".JPEG" is used as the file path as it stands. Any other Uri
        // is turned into a real path by FileUtilsed.
        if (!uri.toString().contains(".JPEG")) {
            /** 通过URI，获取路径 */
            path = FileUtilsed.getRealFilePathFromUri(this, uri);
        } else {
            path = uri.toString();
        }
        /** 读取相册缩放图片 */
        Bitmap photoBmp = BitmapFactory.decodeFile(path);
        /** 读图片角度：图片角度处理 */
        int degree = PictureFileUtils.readPictureDegree(path);

        /**
         * 把图片转正
         */
        photoBmp = rotateBitmap(degree, photoBmp);
        // 裁剪图片
        Intent intent = new Intent("com.android.camera.action.CROP");
        long time = System.currentTimeMillis();

        /**
         * 新建输出文件当作Intent的output值
         *
         */
        ContentValues values = new ContentValues();
        // A fresh empty MediaStore entry receives the crop output; it is also kept in mCutUri.
        Uri uritempFile = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        mCutUri = uritempFile;
        // 下面这个crop=true是设置在开启的Intent中设置显示的VIEW可裁剪
        intent.putExtra("crop", true);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        if (uri != null) {
            intent.setDataAndType(uri, "image/*");
        }
        if (uritempFile != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
        }
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        return intent;
    }

    // 跳转到裁剪页面（自定义ViewTest1Activity）
    public void gotoClipActivity(Uri uri) {
        // A null Uri does nothing.
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, ViewTest1Activity.class);
        intent.putExtra("type", 1);
        intent.setData(uri);
        // Uses request code 303, the same as the editor, so ViewTest1Activity's result must carry
        // "result_image_save_path" to be handled.
        startActivityForResult(intent, 303);

    }

    /**
     * Reads the image file, Base64-encodes it, URL-encodes that into an "image=" form body and
     * posts it asynchronously. The file read and encoding run on a plain worker thread, the
     * response arrives on OkHttp's callback thread, and the text field is updated through
     * runOnUiThread.
     */
    public void generalBasic(String filePath) {
        new Thread() {
            @Override
            public void run() {
                // 请求url
                String url = com.tellarix.memorandum.config.UrlConfig.server("https://aip.baidubce.com/rest/2.0/ocr/v1/general_basic?access_token=" + accessTokens);
                // If the file cannot be read, the empty array remains and an empty image is
                // posted.
                byte[] imgData = new byte[0];
                try {
                    imgData = FileUtil.readFileByBytes(filePath);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                String imgStr = Base64Util.encode(imgData);
                String imgParam;
                try {
                    // Base64 output can contain '+', '/' and '=', which would be misread in a form
                    // body, so it is percent-encoded first.
                    imgParam = URLEncoder.encode(imgStr, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    imgParam = "";
                }

                String param = "image=" + imgParam;

                OkHttpClient client = new OkHttpClient();
                RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), param);
                Request request = new Request.Builder().url(url).post(body).build();
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Each line is trimmed and joined with no separator. That is enough for
                        // the JSON parse below.
                        BufferedReader reader = new BufferedReader(new InputStreamReader(response.body().byteStream()));
                        String result = "";
                        String line;
                        while ((line = reader.readLine()) != null) {
                            result += line.trim();
                        }
                        reader.close();
                        final String json = result;
                        // 回到主线程显示识别结果
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                OcrOkBean ocrOkBean = new Gson().fromJson(json, OcrOkBean.class);
                                // A missing or empty result list leaves the field's existing text
                                // as it is.
                                if (ocrOkBean.wordsResult != null && ocrOkBean.wordsResult.size() > 0) {
                                    String t = "";
                                    for (int i = 0; i < ocrOkBean.wordsResult.size(); i++) {
                                        // Each entry is followed by a newline, so entries "A" and
                                        // "B" give "A\nB\n".
                                        t += ocrOkBean.wordsResult.get(i).words + "\n";
                                    }
                                    mBinding.etBj.setText(t);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                    }
                });
            }
        }.start();
    }

    @Override
    public void onClick(View v) {
        // tv_left closes the screen with no result. tv_ok returns the field text under "et" with
        // result code 100 rather than RESULT_OK, so the caller must check for 100.
        switch (v.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_ok:
                Intent intent = new Intent();
                intent.putExtra("et", mBinding.etBj.getText().toString());
                setResult(100, intent);
                finish();
                break;
        }

    }
}
