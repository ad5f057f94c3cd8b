/*
 * Edits the user's nickname and avatar. initView requests the current profile, which
 * onGetinfoSuccess displays. Tapping the portrait requests permissions, opens a one-image gallery
 * picker, sends the compressed image to ClipImageActivity1 and uploads the clipped result through
 * NotepadPrsenter. The uploaded value reaches the avatar field via onGetUpdateSuccess, and the
 * save button sends it with the nickname to MyInfoPresenter. Request codes 1002 and 303 tie each
 * launched activity to its branch in onActivityResult.
 */
package com.tellarix.memorandum.ui.my.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.tellarix.memorandum.R;
import com.tellarix.memorandum.base.BaseActivity;
import com.tellarix.memorandum.databinding.ActivityEdittheInformationBinding;
import com.tellarix.memorandum.ui.home.presenter.NotepadPrsenter;
import com.tellarix.memorandum.ui.home.viewer.NotViewer;
import com.tellarix.memorandum.ui.login.bean.UserBean;
import com.tellarix.memorandum.ui.my.bean.MyBean;
import com.tellarix.memorandum.ui.my.presenter.MyInfoPresenter;
import com.tellarix.memorandum.ui.my.presenter.MyPrsenter;
import com.tellarix.memorandum.ui.my.viewer.IGetMyInfoViewer;
import com.tellarix.memorandum.ui.my.viewer.MyViewer;
import com.tellarix.memorandum.util.GlideUtils;
import com.tellarix.memorandum.util.TakePhotoUtils;
import com.tellarix.memorandum.util.filesel.FileSelHelper;
import com.tellarix.requestlib.PostFileInfo;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zcolin.frame.util.SPUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EdittheInformationActivity extends BaseActivity<ActivityEdittheInformationBinding> implements View.OnClickListener,
        MyViewer, NotViewer, IGetMyInfoViewer {

    /**
     * Stays empty until an upload succeeds. Saving without a new picture, or before the upload
     * answers, therefore sends an empty string.
     */
    private String avatar = "";
    private TakePhotoUtils takePhotoUtils;


    @Override
    protected ActivityEdittheInformationBinding getViewBinding() {
        return ActivityEdittheInformationBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        mBinding.rlPageTitle.tvTitle.setText("编辑资料");
        mBinding.rlPageTitle.tvRight.setText("保存");
        mBinding.rlPageTitle.tvRight.setOnClickListener(this);
        mBinding.rlPageTitle.tvLeft.setOnClickListener(this);
        mBinding.ivPortrait.setOnClickListener(this);
        takePhotoUtils = new TakePhotoUtils(this);


        MyPrsenter.getInstance().Mydata(this);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_right:
                // A blank nickname stops the save with a toast. The text is sent as typed, so a
                // name made only of spaces passes this check.
                if (TextUtils.isEmpty(mBinding.etName.getText().toString())) {
                    showToast("昵称不能为空");
                    return;
                }
                MyInfoPresenter.getInstance().getUpdmydata(avatar, mBinding.etName.getText().toString(), EdittheInformationActivity.this);
                break;
            case R.id.iv_portrait:
                // permissions is an inherited field; the picker opens only from the granted
                // callback, one second after the grant.
                permissions("多个权限", permissions, new BaseActivity.PermissionsResultListener() {
                    @Override
                    public void onPermissionGranted() {

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                PerminssionNext();

                            }
                        }, 1000);
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {
                        // A denial leaves the picker closed, and only the first denied permission
                        // is passed to the rationale check.
                        ActivityCompat.shouldShowRequestPermissionRationale(EdittheInformationActivity.this, deniedPermissions.get(0));
                    }
                });

                break;
        }
    }

    /**
     * Configures a single-image gallery pick, with min and max both 1, no camera entry and no
     * crop; cropping is left to ClipImageActivity1. Compression is on, with 100 as the
     * minimumCompressSize threshold.
     */
    private void PerminssionNext() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(false)
                .isZoomAnim(true)
                .enableCrop(false)
                .imgToVideo(false)
                .compress(true)
                .minimumCompressSize(100)
                .forResult(1002);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // getCompressPath is used, which depends on compress(true) in PerminssionNext.
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            // Only the first selected item is used, which matches maxSelectNum(1).
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            Uri uri = Uri.parse(images.get(0).getCompressPath());
            gotoClipActivity(uri);
        }
        // The clip screen returns the clipped image as the result Intent's data Uri. It is shown
        // at once as a circle and uploaded as a one-element file list with an empty second
        // argument. Loading stays visible until onGetUpdateSuccess or onGetFail.
        if (requestCode == 303 && resultCode == RESULT_OK) {

            Uri uri = data.getData();
            GlideUtils.setImageCircle(uri, mBinding.ivPortrait);
            List<PostFileInfo> postFileInfoList = new ArrayList<>();
            postFileInfoList.add(FileSelHelper.getSelFileByUri(this, uri));
            showLoading();
            NotepadPrsenter.getInstance().getMyPic(postFileInfoList, "", this);


        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Starts ClipImageActivity1 with type 1 and the image Uri as data, expecting its result under
     * request code 303; a null Uri starts nothing.
     */
    public void gotoClipActivity(Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, ClipImageActivity1.class);
        intent.putExtra("type", 1);
        intent.setData(uri);
        startActivityForResult(intent, 303);
    }


    /**
     * The pattern joins year through second with hyphens only, so the text has no spaces or
     * colons.
     */
    private DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA);


    /**
     * Draws the image whose file path is stored under headImgUrl as a circular background, and
     * does nothing when the key is absent.
     */
    private void setHeadImg() {
        if (SPUtil.contains("headImgUrl")) {
            Bitmap bitmap = BitmapFactory.decodeFile(SPUtil.getString("headImgUrl", ""));
            RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
            roundedBitmapDrawable.setCornerRadius(Integer.MAX_VALUE);
            roundedBitmapDrawable.setCircular(true);

            mBinding.ivPortrait.setBackgroundDrawable(roundedBitmapDrawable);
        }
    }


    /**
     * Fills the form from the profile; the avatar URL is drawn as a circle but not copied into the
     * avatar field.
     */
    @Override
    public void onGetinfoSuccess(MyBean myBean) {
        mBinding.etName.setText(myBean.nickname);
        mBinding.tvPhoto.setText(myBean.mobile);
        GlideUtils.setImageCircle(myBean.avatar, mBinding.ivPortrait);
    }

    /**
     * The first argument becomes the value sent on save; url is not used here.
     */
    @Override
    public void onGetUpdateSuccess(String avatar, String url) {
        hideLoading();
        this.avatar = avatar;
    }

    /**
     * Required by NotViewer, with no action on this screen, as is onGetFolderSuccess below.
     */
    @Override
    public void onGetFolderCountSuccess(String url) {

    }

    @Override
    public void onGetFolderSuccess(String msg, String url) {

    }

    @Override
    public void onGetFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    /**
     * Both IGetMyInfoViewer callbacks close the screen.
     */
    @Override
    public void onGetAboutSuccess(String content) {
        finish();
    }

    @Override
    public void onGetSuccess(UserBean user) {

        finish();
    }
}
