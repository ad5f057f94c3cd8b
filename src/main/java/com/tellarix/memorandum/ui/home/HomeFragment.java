/*
 * Drives the home screen, which pairs a map of the user's position with the folder and notepad
 * lists fetched for that position. The position comes from three sources: a single fresh fix
 * through activate and onLocationChanged, a user pan that ends in onCameraChangeFinished followed
 * by a nearby-place lookup in getItView, or a place picked in MapActivity. Each source updates the
 * shared coordinate fields and place labels that NotepadActivity later receives as extras. List
 * requests go through HomePrsenter with the filter fields, and onGetonNotepadlstSuccess replaces
 * folder and notepad with the reply. Multi-select marks rows with xs and is_add, and the export
 * actions join marked notepad ids into a comma list for XzPrsenter and DcPrsenter; a file URL then
 * arrives in onGetWordSuccess or onGetExlSuccess to be downloaded.
 */
package com.tellarix.memorandum.ui.home;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tellarix.memorandum.R;
import com.tellarix.memorandum.base.BaseActivity;
import com.tellarix.memorandum.base.BaseFragment;
import com.tellarix.memorandum.comm.DialogHint;
import com.tellarix.memorandum.databinding.FragmentHomeBinding;
import com.tellarix.memorandum.ui.home.activity.MapActivity;
import com.tellarix.memorandum.ui.home.activity.NotepadActivity;
import com.tellarix.memorandum.ui.home.activity.SelecthefolderActivity;
import com.tellarix.memorandum.ui.home.adapter.HomeAdapter;
import com.tellarix.memorandum.ui.home.adapter.HomeAdapter1;
import com.tellarix.memorandum.ui.home.bean.MapPoiBean;
import com.tellarix.memorandum.ui.home.bean.NotepadBean;
import com.tellarix.memorandum.ui.home.bean.NotepadsBean;
import com.tellarix.memorandum.ui.home.presenter.DcPrsenter;
import com.tellarix.memorandum.ui.home.presenter.HomePrsenter;
import com.tellarix.memorandum.ui.home.presenter.XzPrsenter;
import com.tellarix.memorandum.ui.home.viewer.DcViewer;
import com.tellarix.memorandum.ui.home.viewer.HomeViewer;
import com.tellarix.memorandum.ui.home.viewer.XzViewer;
import com.tellarix.memorandum.util.FileUtilsed;
import com.tellarix.memorandum.util.HttpDownloader;
import com.tellarix.memorandum.util.SpUtils;
import com.tellarix.memorandum.widget.ConfirmPopup;
import com.tellarix.memorandum.widget.ConfirmPopupEnd;
import com.tellarix.memorandum.widget.FolderPopup;
import com.tellarix.memorandum.widget.NotePopup;
import com.google.gson.Gson;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.Projection;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

/**
 * Registers itself for editor actions, clicks, text changes, map gestures, camera and location
 * callbacks, and as the presenters' viewer, so many of its public methods are invoked by views,
 * the map SDK or presenters rather than by its own code.
 */
public class HomeFragment extends BaseFragment<FragmentHomeBinding> implements TextView.OnEditorActionListener, View.OnClickListener, HomeViewer, TencentMap.OnMapLongClickListener, TencentLocationListener, LocationSource, DcViewer, XzViewer, TextWatcher, TencentMapGestureListener {
    /**
     * Shows folders in rvWj; its four-argument setData also takes the current place name, address
     * and coordinates.
     */
    private HomeAdapter mHomeAdapter;
    /**
     * Shows loose notepads in rvWj1.
     */
    private HomeAdapter1 mHomeAdapter1;

    private List<NotepadBean> list = new ArrayList<>();
    /**
     * Filters sent by getData; every search, clear or keystroke resets folder_id, is_soft and
     * is_group to empty, so only name varies in this class.
     */
    private String name = "";
    private String folder_id = "";
    private String is_soft = "";
    private String is_group = "";
    /**
     * Rows from the last list reply; onGetonNotepadlstSuccess replaces both references, and the
     * multi-select code mutates xs and is_add on their elements in place before handing them back
     * to the adapters.
     */
    private List<NotepadBean.FolderDTO> folder = new ArrayList<>();
    private List<NotepadBean.NotepadDTO> notepad = new ArrayList<>();

    private TencentMap tencentMap;           //腾讯地图API类
    private UiSettings mapUiSettings;        //腾讯地图UI设置
    private MyLocationStyle locationStyle;   //定位样式（暂未使用）
    private Marker marker;                   //点标记
    /**
     * Screen position of tvZhongxin, read once in initView.
     */
    private int x;                           //x轴坐标
    private int y;                           //y轴坐标
    /**
     * Coordinates are kept twice: the doubles feed showMap2 on double tap, and the strings feed
     * the place lookup, labels and NotepadActivity extras; every writer below sets both forms
     * together.
     */
    private double longitude1;               //经度
    private double latitude1;                //纬度
    /**
     * Null until the first fix, pan or picked place, which is why the new-notepad action checks
     * them with TextUtils.isEmpty.
     */
    private String longitude;               //经度
    private String latitude;                //纬度
    private Projection projection;           //投影信息（经纬度与屏幕坐标转化的类）
    /**
     * movedByGesture is true only after a user pan (scroll, fling, long press) and false after a
     * touch-down, tap or double tap. onCameraChangeFinished uses it to tell a gesture-driven move
     * from a programmatic one, such as showMap2() or the location layer.
     */
    private boolean movedByGesture;

    /**
     * Zoom from the last finished camera move, starting at 15; showMap2 reuses it so recentring
     * keeps the user's zoom.
     */
    private float zoom = 15;
    private TencentLocationManager locationManager;                                         //腾讯定位类
    /**
     * Set by the map in activate and cleared in deactivate; onLocationChanged pushes fixes only
     * while it is non-null.
     */
    private LocationSource.OnLocationChangedListener locationChangedListener;               //定位改变回调类
    @Override
    protected FragmentHomeBinding getViewBinding(LayoutInflater layoutInflater, ViewGroup viewBinding) {
        return FragmentHomeBinding.inflate(layoutInflater, viewBinding, false);
    }


