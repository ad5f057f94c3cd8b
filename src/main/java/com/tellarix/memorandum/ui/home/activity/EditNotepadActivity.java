/*
 * Edits an existing note: loads it by the id from the intent, lets the user change title, time,
 * place and a list of content entries, and saves everything back in one request. The entry list
 * aNotepadContentDTO is shared state: the adapter renders it, adapter callbacks write typed text
 * into it, and activity results and upload callbacks add media to the entry whose index is held in
 * position. Each entry keeps images as the tiles shown, normally ending in a "-1" add tile while
 * under nine, and images2 as FileBeans pairing a local or original path with its uploaded server
 * path. Picked images are uploaded at once through NotepadPrsenter.getMyPic and matched back in
 * onGetUpdateSuccess. On save the lists are flattened to comma-joined strings, serialized with
 * Gson, Base64-encoded and sent with the title, place, point and time. The OCR path first runs a
 * check through XzPrsenter and then fetches an access token that OcrActivity needs.
 */
package com.tellarix.memorandum.ui.home.activity;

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
import com.tellarix.memorandum.databinding.ActivityEditNotepadBinding;
import com.tellarix.memorandum.ui.home.adapter.ENotepadDetailAdapter;
import com.tellarix.memorandum.ui.home.bean.FileBean;
import com.tellarix.memorandum.ui.home.bean.NotepadAddBean;
import com.tellarix.memorandum.ui.home.bean.NotepadDetailBean;
import com.tellarix.memorandum.ui.home.bean.OcrBean;
import com.tellarix.memorandum.ui.home.presenter.NotepadPrsenter;
import com.tellarix.memorandum.ui.home.presenter.XzPrsenter;
import com.tellarix.memorandum.ui.home.viewer.DetailNotViewer;
import com.tellarix.memorandum.ui.home.viewer.NotViewer;
import com.tellarix.memorandum.ui.home.viewer.XzViewer;
import com.tellarix.memorandum.util.DateUtils;
import com.tellarix.memorandum.util.PickerUtils;
import com.tellarix.memorandum.util.filesel.FileSelHelper;
import com.tellarix.memorandum.widget.EaseCompat;
import com.tellarix.memorandum.widget.VVPMenuPop12;
import com.tellarix.memorandum.widget.VVPMenuPops;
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
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Implements three viewer interfaces so NotepadPrsenter and XzPrsenter can report results back
 * here; the callbacks that end a request hide the loading indicator shown before it.
 */
public class EditNotepadActivity extends BaseActivity<ActivityEditNotepadBinding> implements View.OnClickListener, DetailNotViewer, NotViewer , XzViewer {
    private ENotepadDetailAdapter mNotepadDetailAdapter;
    /**
     * Entries of the note being edited, replaced by the loaded list in onGetDetailSuccess; after
     * each change the adapter is handed the list again through setData.
     */
    private List<NotepadDetailBean.NotepadContentDTO> aNotepadContentDTO = new ArrayList<>();
    /**
     * Id from the launching intent's "notepad_id" extra; it addresses the detail load, the save
     * and the content-add request.
     */
    private String notepad_id;
    final static OkHttpClient HTTP_CLIENT = new OkHttpClient().newBuilder().build();
    /**
     * Set by main2 from the token response and passed to OcrActivity; it stays null until that
     * request has succeeded.
     */
    private String accessToken;
    /**
     * Index of the entry that the last edit or OCR tap targeted; camera, gallery and OCR results
     * are applied to this index.
     */
    private int position;
    /**
     * Place name and address, filled from the loaded note or from MapActivity's result, and saved
     * joined as name, newline, address.
     */
    private String name;
    private String address;
    /**
     * Coordinates kept as strings exactly as loaded or returned; an empty longitude makes the save
     * send an empty point.
     */
    private String latitude;
    private String longitude;
    /**
     * Time of the last accepted edit tap, used for the one-second debounce in onEdit.
     */
    private long lastEditClickTime = 0;

