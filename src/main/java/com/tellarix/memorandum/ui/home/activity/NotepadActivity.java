/*
 * Screen for creating a located note: it shows the place and coordinates passed in by Intent, lets
 * the user build a list of content blocks (text, labels, pictures, videos) and submits them all in
 * one request. aNotepadContentDTO is the shared model: adapter callbacks write typed text and the
 * tapped row into it, and the activity-result branches append media to the block at position.
 * Picked images are uploaded one at a time, and their returned addresses are matched back into
 * images2 by local path. On OK each block's lists are joined into comma strings, serialized with
 * Gson, Base64-encoded and handed to the presenter. The OCR path fetches keys through XzPrsenter,
 * then a token over HTTP, then opens OcrActivity, whose text is appended to the block.
 */
package com.tellarix.memorandum.ui.home.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.tellarix.memorandum.R;
import com.tellarix.memorandum.base.BaseActivity;
import com.tellarix.memorandum.databinding.ActivityNotepadBinding;
import com.tellarix.memorandum.ui.home.adapter.NotepadDetailAdapter;
import com.tellarix.memorandum.ui.home.bean.FileBean;
import com.tellarix.memorandum.ui.home.bean.NotepadAddBean;
import com.tellarix.memorandum.ui.home.bean.NotepadDetailBean;
import com.tellarix.memorandum.ui.home.bean.OcrBean;
import com.tellarix.memorandum.ui.home.bean.RichBean;
import com.tellarix.memorandum.ui.home.presenter.NotepadPrsenter;
import com.tellarix.memorandum.ui.home.presenter.XzPrsenter;
import com.tellarix.memorandum.ui.home.viewer.NotViewer;
import com.tellarix.memorandum.ui.home.viewer.XzViewer;
import com.tellarix.memorandum.util.DateUtils;
import com.tellarix.memorandum.util.PickerUtils;
import com.tellarix.memorandum.util.filesel.FileSelHelper;
import com.tellarix.memorandum.widget.EaseCompat;
import com.tellarix.memorandum.widget.VVPMenuPop13;
import com.tellarix.requestlib.PostFileInfo;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.matisse.Matisse;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @Description 创建记事本
 */
public class NotepadActivity extends BaseActivity<ActivityNotepadBinding> implements View.OnClickListener, NotViewer, XzViewer {
    /**
     * One entry per content block, in display order. The adapter is given this same list, and both
     * position-based callbacks and result handlers index into it, so a stale position reads or
     * writes the wrong block.
     */
    private List<NotepadDetailBean.NotepadContentDTO> aNotepadContentDTO = new ArrayList<>();
    private List<RichBean> mR = new ArrayList<>();
    private NotepadDetailAdapter mNotepadDetailAdapter;
    private String name;
    private String address;
    private String longitude;
    private String latitude;
    /**
     * Read from the Intent extras and passed unchanged to onAddNotepad.
     */
    private String folder_id;
    /**
     * Set from the token response in main2 and passed to OcrActivity by takePhoto1 and takeVideo1.
     * It stays null until that response has been parsed.
     */
    private String accessToken;
    /**
     * Index of the block that the last edit or OCR tap came from. Every media and OCR result is
     * written into this block.
     */
    private int position;
    private int ocrId;