    @Override
    public void initView() {
        // The map is fetched first because every listener and the projection below come from it.
        tencentMap = mBinding.tvMap.getMap();
        mapUiSettings = tencentMap.getUiSettings();
        tencentMap.setOnMapLongClickListener(this);
        // Hides the SDK's own locate button; tvDingwei and liner call initLocation instead.
        mapUiSettings.setMyLocationButtonEnabled(false);
        // Gesture callbacks set movedByGesture before the camera finishes moving.
        tencentMap.addTencentMapGestureListener(this);
        mBinding.etSearch.setOnEditorActionListener(this);
        // Every edit reloads the list through afterTextChanged, in addition to the IME action
        // handled in onEditorAction.
        mBinding.etSearch.addTextChangedListener(this);
        mBinding.rvWj.setNestedScrollingEnabled(false);
        mBinding.tvFolder.setOnClickListener(this);
        mBinding.tvDocuments.setOnClickListener(this);
        mBinding.tvDingwei.setOnClickListener(this);
        mBinding.tvExcel.setOnClickListener(this);
        mBinding.imgDel.setOnClickListener(this);
        mBinding.liner.setOnClickListener(this);
        mBinding.tvExcel1.setOnClickListener(this);
        mBinding.tvWord.setOnClickListener(this);
        mBinding.tvWord1.setOnClickListener(this);
        mBinding.tvNo.setOnClickListener(this);
        mBinding.tvNo1.setOnClickListener(this);
        mBinding.lin.setOnClickListener(this);
        mBinding.tvAllOfThem.setOnClickListener(this);

        // getLocationOnScreen fills the two-element array with x then y.
        int[] location = new int[2];
        mBinding.tvZhongxin.getLocationOnScreen(location);
        x = location[0];
        y = location[1];
        projection = tencentMap.getProjection();

        // Only the finish callback is used; it fires after pans, flings, zooms and programmatic
        // moves alike.
        tencentMap.setOnCameraChangeListener(new TencentMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }
            @Override
            public void onCameraChangeFinished(CameraPosition cameraPosition) {

                LatLng target = cameraPosition.target;       //地图移动的中心点,一般情况下为当前位置点
                // Zoom is recorded for every move, not only gestures.
                zoom = cameraPosition.zoom;                  //地图缩放级别
                // Only a user drag re-reads the centre and triggers the nearby-place lookup; a
                // move from showMap2 or the location layer leaves the coordinates as its caller
                // set them.
                if (movedByGesture) {
                    latitude = "" + cameraPosition.target.latitude;
                    latitude1 =  cameraPosition.target.latitude;
                    longitude = "" + cameraPosition.target.longitude;
                    longitude1 =  cameraPosition.target.longitude;

                    getItView();
                }
                // Reset here so the next programmatic move is not mistaken for a gesture.
                movedByGesture = false;
            }
        });

        mBinding.rvWj.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBinding.rvWj.setNestedScrollingEnabled(false);
        // The folder row listener receives name, id and list position; po indexes folder, so it
        // must match the list the adapter currently shows.
        mHomeAdapter = new HomeAdapter(getActivity(), new HomeAdapter.OnHomeListener() {
            @Override
            public void onHome(String name, String id, int po) {

                // Tapping a row while multi-select is showing first leaves it: all three bars
                // hidden and every xs and is_add cleared.
                if (mBinding.rel.getVisibility() == View.VISIBLE) {
                    mBinding.rel.setVisibility(View.GONE);
                    mBinding.rel1.setVisibility(View.GONE);
                    mBinding.rel2.setVisibility(View.GONE);
                    for (int i = 0; i < folder.size(); i++) {
                        folder.get(i).xs = 0;
                        folder.get(i).is_add = false;
                    }
                    for (int i = 0; i < notepad.size(); i++) {
                        notepad.get(i).xs = 0;
                        notepad.get(i).is_add = false;
                    }

                    mHomeAdapter.setData(folder);
                    mHomeAdapter1.setData(notepad);
                }
                // The popup returns an action code as a string, matched by the switch below.
                FolderPopup view = new FolderPopup(getActivity(), 1, name);
                view.setOnComfirmListener(new FolderPopup.OnPopupListenerFolder() {
                    @Override
                    public void onConfirmFolder(String et) {
                        switch (et) {
                            case "1":   //打开文件夹

                                // Opens the folder with the same coordinate and place-label extras
                                // as a new notepad, but with this folder's id instead of "0".
                                startActivity(new Intent(getActivity(), NotepadActivity.class).putExtra("folder_id", "" + id).putExtra("latitude", latitude).putExtra("longitude", longitude).putExtra("name",mBinding.tvDingwei.getText().toString()).putExtra("address",mBinding.tvAddress.getText().toString()));
                                break;
                            case "3":  //转为Excel 文件
                                String id_s = "";

                                // Joins the ids of all notepads in the tapped folder with commas,
                                // e.g. ids 3, 5 and 8 give "3,5,8"; the empty check keeps a
                                // leading comma out.
                                for (int i = 0; i < folder.get(po).notepad.size(); i++) {
                                    if (TextUtils.isEmpty(id_s)) {
                                        id_s = folder.get(po).notepad.get(i).id;
                                    } else {
                                        id_s = id_s + "," + folder.get(po).notepad.get(i).id;
                                    }
                                }

                                // An empty folder yields no ids, so nothing is requested and
                                // loading is never shown.
                                if (TextUtils.isEmpty(id_s)) {
                                    showToast("不存在记事本");
                                    return;
                                }

                                showLoading();
                                // The second argument picks the format: "1" for Excel here, "2"
                                // for Word in the next case; this fragment is passed as the
                                // XzViewer.
                                XzPrsenter.getInstance().onappdownloadocr("1", "1", id_s, HomeFragment.this);

                                break;
                            case "4":   //转为Word文件
                                String id_s1 = "";

                                for (int i = 0; i < folder.get(po).notepad.size(); i++) {
                                    if (TextUtils.isEmpty(id_s1)) {
                                        id_s1 = folder.get(po).notepad.get(i).id;
                                    } else {
                                        id_s1 = id_s1 + "," + folder.get(po).notepad.get(i).id;
                                    }
                                }

                                if (TextUtils.isEmpty(id_s1)) {
                                    showToast("不存在记事本");
                                    return;
                                }

                                showLoading();
                                XzPrsenter.getInstance().onappdownloadocr("1", "2", id_s1, HomeFragment.this);
                                break;
                            case "5":   //多选

                                // Enters multi-select: rel and rel1 shown, rel2 hidden, xs set to
                                // 1 on every row, and is_add cleared so no row starts marked.
                                mBinding.rel.setVisibility(View.VISIBLE);
                                mBinding.rel1.setVisibility(View.VISIBLE);
                                mBinding.rel2.setVisibility(View.GONE);
                                for (int i = 0; i < folder.size(); i++) {
                                    folder.get(i).xs = 1;
                                    folder.get(i).is_add = false;
                                }
                                for (int i = 0; i < notepad.size(); i++) {
                                    notepad.get(i).xs = 1;
                                    notepad.get(i).is_add = false;
                                }

                                mHomeAdapter.setData(folder);
                                mHomeAdapter1.setData(notepad);
                                break;
                            case "6":   //修改文件夹名称
                                // ConfirmPopup type 3 collects the new name, sent with this
                                // folder's id to onEditFolder.
                                ConfirmPopup view = new ConfirmPopup(getActivity(), 3, "");
                                view.setOnComfirmListener(new ConfirmPopup.OnPopupListener() {
                                    @Override
                                    public void onConfirm(String et) {
                                        getEditFolder(et, id);
                                    }
                                });
                                view.show(mBinding.tvFolder);
                                break;
                            case "7":   //删除
                                // Deletion runs only from the confirm button; cancel just
                                // dismisses.
                                DialogHint.Builder updateBuilder = new DialogHint.Builder(getActivity());
                                updateBuilder.setTitle("删除提醒");
                                updateBuilder.setMessage("确定要删除文件夹吗？");
                                updateBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                updateBuilder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        getDelFolder(et, id);
                                    }
                                });
                                updateBuilder.create().show();
                                break;
                            default:
                                break;
                        }

                    }
                });
                view.show(mBinding.tvFolder);
            }
        });
        mBinding.rvWj.setAdapter(mHomeAdapter);


        mBinding.rvWj1.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBinding.rvWj1.setNestedScrollingEnabled(false);
        // The notepad row listener gets name and id; unlike the folder case, its exports send that
        // single id.
        mHomeAdapter1 = new HomeAdapter1(getActivity(), new HomeAdapter1.OnHomeNoteListener() {
            @Override
            public void onHome(String name, String id) {
                if (mBinding.rel.getVisibility() == View.VISIBLE) {
                    mBinding.rel.setVisibility(View.GONE);
                    mBinding.rel1.setVisibility(View.GONE);
                    mBinding.rel2.setVisibility(View.GONE);
                    for (int i = 0; i < folder.size(); i++) {
                        folder.get(i).xs = 0;
                        folder.get(i).is_add = false;
                    }
                    for (int i = 0; i < notepad.size(); i++) {
                        notepad.get(i).xs = 0;
                        notepad.get(i).is_add = false;
                    }

                    mHomeAdapter.setData(folder);
                    mHomeAdapter1.setData(notepad);
                }
                // NotePopup uses the folder popup's codes, except that 1 moves the notepad and
                // there is no rename code 6.
                NotePopup view = new NotePopup(getActivity(), 2, name);
                view.setOnComfirmListener(new NotePopup.OnPopupListenerFolder() {
                    @Override
                    public void onConfirmFolder(String et) {
                        switch (et) {
                            case "1":   //移动文件到

                                // Hands the single id to SelecthefolderActivity as notepad_ids,
                                // the same extra the batch move under tv_excel1 fills with a comma
                                // list.
                                startActivity(new Intent(getActivity(), SelecthefolderActivity.class).putExtra("notepad_ids", "" + id).putExtra("name", "" + name));
                                break;
                            case "3":  //转为Excel

                                showLoading();
                                XzPrsenter.getInstance().onappdownloadocr("1", "1", id, HomeFragment.this);
                                break;
                            case "4":   //转为Word文件
                                showLoading();
                                XzPrsenter.getInstance().onappdownloadocr("1", "2", id, HomeFragment.this);
                                break;
                            case "5":   //多选

                                mBinding.rel.setVisibility(View.VISIBLE);
                                mBinding.rel1.setVisibility(View.VISIBLE);
                                mBinding.rel2.setVisibility(View.GONE);
                                for (int i = 0; i < folder.size(); i++) {
                                    folder.get(i).xs = 1;
                                    folder.get(i).is_add = false;
                                }
                                for (int i = 0; i < notepad.size(); i++) {
                                    notepad.get(i).xs = 1;
                                    notepad.get(i).is_add = false;
                                }

                                mHomeAdapter.setData(folder);
                                mHomeAdapter1.setData(notepad);
                                break;
                            case "7":   //删除
                                DialogHint.Builder updateBuilder = new DialogHint.Builder(getActivity());
                                updateBuilder.setTitle("删除提醒");
                                updateBuilder.setMessage("确定要删除记事本吗？");
                                updateBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                updateBuilder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        getDelNote(et, "" + id);
                                    }
                                });
                                updateBuilder.create().show();
                                break;
                            default:
                                break;
                        }
                    }
                });
                view.show(mBinding.tvFolder);
            }
        });
        mBinding.rvWj1.setAdapter(mHomeAdapter1);
        // The map view is resumed here as well as in onResume.
        mBinding.tvMap.onResume();
        // initLocation runs now and again one second after permissions are granted; each call
        // re-creates the manager and re-enables the location layer.
        initLocation();


        // After a grant, the fix is requested again after a one-second delay on the current
        // thread's looper.
        permissions("多个权限", permissions, new BaseActivity.PermissionsResultListener() {
            @Override
            public void onPermissionGranted() {
                // 全部权限通过，执行相关操作
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initLocation();     // 初始化地图中心点信息
                    }
                }, 1000);

            }

            @Override
            public void onPermissionDenied(List<String> permissions) {

                // 是否弹窗显示权限被拒绝的notice
                ActivityCompat.shouldShowRequestPermissionRationale((BaseActivity) getActivity(), permissions.get(0));
            }
        });

        tencentMap.setOnMapClickListener(new TencentMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {


            }
        });
    }

    //删除笔记
    private void getDelNote(String et, String id) {
        // id may be one notepad id or a comma-joined list, as in the batch delete under tv_word1.
        HomePrsenter.getInstance().onDelNote(id, this);
    }

    //删除文件夹
    private void getDelFolder(String et, String id) {
        // Deletes one folder per call; the batch delete calls it once per marked folder.
        HomePrsenter.getInstance().onDelFolder("" + id, this);
    }

    //修改文件夹
    private void getEditFolder(String et, String id) {
        // Sends the folder id and the name typed in the rename popup.
        HomePrsenter.getInstance().onEditFolder("" + id, et, this);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done, Send or a hardware Enter submits; the KeyEvent can be null for IME actions, hence
        // the null check.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // An empty box does not search here; afterTextChanged already reloads with an empty
            // name when the text is cleared.
            if (!TextUtils.isEmpty(v.getText().toString())) {
                name = v.getText().toString();
                folder_id = "";
                is_soft = "";
                is_group = "";

                getData();
            }
            // Returns true to consume the action even when the box is empty.
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        int id1 = v.getId();
        // All clickable views share this handler and are told apart by id.
        if (id1 == R.id.tv_folder) {
            // ConfirmPopup type 1 collects a new folder name, passed to getFolder.
            ConfirmPopup view = new ConfirmPopup(getActivity(), 1, "");
            view.setOnComfirmListener(new ConfirmPopup.OnPopupListener() {
                @Override
                public void onConfirm(String et) {
                    getFolder(et);
                }
            });
            view.show(mBinding.tvFolder);
        } else if (id1 == R.id.tv_documents || id1 == R.id.lin) {
            // With no coordinate from a fix, pan or picked place, a new notepad would have no
            // location, so the user is asked to locate again.
            if ((TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude))) {
                showToast("定位失败,重新定位");
                return;
            }

            // A new notepad opens with folder_id "0" plus the current coordinates and place
            // labels.
            startActivity(new Intent(getActivity(), NotepadActivity.class).putExtra("folder_id", "0").putExtra("latitude", latitude).putExtra("longitude", longitude).putExtra("name",mBinding.tvDingwei.getText().toString()).putExtra("address",mBinding.tvAddress.getText().toString()));

        } else if (id1 == R.id.tv_dingwei || id1 == R.id.liner) {
            initLocation();
        } else if (id1 == R.id.img_del) {
            // Clearing the text also triggers afterTextChanged, which requests the list with the
            // same empty filters.
            mBinding.etSearch.setText("");
            name = "";
            folder_id = "";
            is_soft = "";
            is_group = "";
            showLoading();
            getData();
        } else if (id1 == R.id.tv_no || id1 == R.id.tv_no1) {
            // Leaves multi-select: only rel is hidden here, and every row's xs and is_add return
            // to 0 and false.
            mBinding.rel.setVisibility(View.GONE);
            for (int i = 0; i < folder.size(); i++) {
                folder.get(i).xs = 0;
                folder.get(i).is_add = false;
            }
            for (int i = 0; i < notepad.size(); i++) {
                notepad.get(i).xs = 0;
                notepad.get(i).is_add = false;
            }

            mHomeAdapter.setData(folder);
            mHomeAdapter1.setData(notepad);

        } else if (id1 == R.id.tv_all_of_them) {
            // Select-all mode shows rel2 instead of rel1; rows get xs 1 with is_add cleared, as in
            // the popup's multi-select.
            mBinding.rel.setVisibility(View.VISIBLE);
            mBinding.rel1.setVisibility(View.GONE);
            mBinding.rel2.setVisibility(View.VISIBLE);
            for (int i = 0; i < folder.size(); i++) {
                folder.get(i).xs = 1;
                folder.get(i).is_add = false;
            }
            for (int i = 0; i < notepad.size(); i++) {
                notepad.get(i).xs = 1;
                notepad.get(i).is_add = false;
            }

            mHomeAdapter.setData(folder);
            mHomeAdapter1.setData(notepad);
        } else if (id1 == R.id.tv_excel) {
            // Collects ids from every notepad inside each marked folder, then from each marked
            // loose notepad; a marked folder holding 3 and 5 plus a marked loose notepad 9 gives
            // "3,5,9".
            String id_s = "";
            for (int i = 0; i < folder.size(); i++) {
                if (folder.get(i).is_add) {
                    for (int j = 0; j < folder.get(i).notepad.size(); j++) {
                        if (TextUtils.isEmpty(id_s)) {
                            id_s = folder.get(i).notepad.get(j).id;
                        } else {
                            id_s = id_s + "," + folder.get(i).notepad.get(j).id;
                        }
                    }
                }
            }
            for (int i = 0; i < notepad.size(); i++) {
                if (notepad.get(i).is_add) {
                    if (TextUtils.isEmpty(id_s)) {
                        id_s = notepad.get(i).id;
                    } else {
                        id_s = id_s + "," + notepad.get(i).id;
                    }
                }
            }

            // Nothing marked, or only empty folders marked, sends no request and keeps the bars
            // visible so the user can keep selecting.
            if (TextUtils.isEmpty(id_s)) {
                showToast("不存在记事本");
                return;
            }
            // Bars are hidden, but xs and is_add stay as they are until the next list reply
            // replaces the rows.
            mBinding.rel.setVisibility(View.GONE);
            mBinding.rel1.setVisibility(View.GONE);
            mBinding.rel2.setVisibility(View.GONE);
            showLoading();
            XzPrsenter.getInstance().onappdownloadocr("1", "1", id_s, HomeFragment.this);
        } else if (id1 == R.id.tv_excel1) {

            // Same id collection as tv_excel, but the result goes to SelecthefolderActivity to
            // move the notepads instead of exporting them.
            String id_s = "";
            for (int i = 0; i < folder.size(); i++) {
                if (folder.get(i).is_add) {
                    for (int j = 0; j < folder.get(i).notepad.size(); j++) {
                        if (TextUtils.isEmpty(id_s)) {
                            id_s = folder.get(i).notepad.get(j).id;
                        } else {
                            id_s = id_s + "," + folder.get(i).notepad.get(j).id;
                        }
                    }
                }
            }
            for (int i = 0; i < notepad.size(); i++) {
                if (notepad.get(i).is_add) {
                    if (TextUtils.isEmpty(id_s)) {
                        id_s = notepad.get(i).id;
                    } else {
                        id_s = id_s + "," + notepad.get(i).id;
                    }
                }
            }

            if (TextUtils.isEmpty(id_s)) {
                showToast("不存在记事本");
                return;
            }
            mBinding.rel.setVisibility(View.GONE);
            mBinding.rel1.setVisibility(View.GONE);
            mBinding.rel2.setVisibility(View.GONE);
            // name here is the search-text field, not a notepad name.
            startActivity(new Intent(getActivity(), SelecthefolderActivity.class).putExtra("notepad_ids", "" + id_s).putExtra("name", "" + name));
        } else if (id1 == R.id.tv_word) {
            // Same id collection, sent with format "2" for Word.
            String id_s = "";
            for (int i = 0; i < folder.size(); i++) {
                if (folder.get(i).is_add) {
                    for (int j = 0; j < folder.get(i).notepad.size(); j++) {
                        if (TextUtils.isEmpty(id_s)) {
                            id_s = folder.get(i).notepad.get(j).id;
                        } else {
                            id_s = id_s + "," + folder.get(i).notepad.get(j).id;
                        }
                    }
                }
            }
            for (int i = 0; i < notepad.size(); i++) {
                if (notepad.get(i).is_add) {
                    if (TextUtils.isEmpty(id_s)) {
                        id_s = notepad.get(i).id;
                    } else {
                        id_s = id_s + "," + notepad.get(i).id;
                    }
                }
            }
            if (TextUtils.isEmpty(id_s)) {
                showToast("不存在记事本");
                return;
            }
            mBinding.rel.setVisibility(View.GONE);
            mBinding.rel1.setVisibility(View.GONE);
            mBinding.rel2.setVisibility(View.GONE);

            showLoading();
            XzPrsenter.getInstance().onappdownloadocr("1", "2", id_s, HomeFragment.this);
        } else if (id1 == R.id.tv_word1) {
            // Batch delete: after confirmation, each marked folder is deleted by its own request,
            // and all marked loose notepads go in one comma-joined request.
            DialogHint.Builder updateBuilder = new DialogHint.Builder(getActivity());
            updateBuilder.setTitle("删除提醒");
            updateBuilder.setMessage("确定要删除记事本吗？");
            updateBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            updateBuilder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    for (int i = 0; i < folder.size(); i++) {
                        if (folder.get(i).is_add) {
                            HomePrsenter.getInstance().onDelFolder("" + folder.get(i).id, HomeFragment.this);
                        }
                    }
                    String id_s = "";
                    for (int i = 0; i < notepad.size(); i++) {
                        if (notepad.get(i).is_add) {
                            if (TextUtils.isEmpty(id_s)) {
                                id_s = notepad.get(i).id;
                            } else {
                                id_s = id_s + "," + notepad.get(i).id;
                            }
                        }
                    }
                    // Skipped when no loose notepad is marked, so a folder-only selection sends
                    // only the folder requests.
                    if (!TextUtils.isEmpty(id_s)) {
                        HomePrsenter.getInstance().onDelNote(id_s, HomeFragment.this);
                    }
                }
            });
            updateBuilder.create().show();
        }
    }

    private void getFolder(String et) {
        // Sends the typed name as the new folder's name with an empty third argument.
        HomePrsenter.getInstance().onAddFolder("1", et, "", HomeFragment.this);
    }

    @Override
    public void onFail(String errorMsg) {
        // Only clears loading; the current rows stay on screen.
        hideLoading();
    }

    @Override
    public void onGetonNotepadlstSuccess(NotepadBean mNotepadBean) {
        // A fresh list always ends multi-select by hiding rel.
        hideLoading();
        mBinding.rel.setVisibility(View.GONE);
        // A null bean keeps the previous rows, and the empty-state check below then runs on them.
        if (mNotepadBean != null) {

            mBinding.rvWj.setVisibility(View.VISIBLE);
            mBinding.rvWj1.setVisibility(View.VISIBLE);
            mBinding.lin.setVisibility(View.GONE);
            // The lists are taken by reference from the bean, so later xs and is_add changes made
            // here reach the adapters on the next setData.
            folder = mNotepadBean.folder;
            mHomeAdapter.setData(folder);

            notepad = mNotepadBean.notepad;
            mHomeAdapter1.setData(notepad);
        }


        // lin, the empty-state view, shows only when both lists are empty; clicking it opens a new
        // notepad.
        if (folder.size() == 0 && notepad.size() == 0) {
            mBinding.rvWj.setVisibility(View.GONE);
            mBinding.rvWj1.setVisibility(View.GONE);
            mBinding.lin.setVisibility(View.VISIBLE);
        } else {
            mBinding.lin.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetonNotepadltSuccess(NotepadsBean mNotepadBean) {

    }

    @Override
    public void onGetFolderFail(String errorMsg) {
        hideLoading();
    }

    @Override
    public void onGetFolderSuccess(String url) {
        // Any successful folder change reloads the list with the current filters; the list reply
        // hides the loading indicator.
        getData();
    }

    @Override
    public void onGetEndSuccess(String msg) {
        hideLoading();
        // The popup appears only for a non-empty message while the stored "tx" preference is still
        // empty.
        String tx = SpUtils.getString("tx", "");
        if (msg != null&&!TextUtils.isEmpty(msg)&&TextUtils.isEmpty(tx)){
            ConfirmPopupEnd view = new ConfirmPopupEnd(getActivity(), 1, msg);
            view.setOnComfirmListener(new ConfirmPopupEnd.OnPopupListener() {
                @Override
                public void onConfirm(String et) {

                }
            });
            view.show(mBinding.tvFolder);
        }
    }

    private void getData() {
        // Called after searches, clears, folder changes, exports and on every resume, always with
        // the current filter fields.
        HomePrsenter.getInstance().onNotepadlst("1", name, folder_id, is_soft, is_group, HomeFragment.this);
    }

    @Override
    public void onGetWordSuccess(String url) {
        hideLoading();
        // The name is the URL's last path segment, or empty when it holds characters outside the
        // allowed set.
        String name = getFileExtensionFromUrls(url);

        // Word results are saved through HttpDownloader on a worker thread, with no progress
        // dialog.
        new downloadMP3Thread1(url, name).start();

        // The list reloads at once, without waiting for the download.
        getData();
    }

    @Override
    public void onGetExlSuccess(String url) {
        hideLoading();
        String name = getFileExtensionFromUrls(url);

        // Excel results go to the Download folder under the external storage root, named by the
        // URL's last path segment unfiltered, so ".../files/report.xls" becomes
        // "Download/report.xls".
        String sdCard = Environment.getExternalStorageDirectory() + File.separator;   //得到SD卡根目录   /


        int tag = url.lastIndexOf("/");
        String substring = url.substring(tag + 1);

        // sPath is a field because the handler needs it after the download to build the share
        // intent.
        sPath = sdCard + "Download" + File.separator + substring;
        // Network and file I/O run off the main thread, and progress comes back through handler,
        // a failure as message -1.
        new Thread() {
            @Override
            public void run() {
                try {
                    down_file(url, sPath);
                } catch (IOException e) {
                    e.printStackTrace();
                    Message msg = new Message();
                    msg.what = -1;
                    msg.getData().putString("error", "下载失败:" + e.getMessage());
                    handler.sendMessage(msg);
                }
            }
        }.start();
        // The dialog is created once and reused for later exports.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("加载中...");
            progressDialog.setCancelable(false);
        }
        //显示进度条
        progressDialog.show();
        getData();
    }


    String filename, fileNa, fileEx;    // 设置下载文件名字

    /**
     * Only checks through FileUtilsed whether fileName already exists under path, returning 1 if
     * it does, 0 if not and -1 if the check throws; nothing is downloaded.
     */
    public int downloadFiles(String urlStr, String path, String fileName) {
        try {
            FileUtilsed fileUtils = new FileUtilsed();
            if (fileUtils.isFileExist(fileName, path)) {
                return 1;
            } else {

                return 0;
            }
        } catch (Exception ex) {
            System.out.println("读写数据异常:" + ex);
            return -1;
        }
    }

    /**
     * Progress counters are shared with handler: downLoadFileSize is written on the download
     * thread and read on the handler's thread for the percentage.
     */
    int downLoadFileSize;
    int fileSize;
    String sPath;
    public void down_file(String url, String path) throws IOException {
        // filename keeps the URL's last path segment.
        filename = url.substring(url.lastIndexOf("/") + 1);
        URL myURL = new URL(url);
        URLConnection conn = myURL.openConnection();
        conn.connect();
        InputStream is = conn.getInputStream();
        // The content length must be positive because the handler divides by fileSize, so a
        // missing or zero length is rejected before any message is sent.
        this.fileSize = conn.getContentLength();//根据响应获取文件大小
        if (this.fileSize <= 0) throw new IOException("无法获知文件大小 ");
        if (is == null) throw new RuntimeException("stream is null");
        FileOutputStream fos = new FileOutputStream(path);
        // Reads in 1 KB chunks, posting message 1 after each, so a 1 MB file posts 1,024 progress
        // updates when every read fills the buffer.
        byte[] buf = new byte[1024];

        downLoadFileSize = 0;
        // Message codes: 0 for start, 1 for progress, 2 for finished; -1 is posted by the caller
        // on IOException.
        sendMsg(0);//0 文件开始下载
        while (true) {
            int numread = is.read(buf);
            if (numread == -1) {
                break;
            }
            fos.write(buf, 0, numread);
            downLoadFileSize += numread;

            sendMsg(1);

        }
        // The file is closed before message 2, so the share intent sees the complete file.
        fos.close();
        sendMsg(2);

        try {
            is.close();
        } catch (Exception e) {
            Log.e("tag", "error: " + e.getMessage(), e);
        }
    }

    //用消息将下载信息传给进度条，对进度条进行更新
    private void sendMsg(int flag) {
        // Only what is set, so the handler reads progress from the fields rather than from the
        // message.
        Message msg = new Message();
        msg.what = flag;
        handler.sendMessage(msg);
    }

    // 处理下载进度、完成后分享文件以及下载出错
    private Handler handler = new Handler() {
        // Runs on the looper of the thread that built the fragment, where it updates
        // progressDialog and starts activities.
        public void handleMessage(Message msg) {
            if (!Thread.currentThread().isInterrupted()) {
                switch (msg.what) {
                    case 0:
                    case 1:
                        // 100L makes the product a long, so large files cannot overflow int before
                        // dividing; 512,000 of 1,024,000 bytes shows 50%.
                        int result = (int) (downLoadFileSize * 100L / fileSize);
                        progressDialog.setMessage("下载中... " + result + "%");

                        break;
                    case 2:
                        progressDialog.dismiss();
                        // 下载完成
                        showToast("文件下载完成 路径:" + sPath);
                        File file = new File(sPath);
                        System.out.println("qqqqqqqqqqqqqqqq" + sPath);
                        Intent share = new Intent();
                        share.setAction(Intent.ACTION_SEND);
                        share.setType("*/*");//此处可发送多种文件
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Uri contentUri = FileProvider.getUriForFile(getActivity(), "com.tellarix.memorandum.fileprovider", file);
                            share.putExtra(Intent.EXTRA_STREAM, contentUri);
                        } else {
                            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                        }
                        startActivity(Intent.createChooser(share, "分享到"));

                        break;
                    // The data bundle carries the error text built in onGetExlSuccess.
                    case -1:
                        progressDialog.dismiss();
                        String error = msg.getData().getString("error");
                        Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();

                        break;
                }
            }
            super.handleMessage(msg);
        }
    };

    //进度条对象
    ProgressDialog progressDialog = null;

    /**
     * Returns the URL's last path segment as a file name, after dropping any fragment and then any
     * query.
     */
    public static String getFileExtensionFromUrls(String url) {
        if (!TextUtils.isEmpty(url)) {
            // A '#' or '?' at index 0 is kept, because the checks need a position above 0.
            int fragment = url.lastIndexOf('#');
            if (fragment > 0) {
                url = url.substring(0, fragment);
            }

            int query = url.lastIndexOf('?');
            if (query > 0) {
                url = url.substring(0, query);
            }

            // 获取最后一次分隔符+1到最后一个分隔符-1的字符串，即为文件名
            int filenamePos = url.lastIndexOf('/');
            String filename = 0 <= filenamePos ? url.substring(1 + filenamePos) : url;

            // if the filename contains special characters, we don't
            // consider it valid for our matching purposes:
            if (!filename.isEmpty() && Pattern.matches("[a-zA-Z_0-9\\.\\-\\(\\)\\%]+", filename)) {
                // Accepted only when every character is a letter, digit, underscore, dot, hyphen,
                // parenthesis or percent sign; a name with a space or non-Latin letters returns an
                // empty string.
                return filename;
            }
        }
        return "";
    }

    @Override
    public void onGetxzFail(String errorMsg) {
        // Unlike onFail, also shows the error text.
        hideLoading();
        showToast(errorMsg);
    }

    @Override
    public void onGetxzSuccess(String mNotepadBean, String suffix, String notepadBean) {
        hideLoading();

        if (suffix.equals("1")) {
            // Loading is hidden, then shown again to cover the follow-up request.
            showLoading();
            DcPrsenter.getInstance().onNotepadZip(notepadBean, "1", this);
        } else {
            showLoading();
            DcPrsenter.getInstance().onNotepadZip(notepadBean, "2", this);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both branches reset the other filters and reload, with name either empty or the typed
        // text, so each keystroke sends a list request.
        if (TextUtils.isEmpty(s.toString())) {
            name = "";
            folder_id = "";
            is_soft = "";
            is_group = "";
            getData();
        } else {
            name = s.toString();
            folder_id = "";
            is_soft = "";
            is_group = "";
            getData();
        }
    }

    /**
     * Worker thread for one download through HttpDownloader; item is the URL and name the target
     * file name.
     */
    class downloadMP3Thread1 extends Thread {

        private String item;
        private String name;

        public downloadMP3Thread1(String item, String name) {
            this.item = item;
            this.name = name;
        }

        @Override
        public void run() {

            // Saves under "/Download"; only a return of 0 posts the success toast back to the UI
            // thread.
            int result = new HttpDownloader().downloadFiles(item, "/Download", name);
            if (result == 0) {
                //提示下载成功
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("导出成功路径/Download");
                    }
                });
            }
        }
    }

    @Override
    public boolean onDown(float x, float y) {
        // A new touch clears the flag, so a tap that does not pan is not treated as a move.
        movedByGesture = false;
        return true;
    }
    @Override
    public boolean onFling(float x, float y) {
        // Flings, scrolls and long presses all mark the coming camera change as user-driven.
        movedByGesture = true;
        return true;
    }
    @Override
    public boolean onScroll(float x, float y) {
        movedByGesture = true;
        return true;
    }
    @Override
    public boolean onSingleTap(float x, float y) {
        movedByGesture = false;
        // Opens MapActivity to pick a place; the pick returns in onActivityResult under request
        // code 1001.
        startActivityForResult(new Intent(getActivity(), MapActivity.class), 1001);
        return true;
    }
    @Override
    public boolean onDoubleTap(float x, float y) {
        movedByGesture = false;
        // Recentres on the stored coordinate at the current zoom; before any fix, both doubles are
        // 0.
        showMap2(latitude1, longitude1);
        return true;
    }
    @Override
    public boolean onUp(float x, float y) {
        // onUp leaves the flag alone, so a pan keeps it set until the camera finishes.
        return true;
    }
    @Override
    public boolean onLongPress(float x, float y) {
        movedByGesture = true;
        return true;
    }
    @Override
    public void onMapStable() {
    }


    @Override
    public void onMapLongClick(LatLng latLng) {
    }

    private void getItView() {
        // Builds a nearby-place query around the stored string coordinates with a 300 m radius, 20
        // results per page ordered by distance, passed through UrlConfig.server.
        String url = com.tellarix.memorandum.config.UrlConfig.server("https://apis.map.qq.com/ws/place/v1/explore?boundary=nearby(" + latitude + "," + longitude + ",300,1)&policy=1&page_size=20&key=YOUR_TENCENT_MAP_KEY&page_index=1&orderby=_distance");
        // execute blocks, so the request runs on a new thread, and the parsed result is applied on
        // the UI thread.
        new Thread() {
            @Override
            public void run() {
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(url)
                        .get()
                        .build();
                try {
                    Response response = client.newCall(request).execute();
                    // 拿到了response的字符串
                    String str = response.body().string();
                    System.out.println("String:" + str);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {


                            // Only the first and nearest place is used, for the labels and the
                            // adapter header; an empty result leaves the previous labels in place.
                            MapPoiBean mapPoiBean = new Gson().fromJson(str, MapPoiBean.class);
                            List<MapPoiBean.DataDTO> data = mapPoiBean.data;
                            if (data != null && data.size() > 0) {
                                mBinding.tvLog.setText("经度:"+longitude);
                                mBinding.tvLat.setText("纬度:"+latitude);
                                mBinding.tvDingwei.setText(data.get(0).title);
                                mBinding.tvAddress.setText(data.get(0).address);
                                mHomeAdapter.setData(data.get(0).title, data.get(0).address, "" + latitude, "" + longitude);
                            }
                        }
                    });

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    //Ok http 下载文件
    private void downloadFile3(String url, String name) {
        // Asynchronous OkHttp download: enqueue runs the callbacks on OkHttp's threads, and the
        // body streams into a file at the external storage root named by the URL's last path
        // segment.
        final long startTime = System.currentTimeMillis();
        Log.i("DOWNLOAD","startTime="+startTime);
        Request request = new Request.Builder().url(url).build();
        final Call call = new OkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.i("DOWNLOAD","download failed");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                BufferedSink sink = null;
                try {

                    String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();

                    File file = new File(absolutePath, url.substring(url.lastIndexOf("/")+1));
                    System.out.println("qqqqqqqqqqqqqqqqq" + absolutePath);

                    sink = Okio.buffer(Okio.sink(file));
                    sink.writeAll(response.body().source());
                    sink.close();
                    Log.i("DOWNLOAD","download success");
                    Log.i("DOWNLOAD","totalTime="+ (System.currentTimeMillis() - startTime));

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("DOWNLOAD","download failed");
                } finally {
                    // On the failure path the finally still closes the sink; on success it was
                    // already closed in the try block.
                    if (sink != null) {
                        sink.close();
                    }
                }
            }
        });
    }

    /**
     * Fetches url on a worker thread and reads the body as text, then on the UI thread streams
     * response.body() into a file at the external storage root named by the URL's last segment.
     */
    public void main2(String url) throws IOException {
        new Thread() {
            @Override
            public void run() {

                //newBuilder 是创建了一个OkHttpClient.Builder对象 里面包含 OkHttpClient
                OkHttpClient client = new OkHttpClient();
                client.newBuilder()
                        .sslSocketFactory(createSSLSocketFactory(), new TrustAllCerts())//使用系统默认的证书校验
                        .hostnameVerifier(new TrustAllHostnameVerifier())//使用系统默认的主机名校验
                        .build();
                Request request = new Request.Builder()
                        .url(url)
                        .get()
                        .build();
                try {
                    Response response = client.newCall(request).execute();
                    // 拿到了response的字符串
                    String str = response.body().string();
                    System.out.println("String: " + str);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BufferedSink sink = null;
                            try {

                                String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();

                                File file = new File(absolutePath, url.substring(url.lastIndexOf("/")+1));

                                sink = Okio.buffer(Okio.sink(file));
                                sink.writeAll(response.body().source());
                                sink.close();
                                Log.i("DOWNLOAD","download success");

                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.i("DOWNLOAD","download failed");
                            } finally {
                                if (sink != null) {
                                    try {
                                        sink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    });

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
        }








    /**
     * Delegates to the platform's default hostname verifier, so hostnames are checked as usual.
     */
    private static class TrustAllHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }

    /**
     * A null KeyStore makes the factory load the system default trust store, and the first
     * X509TrustManager it yields is returned.
     */
    private static X509TrustManager defaultTrustManager() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            // Algorithm or store failures become unchecked, so the field initializer in
            // TrustAllCerts can call this method.
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    /**
     * Builds a TLS context whose trust decisions go through TrustAllCerts; any exception leaves
     * the returned factory null.
     */
    private static SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory sSLSocketFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[]{new TrustAllCerts()}, new SecureRandom());
            sSLSocketFactory = sc.getSocketFactory();
        } catch (Exception ignored) {
        }
        return sSLSocketFactory;
    }

    /**
     * Forwards every check to the platform default X509TrustManager obtained once per instance, so
     * certificate validation matches the system's.
     */
    public static class TrustAllCerts implements X509TrustManager {
        private final X509TrustManager delegate = defaultTrustManager();

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            delegate.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            delegate.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return delegate.getAcceptedIssuers();
        }
    }











    /**
     * 初始化LocationManager
     */
    private void initLocation(){
        // Must run before activate, which uses locationManager; deactivate clears that field, so a
        // later activate needs this method to have run again.
        locationManager = TencentLocationManager.getInstance(getActivity());
        // 设置坐标系为 gcj-02
        locationManager.setCoordinateType(TencentLocationManager.COORDINATE_TYPE_GCJ02);

        tencentMap.setLocationSource(HomeFragment.this);       // 设置定位资源。定位资源就是定位蓝点
        tencentMap.setMyLocationEnabled(true);  // 设置当前位置图层可用
    }

    /**
     * 设置定位蓝点
     */
    private void setLocMarkerStyle(){
        // Builds locationStyle with zero stroke width and the fill colour value from
        // R.color.style.
        locationStyle = new MyLocationStyle();
        BitmapDescriptorFactory.fromBitmap(getBitMap(R.mipmap.icon_034));
        locationStyle.strokeWidth(0);
        locationStyle.fillColor(R.color.style);
    }

    /**
     * 缩放图片成新图
     * @param resid 图片资源的ID
     * @return 缩放后的图片
     */
    private Bitmap getBitMap(int resid) {
        // Decodes the resource and scales it to 35 by 35 pixels whatever its size; a 70 by 140
        // image gets factors 0.5 and 0.25, and the true flag filters while scaling.
        Bitmap b = BitmapFactory.decodeResource(getResources(), resid);
        int width = b.getWidth();
        int height = b.getHeight();
        final int newWidth = 35;
        final int newHeight = 35;
        Matrix matrix = new Matrix();
        matrix.postScale(newWidth/(float)width,newHeight/(float)height);
        return Bitmap.createBitmap(b, 0, 0, width, height, matrix, true);
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        //定位成功
        if (i == TencentLocation.ERROR_OK && locationChangedListener != null) {
            // A fix is applied only when the SDK reports success and the map has activated the
            // layer; otherwise the update is dropped.
            Location location = new Location(tencentLocation.getProvider());    //设置定位蓝点的Provider,此处一定不要设置为null
            location.setLatitude(tencentLocation.getLatitude());                //设置定位蓝点的纬度
            location.setLongitude(tencentLocation.getLongitude());              //设置定位蓝点的经度
            location.setAccuracy(0.1f);                                         //设置定位蓝点的精度
            // Stores the fix in both coordinate forms for new notepads and double tap.
            latitude = "" + tencentLocation.getLatitude();
            latitude1 = tencentLocation.getLatitude();
            longitude = "" + tencentLocation.getLongitude();
            longitude1 = tencentLocation.getLongitude();
            locationChangedListener.onLocationChanged(location);                //将新的location对象通知地图进行定位蓝点更新

            mBinding.tvLog.setText("经度:"+longitude);
            mBinding.tvLat.setText("纬度:"+latitude);
            mBinding.tvDingwei.setText(tencentLocation.getName());
            mBinding.tvAddress.setText(tencentLocation.getAddress());
            // Gives the folder adapter's header the same place name, address and coordinates shown
            // in the labels.
            mHomeAdapter.setData(tencentLocation.getName(), tencentLocation.getAddress(), "" + latitude, "" + longitude);
        }
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }

    @Override
    public void onResume() {
        super.onResume();
        mBinding.tvMap.onResume();
        // The list is fetched again on every resume, so changes made on other screens show up on
        // return.
        getData();
        HomePrsenter.getInstance().isMemberEnd(HomeFragment.this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mBinding.tvMap.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        mBinding.tvMap.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBinding.tvMap.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each lifecycle hook forwards to the MapView, as the map SDK requires; the map is
        // destroyed with the fragment's view.
        mBinding.tvMap.onDestroy();
    }


    /**
     * Called when setMyLocationEnabled(true) turns the layer on; it keeps the listener and asks
     * for one fix, which is delivered to onLocationChanged on the main looper.
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        locationChangedListener = onLocationChangedListener;                                    //获取定位的监听
        int ret = locationManager.requestSingleFreshLocation(null, this, Looper.getMainLooper());
        // Codes 1 to 3 are reported as toasts; any other return shows nothing.
        switch (ret){
            case 1:
                Toast.makeText(getActivity(),"设备缺少使用腾讯定位服务需要的基本条件", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(getActivity(),"manifest 中配置的 key 不正确", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(getActivity(),"自动加载libtencentloc.so失败", Toast.LENGTH_SHORT).show();
                break;
        }

    }

    @Override
    public void deactivate() {
        // Stops updates before dropping the manager.
        locationManager.removeUpdates(this);
        locationManager = null;
        locationChangedListener = null;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1001 is the request code from onSingleTap, and 100 is the result code expected from
        // MapActivity; other results go only to the superclass.
        if (requestCode == 1001 && resultCode == 100) {
            String address = data.getStringExtra("address");
            String name1 = data.getStringExtra("name");
            latitude = data.getStringExtra("lat");
            longitude = data.getStringExtra("long");
            mBinding.tvDingwei.setText(name1);
            mBinding.tvAddress.setText(address);
            mBinding.tvLat.setText("纬度:"+latitude);
            mBinding.tvLog.setText("经度:"+longitude);
            // The picked coordinates arrive as strings and are parsed, so double tap and showMap2
            // use the same point.
            latitude1 = Double.parseDouble(latitude);
            longitude1 = Double.parseDouble(longitude);

            mHomeAdapter.setData(name1, address, latitude, longitude);
            // This move is programmatic, and movedByGesture is false after the tap, so the finish
            // callback keeps the picked place instead of looking up a new one.
            showMap2(Double.parseDouble(latitude), Double.parseDouble(longitude));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //将中心点移动到某个位置
    private void showMap2 (double latitude, double longitude){
        //LatLng类表示一个经纬度坐标点
        LatLng latLng = new LatLng(latitude, longitude);
        //CameraUpdate类可以用来描述如何移动或缩放地图
        //CameraUpdateFactory类用以创建CameraUpdate类的实例
        //zoom表示地图缩放的级别（数值越大地图上的物体越大）
        CameraUpdate cameraUpdate=CameraUpdateFactory.newLatLngZoom(latLng, zoom);
        //调用TencentMap类中的moveCamera方法移动地图
        tencentMap.moveCamera(cameraUpdate);
    }
}
