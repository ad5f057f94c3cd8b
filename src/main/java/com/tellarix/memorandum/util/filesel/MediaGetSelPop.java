/*
 * Shows a full-screen popup menu for getting an image or video, either by capturing it with the
 * camera app or by picking a file, and reports the result to a listener as a PostFileInfo.
 * selPicture or selVideo stores the request code and mode, then shows the popup. A menu click sets
 * isSelFile and either hands off to FileSelHelper or, once RxPermissions grants storage and
 * camera, launches a capture intent aimed at a cache file. The host activity must forward its
 * activity results to handlerActivityResult, which routes them by the isSelFile and isSelVideo
 * flags left from the last click. File picks come back through FileSelHelper calling this class's
 * onFileSelected; captures are read back from the stored output URI.
 */
package com.tellarix.memorandum.util.filesel;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.tellarix.memorandum.R;
import com.tellarix.requestlib.PostFileInfo;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;

public class MediaGetSelPop implements View.OnClickListener, OnFileSelectedListener {
    /**
     * Set while the slide-out animation runs so repeated taps start only one animation; it is
     * cleared when the animation ends.
     */
    private boolean isHinding = false;// 加锁
    private boolean isSelVideo = false;// 选择的是视頻或图片
    /**
     * handlerActivityResult reads this to choose its route, so it must keep the value from the
     * click until the result arrives.
     */
    private boolean isSelFile = false;// 选择的是拍摄或文件
    /**
     * Fills the whole window; a tap on it outside the menu falls into the default branch of
     * onClick and closes the popup.
     */
    public View rootView;
    private PopupWindow popupWindow;
    private AppCompatActivity activity;
    private OnFileSelectedListener onFileSelectedListener;
    private FileSelHelper fileSelHelper;
    /**
     * Written only after permission is granted and capture is launched; read again in
     * handlerActivityResult once the camera returns.
     */
    private Uri photoURI;// 照片地址
    private Uri videoURI;// 视頻地址
    /**
     * Shared by both the file and capture paths; for captures, incoming results are compared
     * against it.
     */
    private int requestCode;

    // 关键控件
    public LinearLayout llMenu;                               // 主菜单
    public TextView tvFile;                                   // 文件
    public TextView tvPhoto;                                  // 拍摄
    public TextView tvCancel;                                 // 取消

    public MediaGetSelPop(AppCompatActivity activity, OnFileSelectedListener listener) {
        this.activity = activity;
        onFileSelectedListener = listener;
        // FileSelHelper gets this object as its listener, so file picks return through
        // onFileSelected below.
        fileSelHelper = new FileSelHelper(activity, this);

        // 1.取得界面原始视图
        rootView = LayoutInflater.from(activity).inflate(R.layout.pop_media_get_sel, null);

        // 2.创建弹窗
        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // 3.外部触屏不关闭弹窗
        popupWindow.setOutsideTouchable(false);

        // 4.查找控件
        tvPhoto = rootView.findViewById(R.id.tv_photo);
        tvFile = rootView.findViewById(R.id.tv_file);
        tvCancel = rootView.findViewById(R.id.tv_cancel);
        llMenu = rootView.findViewById(R.id.ll_menu);

        // 5.绑定事件
        rootView.setOnClickListener(this);
        tvPhoto.setOnClickListener(this);
        tvFile.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    private void show() {
        // Width and height are MATCH_PARENT, so anchoring at 0,0 over the decor view covers the
        // entire window.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Resets the mode to images and relabels the capture item before showing, so the next click
     * uses this request code.
     */
    public void selPicture(int requestCode) {
        this.requestCode = requestCode;
        isSelVideo = false;
        tvPhoto.setText("拍照");
        show();
    }

    public void selVideo(int requestCode) {
        this.requestCode = requestCode;
        isSelVideo = true;
        tvPhoto.setText("录像");
        show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_file:
                isSelFile = true;
                // The MIME filter passed to FileSelHelper limits the picker to videos or images
                // according to the current mode.
                if (isSelVideo) fileSelHelper.selectedFile(requestCode, "video/*");
                else fileSelHelper.selectedFile(requestCode, "image/*");
                // The popup starts sliding out at once; the picker or camera opens separately, and
                // for captures only after the permission result.
                hide();
                break;
            case R.id.tv_photo:
                // Cleared so handlerActivityResult reads the capture URI instead of delegating to
                // FileSelHelper.
                isSelFile = false;
                if (isSelVideo) takeVideo();
                else takePhoto();
                hide();
                break;
            case R.id.tv_cancel:
            // Also catches clicks on rootView, which has no case of its own.
            default:
                hide();
        }
    }

    /**
     * Slides the menu down and dismisses the popup only when the animation ends.
     */
    private void hide() {
        if (isHinding) return;
        isHinding = true;
        // Absolute pixel deltas: no horizontal move, and a 600 px drop over 300 ms.
        TranslateAnimation animation = new TranslateAnimation(0, 0,
                0, 600);
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isHinding = false;
                popupWindow.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        llMenu.startAnimation(animation);
    }

    private void takePhoto() {
        // Capture starts only if every requested permission is granted; on a denial nothing is
        // launched and no result will arrive.
        new RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Private cache subfolder; per the note on getUriForFile it has to lie under
                    // the provider's configured paths.
                    File privateRootDir = new File(activity.getCacheDir(), "photo");
                    if (!privateRootDir.exists()) {
                        privateRootDir.mkdir();
                    }
                    // Named "Am" plus the current milliseconds plus ".jpg", so each capture gets
                    // its own file.
                    File outFile = new File(privateRootDir, "Am" + System.currentTimeMillis() + ".jpg");
                    // The empty target file is created before the camera app writes to it.
                    if (!outFile.exists()) {
                        try {
                            outFile.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // Kept in a field because the result intent is not used to find the image.
                    photoURI = getUriForFile(outFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    activity.startActivityForResult(takePictureIntent, requestCode);
                }
            }
        });
    }