    /**
     * 定位、存储权限
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Covers coarse, fine and background location plus external storage read and write.
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected ActivityNotepadBinding getViewBinding() {
        return ActivityNotepadBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        // The default note time is the current moment, formatted to the minute. It is replaced
        // only through the tv_times picker.
        Date date = new Date(System.currentTimeMillis());
        String dateStr = DateUtils.getDateStr(date, "yyyy-MM-dd HH:mm");
        latitude = getIntent().getStringExtra("latitude");
        longitude = getIntent().getStringExtra("longitude");
        name = getIntent().getStringExtra("name");
        address = getIntent().getStringExtra("address");
        folder_id = getIntent().getStringExtra("folder_id");
        mBinding.tvDingwei.setText(name);
        mBinding.tvAddress.setText(address);
        mBinding.tvLog.setText("经度:" + longitude);
        mBinding.tvLat.setText("纬度:" + latitude);
        mBinding.tvTimes.setText(dateStr);
        mBinding.tvPhoto.setOnClickListener(this);
        mBinding.tvOk.setOnClickListener(this);
        mBinding.aadRel.setOnClickListener(this);
        mBinding.tvTimes.setOnClickListener(this);
        mBinding.tvDingwei.setOnClickListener(this);
        mBinding.tvMap.setOnClickListener(this);
        mBinding.tvFz.setOnClickListener(this);
        mBinding.rlPageTitle.tvLeft.setOnClickListener(this);

        // Each block starts with one label and one image entry that serve as trailing
        // placeholders. tv_ok skips the last label when joining, and media results replace the
        // trailing "-1" image entry before adding theirs.
        NotepadDetailBean.NotepadContentDTO notepadContentDTO1 = new NotepadDetailBean.NotepadContentDTO();
        notepadContentDTO1.label.add("添加标签");
        notepadContentDTO1.images.add("-1");
        aNotepadContentDTO.add(notepadContentDTO1);
        // The title starts as the place name, so the empty-title check only fails if the user
        // clears it.
        mBinding.etPhone.setText(name);

        //rvWj是在xml中对控件的id命名
        mBinding.rvWj.setLayoutManager(new LinearLayoutManager(this));
        mNotepadDetailAdapter = new NotepadDetailAdapter(this, new NotepadDetailAdapter.OnEditListener() {
            @Override
            public void onEdit(int pos) {
                // Taps within 1000 ms of the previous accepted one are ignored; lastEditClickTime holds the time
                // of that tap.
                if ((System.currentTimeMillis() - lastEditClickTime) > 1000) {
                    lastEditClickTime = System.currentTimeMillis();
                    // Stored before the permission request so that a later activity result lands
                    // in the tapped block.
                    position = pos;
                    permissions("多个权限", permissions, new PermissionsResultListener() {
                        @Override
                        public void onPermissionGranted() {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                }
                            }, 1000);
                        }

                        @Override
                        public void onPermissionDenied(List<String> permission) {
                            boolean show = ActivityCompat.shouldShowRequestPermissionRationale(NotepadActivity.this, permission.get(0));
                        }
                    });

                }

            }

            @Override
            public void onocr(int pos) {
                position = pos;
                // The loader stays up until onGetxzSuccess or onGetxzFail hides it.
                showLoading();
                XzPrsenter.getInstance().onappdownloadocr("2", "1", "", NotepadActivity.this);
                permissions("多个权限", permissions, new PermissionsResultListener() {
                    @Override
                    public void onPermissionGranted() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                            }
                        }, 1000);
                    }

                    @Override
                    public void onPermissionDenied(List<String> permission) {
                        boolean show = ActivityCompat.shouldShowRequestPermissionRationale(NotepadActivity.this, permission.get(0));
                    }
                });

            }

            @Override
            public void del(int size) {
                // With rows left the list stays shown; otherwise the empty layout lin replaces
                // it.
                if (size > 0) {
                    mBinding.lin.setVisibility(View.GONE);
                    mBinding.rvWj.setVisibility(View.VISIBLE);
                } else {
                    mBinding.lin.setVisibility(View.VISIBLE);
                    mBinding.rvWj.setVisibility(View.GONE);
                }
            }

            @Override
            public void onEt(String str, int pos) {
                // Typed text goes into the model at once, so tv_ok reads every block's text from
                // here, not from the row views.
                aNotepadContentDTO.get(pos).text = str;
            }
        });
        mBinding.rvWj.setAdapter(mNotepadDetailAdapter);
        mNotepadDetailAdapter.setData(aNotepadContentDTO);
        // Runs after the list is bound so the keyboard does not open on the first block's editor.
        hideInput();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_times:
                // The chosen date replaces the tvTimes text, and tv_ok sends that text as the note
                // time.
                PickerUtils.showBirthdayPicker(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String dateStr = DateUtils.getDateStr(date, "yyyy-MM-dd HH:mm");
                        mBinding.tvTimes.setText(dateStr);
                    }
                });
                break;
            case R.id.tv_fz:
                // Nothing is copied when the place name is empty. Otherwise the clipboard gets the
                // name and address on two lines.
                if (!TextUtils.isEmpty(mBinding.tvDingwei.getText().toString())) {
                    ClipboardManager cm = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    cm.setText(mBinding.tvDingwei.getText().toString() + "\n" + mBinding.tvAddress.getText().toString());
                    showToast("复制成功");
                }
                break;
            case R.id.tv_map:
                Intent mapActivity = new Intent(this, MapActivity.class);
                // The reply is handled in onActivityResult under request 100, which also requires
                // result code 100 rather than RESULT_OK.
                startActivityForResult(mapActivity, 100);
                break;
            case R.id.aad_rel:
                mBinding.lin.setVisibility(View.GONE);
                mBinding.rvWj.setVisibility(View.VISIBLE);
                // A new block gets the same two placeholders as the first one in initView.
                NotepadDetailBean.NotepadContentDTO notepadContentDTO1 = new NotepadDetailBean.NotepadContentDTO();
                notepadContentDTO1.label.add("添加标签");
                notepadContentDTO1.images.add("-1");
                aNotepadContentDTO.add(notepadContentDTO1);
                mNotepadDetailAdapter.setData(aNotepadContentDTO);
                // Scrolls to the last adapter position. With one block before the tap, the count
                // becomes 2 and y is 1.
                int y = mNotepadDetailAdapter.getItemCount() - 1;
                mBinding.rvWj.smoothScrollToPosition(y);
                hideInput();
                break;
            case R.id.tv_ok:
                // The checks run in this order: title, then coordinates, then each block's text.
                // The first one that fails shows a toast and stops the submit.
                if (TextUtils.isEmpty(mBinding.etPhone.getText().toString())) {
                    showToast("标题不能为空");
                    return;
                }
                if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
                    showToast("定位失败,重新定位");
                    return;
                }
                List<NotepadAddBean> arrayList = new ArrayList<>();

                // The first pass writes the joined strings back onto each block, and the second
                // pass copies them into NotepadAddBean objects.
                for (int p = 0; p < aNotepadContentDTO.size(); p++) {
                    String url_ = "";
                    String url2_ = "";
                    String label = "";
                    List<String> urls = new ArrayList<>();
                    for (int oo = 0; oo < aNotepadContentDTO.get(p).images2.size(); oo++) {
                        if (oo == 0) {
                            // url2 joins the local paths. For a.jpg and b.mp4 it becomes
                            // "a.jpg,b.mp4".
                            url2_ = aNotepadContentDTO.get(p).images2.get(oo).getUrls();
                        } else {

                            url2_ += "," + aNotepadContentDTO.get(p).images2.get(oo).getUrls();
                        }

                        // url prefers the uploaded address from getUrls2 and falls back to the
                        // local path if no upload reply has arrived. If a.jpg came back as U and
                        // b.mp4 was never uploaded, url is "U,b.mp4".
                        if (TextUtils.isEmpty(aNotepadContentDTO.get(p).images2.get(oo).getUrls2())) {
                            urls.add(aNotepadContentDTO.get(p).images2.get(oo).getUrls());
                        } else {
                            urls.add(aNotepadContentDTO.get(p).images2.get(oo).getUrls2());
                        }
                    }
                    aNotepadContentDTO.get(p).url2 = url2_;
                    for (int ii = 0; ii < urls.size(); ii++) {
                        if (ii == 0) {
                            url_ = urls.get(ii);
                        } else {

                            url_ += "," + urls.get(ii);
                        }
                    }
                    aNotepadContentDTO.get(p).url = url_;

                    // Stops before the last label. Labels A, B, C give "A,B", and a block holding
                    // only its initial label gives an empty string.
                    for (int L = 0; L < aNotepadContentDTO.get(p).label.size() - 1; L++) {
                        if (L == 0) {
                            label = aNotepadContentDTO.get(p).label.get(L);
                        } else {

                            label += "," + aNotepadContentDTO.get(p).label.get(L);
                        }
                    }
                    aNotepadContentDTO.get(p).labels = label;
                }

                for (int i = 0; i < aNotepadContentDTO.size(); i++) {
                    NotepadAddBean notepadAddBean = new NotepadAddBean();
                    notepadAddBean.setText(aNotepadContentDTO.get(i).text);
                    notepadAddBean.setUrl(aNotepadContentDTO.get(i).url);
                    notepadAddBean.setUrl2(aNotepadContentDTO.get(i).url2);
                    notepadAddBean.setLabel(aNotepadContentDTO.get(i).labels);
                    arrayList.add(notepadAddBean);
                    // This check runs after the block is appended, but the return leaves before
                    // anything is sent. The joined strings already written to the blocks stay
                    // there.
                    if (TextUtils.isEmpty(aNotepadContentDTO.get(i).text)) {
                        showToast("内容不能为空");
                        return;
                    }
                }
                Gson gson = new Gson();
                String json = gson.toJson(arrayList);
                try {
                    // NO_WRAP keeps the encoded payload on one line with no newline characters.
                    String encode = Base64.encodeToString(json.getBytes("utf-8"), Base64.NO_WRAP);
                    Log.i("Tag", " encode wrods = " + encode);
                    // Sent as one string, longitude first, as the edit and detail screens read it.
                    String point = longitude + "," + latitude;
                    showLoading();
                    // Sends the folder id, the title, the place name and address on two lines, the
                    // point, the tvTimes text and the encoded blocks.
                    NotepadPrsenter.getInstance().onAddNotepad(folder_id, mBinding.etPhone.getText().toString(), name + "\n" + address, point, mBinding.tvTimes.getText().toString(), encode, this);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1001 comes from the Matisse capture screen opened by takeVideo.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            List<String> result = Matisse.obtainSelectPathResult(data);//下面几个方法是相关回调
            List<Uri> uri1 = Matisse.obtainSelectUriResult(data);
            String path = Matisse.obtainCaptureImageResult(data);
            Log.i("Application", "onActivityResultForCamera:captureImagePath " + path);
            String path2 = Matisse.obtainCaptureVideoResult(data);
            Log.i("Application", "onActivityResultForCamera:captureVideoPath " + path2);
            // A captured video replaces the placeholder and is recorded without upload. Otherwise
            // the captured image is uploaded, with its path as the key that onGetUpdateSuccess
            // matches on.
            if (path2 != null) {
                aNotepadContentDTO.get(position).images.remove(aNotepadContentDTO.get(position).images.size() - 1);
                aNotepadContentDTO.get(position).images.add(path2);
                FileBean fileBean = new FileBean();
                fileBean.setUrls(path2);
                aNotepadContentDTO.get(position).images2.add(fileBean);
            } else {
                aNotepadContentDTO.get(position).images.remove(aNotepadContentDTO.get(position).images.size() - 1);
                aNotepadContentDTO.get(position).images.add(path);
                FileBean fileBean = new FileBean();
                fileBean.setUrls(path);
                aNotepadContentDTO.get(position).images2.add(fileBean);
                PostFileInfo selFileByUri = FileSelHelper.getSelFileByUri(NotepadActivity.this, Uri.fromFile(new File(path)));
                List<PostFileInfo> postFileInfoList = new ArrayList<>();
                postFileInfoList.add(selFileByUri);
                showLoading();
                NotepadPrsenter.getInstance().getMyPic(postFileInfoList, path, this);
            }
            // The placeholder comes back unless the list holds exactly nine entries. Starting from
            // seven media plus "-1", one capture gives eight entries, so "-1" is added again.
            if (aNotepadContentDTO.get(position).images.size() != 9) {
                aNotepadContentDTO.get(position).images.add("-1");
            }
            mNotepadDetailAdapter.setData(aNotepadContentDTO);

        } else if (requestCode == 1002 && resultCode == RESULT_OK) {
            // 图片选择结果回调
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            // The trailing placeholder is removed first so that new paths follow the existing
            // media.
            aNotepadContentDTO.get(position).images.remove(aNotepadContentDTO.get(position).images.size() - 1);
            for (int i = 0; i < list.size(); i++) {
                aNotepadContentDTO.get(position).images.add(list.get(i).getPath());
                FileBean fileBean = new FileBean();
                fileBean.setUrls(list.get(i).getPath());
                aNotepadContentDTO.get(position).images2.add(fileBean);
                PostFileInfo selFileByUri = FileSelHelper.getSelFileByUri(NotepadActivity.this, Uri.fromFile(new File(list.get(i).getPath())));
                List<PostFileInfo> postFileInfoList = new ArrayList<>();
                postFileInfoList.add(selFileByUri);
                // Only non-video files are uploaded, each in its own request with its own loader
                // call. Videos keep only their local path.
                if (!EaseCompat.isVideoFile(this, list.get(i).getPath())) {
                    showLoading();
                    NotepadPrsenter.getInstance().getMyPic(postFileInfoList, list.get(i).getPath(), this);
                }
            }
            if (aNotepadContentDTO.get(position).images.size() != 9) {
                aNotepadContentDTO.get(position).images.add("-1");
            }
            mNotepadDetailAdapter.setData(aNotepadContentDTO);
        } else if (requestCode == 100 && resultCode == 100) {
            name = data.getStringExtra("name");
            address = data.getStringExtra("address");
            latitude = data.getStringExtra("lat");
            longitude = data.getStringExtra("long");
            mBinding.tvDingwei.setText(name);
            mBinding.tvAddress.setText(address);
            mBinding.tvLog.setText("经度:" + longitude);
            mBinding.tvLat.setText("纬度:" + latitude);
        } else if (requestCode == 1086 && resultCode == 100) {
            String s = data.getStringExtra("et");
            if (TextUtils.isEmpty(aNotepadContentDTO.get(position).text)) {
                aNotepadContentDTO.get(position).text = s;
            } else {
                aNotepadContentDTO.get(position).text += "\n" + s;
            }
            mNotepadDetailAdapter.setData(aNotepadContentDTO);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    public void takePhoto() {
        // size counts the trailing "-1" entry, so a fresh block allows 9 picks and a block with
        // three media (four entries) allows 6. This keeps a block at nine media at most.
        int size = aNotepadContentDTO.get(position).images.size();
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofAll())
                .theme(R.style.picture_default_style)
                .maxSelectNum(10 - size)
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)// 是否可预览图片
                .previewVideo(true) // 是否可预览视频
                .enablePreviewAudio(true)
                .isCamera(false)
                .isZoomAnim(true)
                .enableCrop(false)
                .imgToVideo(true)
                .compress(true)// 是否压缩
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(1002);
    }

    /**
     * Opens the Matisse capture screen directly, and the result returns to onActivityResult under
     * reqCode.
     */
    public static void openAlbum(Activity context, int reqCode, int maxSelectNum) {
        Matisse.from(context)
                .jumpCapture()//设置点击跳转onActivityResultForCamera
                .forResult(reqCode);
    }