    @Override
    protected ActivityEditNotepadBinding getViewBinding() {
        return ActivityEditNotepadBinding.inflate(getLayoutInflater());
    }
    @Override
    public void initView() {
        mBinding.rlPageTitle.tvLeft.setOnClickListener(this);
        mBinding.tvPhoto.setOnClickListener(this);
        mBinding.tvOk.setOnClickListener(this);
        mBinding.aadRel.setOnClickListener(this);
        mBinding.tvTimes.setOnClickListener(this);
        mBinding.tvDingwei.setOnClickListener(this);
        mBinding.tvMap.setOnClickListener(this);
        mBinding.tvFz.setOnClickListener(this);
        notepad_id=getIntent().getStringExtra("notepad_id");
        mBinding.rvWj.setLayoutManager(new LinearLayoutManager(this));
        mNotepadDetailAdapter = new ENotepadDetailAdapter(this, new ENotepadDetailAdapter.OnEditListener() {
            @Override
            public void onEdit(int po) {
                // Taps that come less than 1000 ms after the previous accepted one are ignored; a
                // second tap 400 ms later does nothing.
                if (System.currentTimeMillis() - lastEditClickTime > 1000) {
                    lastEditClickTime = System.currentTimeMillis();
                    // position is recorded before any picker opens, so later camera, gallery and
                    // OCR results land on this entry.
                    position=po;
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
                        public void onPermissionDenied(List<String> deniedPermissions) {
                            ActivityCompat.shouldShowRequestPermissionRationale(
                                    EditNotepadActivity.this,
                                    deniedPermissions.get(0)
                            );
                        }
                    });
                }
            }
            @Override
            public void onocr(int po) {
                position=po;
                showLoading();
                // The OCR check starts at once, alongside the permission request; its success
                // leads to onGetxzSuccess and then to the token fetch in main2.
                XzPrsenter.getInstance().onappdownloadocr("2","1","", EditNotepadActivity.this);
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
                    public void onPermissionDenied(List<String> deniedPermissions) {
                        ActivityCompat.shouldShowRequestPermissionRationale(
                                EditNotepadActivity.this,
                                deniedPermissions.get(0)
                        );
                    }
                });
            }

            @Override
            public void del(int size) {
                if (size>0){
                    mBinding.lin.setVisibility(View.GONE);
                    mBinding.rvWj.setVisibility(View.VISIBLE);
                }else {
                    mBinding.lin.setVisibility(View.VISIBLE);
                    mBinding.rvWj.setVisibility(View.GONE);
                }
            }

            @Override
            public void onEt(String content,int ps) {
                // Typed text is written straight into the shared entry, so the save in onClick
                // reads the latest content without querying the views.
                aNotepadContentDTO.get(ps).text=content;
            }
        });
        mBinding.rvWj.setAdapter(mNotepadDetailAdapter);
        // The loaded note arrives in onGetDetailSuccess.
        NotepadPrsenter.getInstance().onDetailNotepad(notepad_id, this);
        hideInput();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_ok:
                // The title is required, and it is checked before any entry is processed.
                if (TextUtils.isEmpty(mBinding.etPhone.getText().toString())) {
                    showToast("标题不能为空");
                    return;
                }
                List<NotepadAddBean> ad_list = new ArrayList<>();
                // Flattens each entry's images2 into two comma-joined strings: url2 keeps every
                // getUrls value, url prefers the uploaded getUrls2. For example, files "a" and "b"
                // where only "b" has an uploaded path give url2 "a,b" and url "a," followed by b's
                // uploaded path.
                for (int i = 0; i < aNotepadContentDTO.size(); i++) {
                    List<String> imgurl= new ArrayList<>();
                    String url2="";
                    String label="";
                    for (int j = 0; j < aNotepadContentDTO.get(i).images2.size(); j++) {
                        if (j==0){
                            url2=aNotepadContentDTO.get(i).images2.get(j).getUrls();
                        }else {
                            url2=url2+","+aNotepadContentDTO.get(i).images2.get(j).getUrls();
                        }
                        if (TextUtils.isEmpty(aNotepadContentDTO.get(i).images2.get(j).getUrls2())){
                            imgurl.add(aNotepadContentDTO.get(i).images2.get(j).getUrls());
                        }else {
                            // The server host prefix of an uploaded path is replaced by a single
                            // slash, so url carries root-relative paths.
                            imgurl.add(aNotepadContentDTO.get(i).images2.get(j).getUrls2().replace("https://backend.example/","/"));
                        }
                    }
                    aNotepadContentDTO.get(i).url2=url2;
                    String imgeurl="";
                    for (int j = 0; j < imgurl.size(); j++) {
                        if (j==0){
                            imgeurl=imgurl.get(j);
                        }else {
                            imgeurl=imgeurl+","+imgurl.get(j);
                        }
                    }
                    aNotepadContentDTO.get(i).url=imgeurl;
                    // Stops before the last label, which is the add-label placeholder appended on
                    // load and on a new entry: labels "x", "y" and the placeholder give "x,y", and
                    // an entry holding only the placeholder gives an empty string.
                    for (int j = 0; j < aNotepadContentDTO.get(i).label.size()-1; j++) {
                        if (j==0){
                            label=aNotepadContentDTO.get(i).label.get(j);
                        }else {
                            label=label+","+aNotepadContentDTO.get(i).label.get(j);
                        }

                    }
                    aNotepadContentDTO.get(i).labels=label;
                }
                for (int i = 0; i < aNotepadContentDTO.size(); i++) {
                    NotepadAddBean aNot = new NotepadAddBean();
                    aNot.setText(aNotepadContentDTO.get(i).text);
                    aNot.setUrl(aNotepadContentDTO.get(i).url);
                    aNot.setUrl2(aNotepadContentDTO.get(i).url2);
                    aNot.setLabel(aNotepadContentDTO.get(i).labels);
                    ad_list.add(aNot);
                    // The text check runs after the entry is added to ad_list but returns out of
                    // onClick, so a single entry with empty text cancels the whole save.
                    if (TextUtils.isEmpty(aNotepadContentDTO.get(i).text)){
                        showToast("内容不能为空");
                        return;
                    }
                }
                // The entry list is sent as Base64 of its UTF-8 JSON; NO_WRAP keeps line breaks
                // out of the parameter.
                String aNotepadlist = new Gson().toJson(ad_list);
                String encode = null;
                try {
                    encode = Base64.encodeToString(aNotepadlist.getBytes("utf-8"), Base64.NO_WRAP);
                    Log.i("Tag", " encode wrods = " + encode);
                    // Order is longitude then latitude, matching how onGetDetailSuccess splits
                    // point. A note without a point, and with no place picked, keeps it empty.
                    String point=TextUtils.isEmpty(longitude)?"":longitude+","+latitude;
                    showLoading();
                    // The place goes back as name, newline, address, the layout that
                    // onGetDetailSuccess splits. The time is whatever tvTimes shows, loaded or
                    // picked.
                    NotepadPrsenter.getInstance().onEditNotepad(notepad_id,mBinding.etPhone.getText().toString(),name+"\n"+address,point,mBinding.tvTimes.getText().toString(),encode,this);
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
                break;

            case R.id.aad_rel:
                // Shows the list in case it was hidden as empty, then appends a blank entry with
                // the add-label placeholder and the "-1" add tile that every entry carries at its
                // end.
                mBinding.lin.setVisibility(View.GONE);
                mBinding.rvWj.setVisibility(View.VISIBLE);
                NotepadDetailBean.NotepadContentDTO newEntry=new NotepadDetailBean.NotepadContentDTO();
                newEntry.label.add("添加标签");
                newEntry.images.add("-1");
                aNotepadContentDTO.add(newEntry);
                mNotepadDetailAdapter.setData(aNotepadContentDTO);
                // 下面这两句是完成自动滚到底部（RecyclerView 加载到最后一个item的位置）
                int lastItemIndex = mNotepadDetailAdapter.getItemCount() - 1;
                mBinding.rvWj.smoothScrollToPosition(lastItemIndex);
                hideInput();
                break;
            case R.id.tv_times:
                PickerUtils.showBirthdayPicker(EditNotepadActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The picked date is shown in this format and sent unchanged as the note
                        // time on save.
                        String times = DateUtils.getDateStr(date, "yyyy-MM-dd HH:mm");
                        mBinding.tvTimes.setText(times);
                    }
                });
                break;

            case R.id.tv_map:
                // The map screen opens one second after permissions are granted; its result
                // returns with both request and result code 100.
                permissions("多个权限", permissions, new PermissionsResultListener() {
                    @Override
                    public void onPermissionGranted() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(EditNotepadActivity.this, MapActivity.class);
                                startActivityForResult(intent, 100);

                            }
                        }, 1000);

                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {
                        ActivityCompat.shouldShowRequestPermissionRationale(
                                EditNotepadActivity.this,
                                deniedPermissions.get(0)
                        );

                    }
                });
                break;
            case R.id.tv_fz:
                // Copies the place name and address on two lines, and does nothing while the name
                // is empty.
                if (!TextUtils.isEmpty(mBinding.tvDingwei.getText().toString())){
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(mBinding.tvDingwei.getText().toString()+"\n"+mBinding.tvAddress.getText().toString());
                    showToast("复制成功");
                }


                break;
            default:
                break;
        }
    }

    @Override
    public void onGetDetailSuccess(NotepadDetailBean detail) {
        // Adopts the server's list as the shared entry list; the loop below then adds the UI-only
        // items to these same objects.
        aNotepadContentDTO = detail.notepadContent;
        mBinding.tvTimes.setText(detail.createtime2);
        // address is expected as "name\naddress". Text without a newline, or with nothing after
        // it, gives an empty address.
        String[] split = detail.address.split("\n");
        name=split[0];
        address=split.length>1?split[1]:"";
        mBinding.tvDingwei.setText(name);
        mBinding.tvAddress.setText(address);
        String point = detail.point;
        if (!TextUtils.isEmpty(point)) {
            // point holds "longitude,latitude" and must contain a comma. The raw strings are kept
            // for the save and a four-decimal copy is shown, e.g. 116.397128 is shown as 116.3971.
            String[] split1 = point.split(",");
            longitude=split1[0];
            latitude=split1[1];
            DecimalFormat decimalFormat = new DecimalFormat("0.0000");
            String lon = decimalFormat.format(Double.parseDouble(split1[0]));
            String lat = decimalFormat.format(Double.parseDouble(split1[1]));
            mBinding.tvLog.setText("经度:" + lon);
            mBinding.tvLat.setText("纬度:" + lat);
        }
        // Rebuilds the UI-only lists of each entry from its comma-joined url and url2. url2 falls
        // back to url when empty, and it must split into at least as many parts as url.
        for (int i = 0; i < detail.notepadContent.size(); i++) {
            if (!TextUtils.isEmpty(detail.notepadContent.get(i).url)) {
                String[] url = detail.notepadContent.get(i).url.split(",");
                String[] url2str = null;
                if (TextUtils.isEmpty(detail.notepadContent.get(i).url2)) {
                    url2str = detail.notepadContent.get(i).url.split(",");
                } else {
                    url2str = detail.notepadContent.get(i).url2.split(",");
                }
                // With isMonth 0 both paths are known, so each FileBean takes the url2 part as
                // urls and the url part as urls2, and nothing is uploaded.
                if (detail.notepadContent.get(i).isMonth == 0) {
                    for (int j = 0; j < url.length; j++) {
                        detail.notepadContent.get(i).images.add(url[j]);
                        FileBean aFileBean = new FileBean();
                        aFileBean.setUrls(url2str[j]);
                        aFileBean.setUrls2(url[j]);
                        detail.notepadContent.get(i).images2.add(aFileBean);
                    }
                } else {
                    // Otherwise only the url2 part is kept, and the file at that path is uploaded
                    // again; onGetUpdateSuccess later fills urls2 by matching that same path.
                    for (int j = 0; j < url.length; j++) {
                        detail.notepadContent.get(i).images.add(url[j]);
                        FileBean aFileBean = new FileBean();
                        aFileBean.setUrls(url2str[j]);
                        detail.notepadContent.get(i).images2.add(aFileBean);
                        List<PostFileInfo> files = new ArrayList<>();
                        PostFileInfo sel = FileSelHelper.getSelFileByUri(EditNotepadActivity.this, Uri.fromFile(new File(url2str[j])));
                        files.add(sel);
                        showLoading();
                        NotepadPrsenter.getInstance().getMyPic(files, url2str[j], EditNotepadActivity.this);
                    }
                }
                // The "-1" add tile is added only while fewer than nine images are shown, so a
                // full entry has no tile; an entry with no url always gets one.
                if (detail.notepadContent.get(i).images.size() < 9) {
                    detail.notepadContent.get(i).images.add("-1");
                }
            }else{
                detail.notepadContent.get(i).images.add("-1");
            }
            // Every entry ends with the add-label placeholder, which the save loop skips.
            detail.notepadContent.get(i).label.add("添加标签");
        }
        mBinding.etPhone.setText(detail.name);
        List<NotepadDetailBean.NotepadContentDTO> aNotepadContentDTO = detail.notepadContent;
        // The adapter is given the list only when it has entries; for an empty note nothing is
        // set.
        if (aNotepadContentDTO != null && aNotepadContentDTO.size() > 0) {
            mNotepadDetailAdapter.setData(aNotepadContentDTO);
        }
    }

    private void PerminssionNext() {
        new VVPMenuPops(EditNotepadActivity.this).show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //相机拍照
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                String imagePath = Matisse.obtainCaptureImageResult(data);
                Log.i("Application", "onActivityResultForCamera:captureImagePath " + imagePath);
                String videoPath = Matisse.obtainCaptureVideoResult(data);
                Log.i("Application", "onActivityResultForCamera:captureVideoPath " + videoPath);
                // A captured video is recorded locally but not uploaded; only a photo is sent to
                // getMyPic.
                if (videoPath != null) {
                    aNotepadContentDTO.get(position).images.remove(aNotepadContentDTO.get(position).images.size() - 1);
                    aNotepadContentDTO.get(position).images.add(videoPath);
                    FileBean aFileBean = new FileBean();
                    aFileBean.setUrls(videoPath);
                    aNotepadContentDTO.get(position).images2.add(aFileBean);
                } else {
                    aNotepadContentDTO.get(position).images.remove(aNotepadContentDTO.get(position).images.size() - 1);
                    aNotepadContentDTO.get(position).images.add(imagePath);
                    FileBean aFileBean = new FileBean();
                    aFileBean.setUrls(imagePath);
                    aNotepadContentDTO.get(position).images2.add(aFileBean);
                    List<PostFileInfo> files = new ArrayList<>();
                    PostFileInfo sel = FileSelHelper.getSelFileByUri(EditNotepadActivity.this, Uri.fromFile(new File(imagePath)));
                    files.add(sel);
                    showLoading();
                    NotepadPrsenter.getInstance().getMyPic(files, imagePath, EditNotepadActivity.this);
                }
                // The tile returns unless the entry now holds nine items. For example, 8 images
                // plus the tile give size 9; the swap leaves 9, so no tile is re-added.
                if (aNotepadContentDTO.get(position).images.size() != 9) {
                    aNotepadContentDTO.get(position).images.add("-1");
                }
                mNotepadDetailAdapter.setData(aNotepadContentDTO);
            }
        } else if (requestCode == 1002) {
            if (resultCode == RESULT_OK) {
                List<LocalMedia> paths = PictureSelector.obtainMultipleResult(data);
                aNotepadContentDTO.get(position).images.remove(aNotepadContentDTO.get(position).images.size() - 1);
                for (int i = 0; i < paths.size(); i++) {
                    aNotepadContentDTO.get(position).images.add(paths.get(i).getPath());
                    FileBean aFileBean = new FileBean();
                    aFileBean.setUrls(paths.get(i).getPath());
                    aNotepadContentDTO.get(position).images2.add(aFileBean);
                    PostFileInfo sel = FileSelHelper.getSelFileByUri(EditNotepadActivity.this, Uri.fromFile(new File(paths.get(i).getPath())));
                    List<PostFileInfo> files = new ArrayList<>();
                    files.add(sel);
                    // Gallery videos stay local. Each image is uploaded on its own, so several
                    // onGetUpdateSuccess calls may follow one pick.
                    boolean videoFile = EaseCompat.isVideoFile(EditNotepadActivity.this, paths.get(i).getPath());
                    if (!videoFile) {
                        showLoading();
                        NotepadPrsenter.getInstance().getMyPic(files, paths.get(i).getPath(), EditNotepadActivity.this);
                    }
                }
                if (aNotepadContentDTO.get(position).images.size() != 9) {
                    aNotepadContentDTO.get(position).images.add("-1");
                }
                mNotepadDetailAdapter.setData(aNotepadContentDTO);
            }
        } else if (requestCode == 100 && resultCode == 100) {
            // MapActivity answers with result code 100; its coordinates are shown as given,
            // without the four-decimal formatting used on load.
            name = data.getStringExtra("name");
            address = data.getStringExtra("address");
            latitude = data.getStringExtra("lat");
            longitude = data.getStringExtra("long");
            mBinding.tvDingwei.setText(name);
            mBinding.tvAddress.setText(address);
            mBinding.tvLog.setText("经度:" + longitude);
            mBinding.tvLat.setText("纬度:" + latitude);
        }else if (requestCode == 1086 && resultCode == 100) {
            String et = data.getStringExtra("et");
            // OCR text becomes the entry's text if that text is empty; otherwise it follows the
            // existing text after a newline.
            if (TextUtils.isEmpty(aNotepadContentDTO.get(position).text)){
                aNotepadContentDTO.get(position).text=et;
            }else{
                aNotepadContentDTO.get(position).text=aNotepadContentDTO.get(position).text+"\n"+et;
            }
            mNotepadDetailAdapter.setData(aNotepadContentDTO);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Opens the multi-select gallery for the entry at position; the picks return under request
     * code 1002.
     */
    public void takePhoto(){
        // size counts the "-1" tile, so 3 images plus the tile give 4, and up to 6 more can be
        // picked to reach nine.
        int size = aNotepadContentDTO.get(position).images.size();
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofAll())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)//主题样式设置
                .maxSelectNum(10-size)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选
                .previewImage(true)// 是否可预览图片true or false
                .previewVideo(true)// 是否可预览视频true or false
                .enablePreviewAudio(true) // 是否可播放音频true or false
                .isCamera(false)// 是否显示拍照按钮 ？true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪true or false
                .imgToVideo(true)
                .compress(true)// 是否压缩true or false
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .forResult(1002);//结果回调onActivityResult code
    }

    /**
     * Goes straight to Matisse's capture screen; the result arrives in onActivityResult under the
     * given request code.
     */
    public static void openAlbum(Activity context, int requestCode, int maxselected) {
        Matisse.from(context)
                .jumpCapture()
                .forResult(requestCode);
    }
    public void takeVideo(){
        // Request code 1001 routes the capture to the camera branch of onActivityResult.
        openAlbum(EditNotepadActivity.this,1001,1);
    }

    /**
     * Hides the soft keyboard through the decor view's window token. peekDecorView returns null
     * before the window is set up, and then nothing is done.
     */
    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }

    }

    @Override
    public void onGetFolderSuccess(String message, String content) {
        hideLoading();
        showLoading();
        NotepadPrsenter.getInstance().onAddNotepadContent(notepad_id,content,this);
    }

    @Override
    public void onGetFail(String message) {
        hideLoading();
        showToast("图片不存在");
    }

    @Override
    public void onGetFolderCountSuccess(String message) {
        // Shows a success toast and closes the screen.
        hideLoading();
        showToast("保存成功");
        finish();
    }

    /**
     * Uploaded paths are matched by the local path passed to getMyPic, in every entry: the
     * re-uploads of a load and a pick's uploads may answer after position has moved on.
     */
    @Override
    public void onGetUpdateSuccess(String path, String url2) {
        hideLoading();
        for (int k = 0; k < aNotepadContentDTO.size(); k++) {
            List<FileBean> images2 = aNotepadContentDTO.get(k).images2;
            for (int i = 0; i < images2.size(); i++) {
                // Every FileBean whose local path equals the uploaded file's path gets the server
                // path, so duplicates of one file all update; a path with no match changes
                // nothing.
                if (images2.get(i).getUrls().equals(url2)){
                    images2.get(i).setUrls2(path);
                }
            }
        }
    }


    /**
     * Fetches an access token on a new thread because execute() blocks; parsing and the popup run
     * back on the UI thread.
     */
    public void main2() throws IOException {
        new Thread(){
            @Override
            public void run() {
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(com.tellarix.memorandum.config.UrlConfig.server("https://aip.baidubce.com/oauth/2.0/token?client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET&grant_type=client_credentials"))
                        .get()
                        .build();
                try {
                    Response response = client.newCall(request).execute();
                    // string() reads and closes the body. A failure shows a message, and no popup
                    // appears.
                    final String string = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The token is stored for takePhoto1 and takeVideo1, which pass it to
                            // OcrActivity.
                            OcrBean ocrBean = new Gson().fromJson(string, OcrBean.class);
                            accessToken=ocrBean.accessToken;
                            new VVPMenuPop12(EditNotepadActivity.this).show();
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("网络连接失败");
                        }
                    });
                }
            }
        }.start();
    }

    @Override
    public void onGetxzFail(String message) {
        hideLoading();
        showToast(message);
    }

    @Override
    public void onGetxzSuccess(String path, String url, String subject) {
        hideLoading();
        try {
            main2();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens OcrActivity with type "2" and the token. The text comes back under 1086 and is added
     * to the entry at position.
     */
    public void takePhoto1() {
        Intent intent = new Intent(EditNotepadActivity.this, OcrActivity.class);
        intent.putExtra("accessToken",accessToken);
        intent.putExtra("type","2");
        startActivityForResult(intent,1086);
    }
    /**
     * Same as takePhoto1 but with type "1"; both use request code 1086, so the result handling
     * treats them the same way.
     */
    public void takeVideo1() {
        Intent intent = new Intent(EditNotepadActivity.this, OcrActivity.class);
        intent.putExtra("accessToken",accessToken);
        intent.putExtra("type","1");
        startActivityForResult(intent,1086);
    }
}