    private void takeVideo() {
        // Same flow as takePhoto, but with ACTION_VIDEO_CAPTURE and an .mp4 target in the same
        // "photo" folder; this file is not created in advance.
        new RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                    File privateRootDir = new File(activity.getCacheDir(), "photo");
                    if (!privateRootDir.exists()) {
                        privateRootDir.mkdir();
                    }
                    File outFile = new File(privateRootDir, "Am" + System.currentTimeMillis() + ".mp4");
                    videoURI = getUriForFile(outFile);
                    takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, videoURI);
                    activity.startActivityForResult(takeVideoIntent, requestCode);
                }
            }
        });
    }

    /**
     * From Lollipop upward this returns a content URI through FileProvider; the platform grants the
     * capture app write access to EXTRA_OUTPUT, which a file URI into the private cache never has.
     * The authority must match the provider declared in the manifest, and the file must lie under
     * one of its configured paths. Older versions get a plain file URI.
     */
    private Uri getUriForFile(File file) {
        // Fails fast with a NullPointerException instead of handing null to FileProvider.
        if (activity == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            uri = FileProvider.getUriForFile(activity, "com.tellarix.memorandum.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * The route depends on isSelFile from the last click, not on the request code; file results
     * are passed on with no resultCode check here.
     */
    public void handlerActivityResult(int requestCode, int resultCode, Intent data) {
        if (isSelFile) {
            fileSelHelper.handlerActivityResult(requestCode, resultCode, data);
        } else if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            if (isSelVideo){
                // 视频
                if (videoURI != null) {
                    // Turns the capture URI into a PostFileInfo; a null conversion means no
                    // callback.
                    PostFileInfo postFileInfo = FileSelHelper.getSelFileByUri(activity, videoURI);
                    if (postFileInfo != null) {
                        if (onFileSelectedListener != null)
                            onFileSelectedListener.onFileSelected(requestCode, postFileInfo);
                    }
                }
            }else {
                // 照片
                if (photoURI != null) {
                    PostFileInfo postFileInfo = FileSelHelper.getSelFileByUri(activity, photoURI);
                    if (postFileInfo != null) {
                        if (onFileSelectedListener != null)
                            onFileSelectedListener.onFileSelected(requestCode, postFileInfo);
                    }
                }
            }
        }
    }

    @Override
    public void onFileSelected(int requestCode, PostFileInfo selFileInfo) {
        // Relays FileSelHelper's picks to the caller without a null check, so the constructor's
        // listener must be non-null for file picks.
        onFileSelectedListener.onFileSelected(requestCode, selFileInfo);
    }
}