    public void takeVideo() {
        // Code 1001 routes the result to the capture branch of onActivityResult.
        NotepadActivity.openAlbum(NotepadActivity.this, 1001, 1);
    }


    protected void hideInput() {
        InputMethodManager systemService = (InputMethodManager) this.
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null before the window has a decor view. In that case no keyboard
        // is hidden.
        View v = this.getWindow().peekDecorView();
        if (null != v) {
            systemService.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    public void onGetFolderSuccess(String msg, String content) {
        hideLoading();
        showLoading();
        NotepadPrsenter.getInstance().onAddNotepadContent(msg, content, this);
    }

    @Override
    public void onGetFail(String msg) {
        // The loader is hidden before the toast.
        hideLoading();
        showToast("图片不存在");
    }

    @Override
    public void onGetFolderCountSuccess(String msg) {
        hideLoading();
        // The screen closes only after the success toast.
        showToast("创建记事本成功");
        finish();
    }

    @Override
    public void onGetUpdateSuccess(String msg, String parm) {
        hideLoading();
        for (int b = 0; b < aNotepadContentDTO.size(); b++) {
            List<FileBean> images2 = aNotepadContentDTO.get(b).images2;
            for (int p = 0; p < images2.size(); p++) {
                // Uploads are matched back by local path in every block, as position may have
                // moved to another block before the response arrives.
                if (images2.get(p).getUrls().equals(parm)) {
                    images2.get(p).setUrls2(msg);
                }
            }
        }
    }

    static final OkHttpClient HTTP_CLIENT = new OkHttpClient().newBuilder().build();

    /**
     * The request runs on a new thread because execute blocks, and Android rejects network calls
     * on the main thread. Parsing and UI work go back to the main thread through runOnUiThread.
     */
    public void main2() throws IOException {

        new Thread() {
            @Override
            public void run() {

                OkHttpClient client = new OkHttpClient();

                //使用Request.Builder去包装需要请求的url
                final Request request = new Request.Builder()
                        .url(com.tellarix.memorandum.config.UrlConfig.server("https://aip.baidubce.com/oauth/2.0/token?client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET&grant_type=client_credentials"))
                        .get()
                        .build();

                try {
                    //使用execute发送请求，等待返回的结果
                    Response response = null;
                    // The call waits here until the server answers or an IOException is thrown.
                    // Either way the UI thread gets either the parsed result or the failure toast.
                    response = client.newCall(request).execute();
                    //respnse使用body的string方法将内容转为String
                    String responseBody = response.body().string();
                    NotepadActivity.this.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // accessToken is stored before the popup is shown, so anything started
                            // from the popup sees the token.
                            OcrBean ocrBean = new Gson().fromJson(responseBody, OcrBean.class);
                            accessToken = ocrBean.accessToken;


                            VVPMenuPop13 pop13 = new VVPMenuPop13(NotepadActivity.this);
                            pop13.show();
                        }
                    });

                } catch (IOException e) {
                    e.printStackTrace();
                    NotepadActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Shown for any IOException from the request or from reading the body.
                            showToast("网络连接失败");
                        }
                    });
                }
            }
        }.start();

    }

    @Override
    public void onGetxzFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void onGetxzSuccess(String _appId, String _apikey, String _Secretkey) {
        hideLoading();

        try {
            main2();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    public void takePhoto1() {
        // Type "2" here and "1" in takeVideo1 select the OcrActivity mode. Both replies arrive
        // under request 1086.
        Intent intent = new Intent(this, OcrActivity.class);
        intent.putExtra("accessToken", accessToken);
        intent.putExtra("type", "2");
        startActivityForResult(intent, 1086);
    }

    public void takeVideo1() {
        Intent intent = new Intent(this, OcrActivity.class);
        intent.putExtra("accessToken", accessToken);
        intent.putExtra("type","1");
        startActivityForResult(intent, 1086);
    }

    /**
     * Starts at 0, so the first edit tap always passes the 1000 ms check.
     */
    public long lastEditClickTime = 0;
}
