/*
 * Lets the user pick a place on a Tencent map and hands it back to the calling screen. A one-shot
 * location fix centres the map and fills a nearby-places list from the place "explore" web
 * service. One-finger drags and single taps on the map move the search centre and reload that
 * list, while typed text switches to a second list fed by the "suggestion" service. Both lists
 * page through 20 results at a time using page_index, and new queries reset it to 1. Both lists
 * also share selectedIndex and the latitude, longitude, name and address fields, which row clicks
 * and row drawing overwrite. Confirming sends those fields back with result code 100.
 */
package com.tellarix.memorandum.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.location.Location;
import android.net.Uri;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.tellarix.memorandum.R;
import com.tellarix.memorandum.base.BaseActivity;
import com.tellarix.memorandum.databinding.ActivityMapBinding;
import com.tellarix.memorandum.ui.home.bean.MapBean;
import com.tellarix.memorandum.ui.home.bean.MapPoiBean;
import com.tellarix.memorandum.util.StatusBar;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.Projection;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.AlphaAnimation;
import com.tencent.tencentmap.mapsdk.maps.model.Animation;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The activity is its own listener for map long clicks, location sourcing, location updates, list
 * paging, clicks, the search field's editor action and text changes, and map gestures, so all of
 * these callbacks share the fields below.
 */
public class MapActivity extends BaseActivity<ActivityMapBinding> implements TencentMap.OnMapLongClickListener , LocationSource, TencentLocationListener, OnRefreshLoadMoreListener, View.OnClickListener, TextView.OnEditorActionListener, TencentMapGestureListener, TextWatcher {
    private UiSettings mapUiSettings;
    private TencentMap tencentMap ;
    private MyLocationStyle locationStyle;
    /**
     * latitude and longitude are the current point. getItView uses them as the search centre, and
     * confirm returns them. The location fix, map taps, finished drags, row clicks and row drawing
     * all overwrite them.
     */
    private double latitude;
    private double longitude;
    private OnLocationChangedListener locationChangedListener;
    private TencentLocationManager locationManager;
    private Marker marker;
    private AckUserAdapter userAdapter;
    private AckUserAdapters userAdapters;
    /**
     * Next page to request, counting from 1. It only advances when a full page of 20 arrives.
     */
    private int  page_index=1;
    /**
     * Backs listView, the nearby list. Its adapter holds this same instance, so clear or addAll
     * followed by notifyDataSetChanged is enough to refresh the rows.
     */
    private List<MapPoiBean.DataDTO> mapList = new ArrayList<>();
    /**
     * Backs listViews, the suggestion list, and is shared with its adapter in the same way.
     */
    private List<MapBean.DataDTO> mapLists = new ArrayList<>();
    /**
     * Checked row in whichever list is showing. Both adapters read it, so resetting it to 0 before
     * a reload makes the first new row the chosen one.
     */
    private int selectedIndex = 0;
    private String address;
    private String name;
    private float zoom = 15;
    /**
     * target and zoom1 hold the camera centre and zoom from the last finished camera move. Row
     * clicks and taps reuse zoom1 so that recentring keeps the user's zoom.
     */
    private LatLng target;
    private float zoom1 = 15;
    private float mFirstTouchX;
    private float mFirstTouchY;
    private float mSecondTouchX;
    private float mSecondTouchY;
    private double firstPointerLength;
    /**
     * True after a one-finger scroll or fling, or after a long press, within the current touch.
     * onDown, taps and a completed reload clear it.
     */
    private boolean movedByGesture;
    /**
     * Updated in dispatchTouchEvent before the map's gesture callbacks run. It stays false for the
     * rest of a touch once a second finger appears.
     */
    private boolean singlePointer = true;
    private int x;
    private int y;

    @Override
    protected ActivityMapBinding getViewBinding() {
        return ActivityMapBinding.inflate(getLayoutInflater());
    }

    private void zoom(double currentLength) {
        if (currentLength / firstPointerLength > 1) {
            CameraUpdateFactory.zoomIn();
        } else {
            CameraUpdateFactory.zoomOut();
        }
        singlePointer = false;
    }


    /**
     * Runs before the map sees the touch, so singlePointer is already correct when the gesture
     * callbacks fire. A second finger at any point marks the whole gesture as multi-touch until
     * the next ACTION_DOWN. The event is always passed on to super, so the map still gets it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                singlePointer = true;

                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                singlePointer = false;

                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getPointerCount() >= 2) {
                    singlePointer = false;
                }

                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Taken once in initView. onSingleTap uses it to turn screen pixels into map coordinates.
     */
    private Projection projection;

    @Override
    public void initView() {
        StatusBar.lightStatusBar(this,true);
        mBinding.smartRefresh.setOnRefreshLoadMoreListener(this);
        // Pull-to-refresh is switched off, so only load-more paging reaches the listener.
        mBinding.smartRefresh.setEnableRefresh(false);
        mBinding.tvPositioning.setOnClickListener(this);
        tencentMap = mBinding.tvMap.getMap();
        mapUiSettings = tencentMap.getUiSettings();
        // Rotation and tilt are disabled, which keeps the camera north-up and flat, matching the
        // bearing 0 and tilt 0 that showMap uses.
        mapUiSettings.setRotateGesturesEnabled(false);
        mapUiSettings.setTiltGesturesEnabled(false);
        mBinding.tvMap.setKeepScreenOn(false);
        tencentMap.setOnCameraChangeListener(new TencentMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinished(CameraPosition cameraPosition) {
                target=cameraPosition.target;
                zoom1=cameraPosition.zoom;
                // The nearby list reloads only after a one-finger drag or fling of the map
                // (movedByGesture set, singlePointer still true) while the nearby list is showing. Pinch
                // zooms and programmatic camera moves leave the list alone. Clearing movedByGesture
                // makes one drag trigger only one reload.
                if (movedByGesture&&singlePointer&&mBinding.listView.getVisibility()==View.VISIBLE){
                        latitude=target.latitude;
                        longitude=target.longitude;
                        page_index = 1;
                        selectedIndex = 0;
                        getItView();
                        movedByGesture=false;
                        singlePointer = true;

                }
            }
        });
        // The built-in location button is hidden. tvPositioning re-runs initLocation in its place.
        mapUiSettings.setMyLocationButtonEnabled(false);

        tencentMap.setOnMapLongClickListener(this);
        mBinding.etSearch.setOnEditorActionListener(this);
        mBinding.etSearch.addTextChangedListener(this);
        tencentMap.addTencentMapGestureListener(this);
        mBinding.tvClear.setOnClickListener(this);
        mBinding.liner.setOnClickListener(this);
        mBinding.tvQx.setOnClickListener(this);
        int[] location=new int[2];

        mBinding.tvZhongxin.getLocationOnScreen(location);
        x = location[0];
        y = location[1];
        projection = tencentMap.getProjection();
        mBinding.sendGridview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming needs a non-empty name. Coordinates go out as strings through
                // concatenation, so 39.9 becomes "39.9".
                if (!TextUtils.isEmpty(name)){
                    Intent intent=new Intent();
                    intent.putExtra("name",name);
                    intent.putExtra("address",address);
                    intent.putExtra("lat",latitude+"");
                    intent.putExtra("long",longitude+"");
                    setResult(100,intent);
                    finish();
                }else {
                    showToast("选择地址");
                }

            }
        });
        mBinding.tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each adapter wraps the list field itself rather than a copy, so later changes to the
        // field show up after a notify.
        userAdapter = new AckUserAdapter(this, mapList);
        mBinding.listView.setAdapter(userAdapter);
        userAdapters=new AckUserAdapters(this, mapLists);
        mBinding.listViews.setAdapter(userAdapters);
        mBinding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row becomes the choice. The redraw moves the check mark, and the
                // camera recentres on the place at the current zoom1 without adding a pin.
                selectedIndex = position;
                userAdapter.notifyDataSetChanged();
                MapPoiBean.DataDTO.LocationDTO location = mapList.get(selectedIndex).location;
                latitude =location.lat;
                longitude = location.lng;
                name = mapList.get(selectedIndex).title;
                address = mapList.get(selectedIndex).address;
                CameraUpdate zoom = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), zoom1);
                tencentMap.moveCamera(zoom);
            }
        });
        mBinding.listViews.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The suggestion choice recentres at a fixed zoom of 15 and drops a pin. The
                // notify also redraws the selected row, and AckUserAdapters.getView calls showMap
                // again for it.
                selectedIndex = position;
                userAdapters.notifyDataSetChanged();
                MapBean.DataDTO.LocationDTO location = mapLists.get(selectedIndex).location;
                latitude =location.lat;
                longitude = location.lng;
                name = mapLists.get(selectedIndex).title;
                address = mapLists.get(selectedIndex).address;
                showMap(latitude, longitude);
            }
        });
        // Starts the location flow that leads to the first fix and the first nearby load.
        initLocation();
    }

    /**
     * Keeps at most one pin by removing the previous marker before adding a new one. The camera
     * jumps to zoom 15 with bearing and tilt 0. The pin uses icon_d1 and fades from 0.7 to 1.0
     * alpha over 2000 ms.
     */
    private void showMap(double latitude, double longitude) {
        if (marker != null) {
            marker.remove();
        }
        CameraPosition cameraPosition = new CameraPosition
                (new com.tencent.tencentmap.mapsdk.maps.model.LatLng
                        (latitude, longitude), 15, 0, 0);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
        tencentMap.moveCamera(cameraUpdate);
        com.tencent.tencentmap.mapsdk.maps.model.LatLng latLng = new com.tencent.tencentmap.mapsdk.maps.model.LatLng(latitude,longitude);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_d1);
        MarkerOptions markerOptions = new MarkerOptions(latLng ).icon(bitmapDescriptor).alpha(1.0f).flat(true).clockwise(false).rotation(3f);
        marker = tencentMap.addMarker(markerOptions);
        Animation alphaAnimation = new AlphaAnimation(0.7f, 1.0f);
        alphaAnimation.setDuration(2000);
        marker.setAnimation(alphaAnimation);
        marker.startAnimation();
    }

    /**
     * Recentres at zoom 15 only during a gesture that both moved the map and used more than one
     * finger. In that case it removes the pin and adds none.
     */
    private void showMap2(double latitude, double longitude) {
        if (movedByGesture && !singlePointer){
            if (marker != null) {
                marker.remove();
            }
            CameraPosition cameraPosition = new CameraPosition
                    (new com.tencent.tencentmap.mapsdk.maps.model.LatLng
                            (latitude, longitude), 15, 0, 0);
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
            tencentMap.moveCamera(cameraUpdate);
        }

    }

    /**
     * Same steps as showMap but with the icon_034 pin. onLocationChanged uses it to mark the
     * device position.
     */
    private void showMap1(double latitude, double longitude) {
        if (marker != null) {
            marker.remove();
        }
        CameraPosition cameraPosition = new CameraPosition
                (new com.tencent.tencentmap.mapsdk.maps.model.LatLng
                        (latitude, longitude), 15, 0, 0);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
        tencentMap.moveCamera(cameraUpdate);
        com.tencent.tencentmap.mapsdk.maps.model.LatLng latLng = new com.tencent.tencentmap.mapsdk.maps.model.LatLng(latitude,longitude);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_034);
        MarkerOptions markerOptions = new MarkerOptions(latLng ).icon(bitmapDescriptor).alpha(1.0f).flat(true).clockwise(false).rotation(3f);
        marker = tencentMap.addMarker(markerOptions);
        Animation alphaAnimation = new AlphaAnimation(0.7f, 1.0f);
        alphaAnimation.setDuration(2000);
        marker.setAnimation(alphaAnimation);
        marker.startAnimation();
    }
    /**
     * Searches around latitude and longitude within a radius of 300, sorted by distance, 20 per
     * page. With page_index 2 it asks for results 21 to 40. The URL is passed through
     * UrlConfig.server before use.
     */
    private void getItView() {
        String url = com.tellarix.memorandum.config.UrlConfig.server("https://apis.map.qq.com/ws/place/v1/explore?boundary=nearby("+latitude+","+longitude+",300,1)&policy=1&page_size=20&key=YOUR_TENCENT_MAP_KEY&page_index="+page_index+"&orderby=_distance");

        // OkHttp's execute blocks, so the request runs on a new thread. The UI thread then applies
        // the result, because the adapter reads mapList there.
        new Thread() {
            @Override
            public void run() {
                // 1、创建okhttpclient对象
                OkHttpClient okHttpClient = new OkHttpClient();
                // 2、创建一个请求对象
                Request request = new Request.Builder()
                        .url(url)
                        .get()
                        .build();
                // On an IOException the error is only printed. The list and page_index stay as
                // they were, and no toast is shown.
                try {
                    // 3、发送请求获取响应
                    Response response = okHttpClient.newCall(request).execute();
                    // 4、获取返回数据 返回的数据是在body里面
                    String string = response.body().string();
                    // 打印数据
                    System.out.println("String:" + string);
                    //在主线程中更新UI。
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MapPoiBean dataMain = new Gson().fromJson(string, MapPoiBean.class);
                            List<MapPoiBean.DataDTO> datas = dataMain.data;
                            // A null or empty page changes nothing, even on page 1, so the earlier
                            // results stay on screen. page_index is read here when the response is
                            // applied, not when the request was made.
                            if (datas!=null &&datas.size()>0){
                                // Page 1 replaces the list and ends any earlier no-more-data state;
                                // later pages append to it.
                                if(page_index==1){
                                    mapList.clear();
                                    mBinding.smartRefresh.setNoMoreData(false);
                                }
                                mapList.addAll(datas);
                                // A full page means more may exist. For example, 20 results move
                                // page_index from 1 to 2, while 7 results end paging with
                                // no-more-data.
                                if (datas.size()>=20){
                                    page_index+=1;
                                }else {
                                    mBinding.smartRefresh.finishLoadMoreWithNoMoreData();
                                }
                            }
                            //刷新UI
                            userAdapter.notifyDataSetChanged();

                        }
                    });

                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }.start();
    }

    /**
     * Closes any open load-more spinner first, then queries suggestions for the typed text.
     * Uri.encode percent-encodes spaces and non-ASCII characters in the keyword.
     */
    private void getData() {
        mBinding.smartRefresh.finishLoadMore();
        String url = com.tellarix.memorandum.config.UrlConfig.server("https://apis.map.qq.com/ws/place/v1/suggestion/?&keyword=" + Uri.encode(mBinding.etSearch.getText().toString()) + "&key=YOUR_TENCENT_MAP_KEY&page_size=20&page_index=" + page_index);
        new Thread() {
            @Override
            public void run() {
                // 1、创建okhttpclient对象
                OkHttpClient okHttpClient = new OkHttpClient();
                // 2、创建一个请求对象
                Request request = new Request.Builder()
                        .url(url)
                        .get()
                        .build();
                try {
                    // 3、发送请求获取响应
                    Response response = okHttpClient.newCall(request).execute();
                    // 4、获取返回数据 返回的数据是在body里面
                    String string = response.body().string();
                    // 打印数据
                    System.out.println("String:" + string);
                    //在主线程中更新UI。
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MapBean dataMain = new Gson().fromJson(string, MapBean.class);
                            List<MapBean.DataDTO> datas = dataMain.data;
                            // A first page replaces the list, also when it is empty, and ends any
                            // earlier no-more-data state.
                            if (page_index==1){
                                mapLists.clear();
                                mBinding.smartRefresh.setNoMoreData(false);
                            }
                            // As in getItView, a full page of 20 advances page_index, and a
                            // shorter page marks the end of the data.
                            if (datas != null && datas.size()>0) {
                                mapLists.addAll(datas);
                                if (datas.size()>=20) {
                                    page_index += 1;
                                } else {
                                    mBinding.smartRefresh.finishLoadMoreWithNoMoreData();


                                }
                            }
                            //刷新UI
                            userAdapters.notifyDataSetChanged();

                        }
                    });

                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }.start();
    }
    /**
     * Resets paging so the fix's nearby load starts at page 1. GCJ-02 is asked for so location
     * results use the same coordinate system as the map. Setting this activity as location source
     * and then enabling my-location lets the map call activate.
     */
    private void initLocation() {
        page_index=1;
        locationManager = TencentLocationManager.getInstance(this);
        locationManager.setCoordinateType(TencentLocationManager.COORDINATE_TYPE_GCJ02);
        tencentMap.setLocationSource(this);
        tencentMap.setMyLocationEnabled(true);
    }

    private void setLocMarkerStyle() {
        locationStyle = new MyLocationStyle();
        BitmapDescriptor bitmapDescriptor;

        Bitmap srcBitmap = getBitMap(R.mipmap.icon_034);
        bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(srcBitmap);
        locationStyle.icon(bitmapDescriptor);
        locationStyle.strokeWidth(3);
        locationStyle.strokeColor(R.color.style);
        locationStyle.fillColor(R.color.style);
    }

    /**
     * Scales a drawable resource to 55 by 55 pixels without keeping its aspect ratio. A 110 by 80
     * image gets factors 0.5 and 0.6875.
     */
    private Bitmap getBitMap(int id) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), id);

        Matrix matrix = new Matrix();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float daxiao=55;
        matrix.postScale(daxiao / width, daxiao / height);

        Bitmap dstbmp = Bitmap.createBitmap(bitmap, 0, 0, width, height,
                matrix, true);
        return dstbmp;
    }
    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int errorCode, String reason) {
        //定位成功
        if (errorCode == TencentLocation.ERROR_OK) {
            // Runs only for a successful fix and while activated, because deactivate nulls the
            // listener. The fix feeds the map's own location layer with a fixed accuracy of 0.1,
            // then drops the icon_034 pin and loads the nearby list.
            if (locationChangedListener != null) {
                Location location = new Location(tencentLocation.getProvider());
                //设置直接定位结果
                location.setLatitude(tencentLocation.getLatitude());
                location.setLongitude(tencentLocation.getLongitude());
                location.setAccuracy(0.1f);
                latitude = tencentLocation.getLatitude();
                longitude = tencentLocation.getLongitude();
                locationChangedListener.onLocationChanged(location);
                showMap1(latitude, longitude);
                getItView();

            }
        }

    }

    @Override
    public void onStatusUpdate(String name, int status, String descList) {
        Log.v("State changed", name + "===" + descList);
    }


    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        locationChangedListener = onLocationChangedListener;
        // Asks for one fresh fix rather than continuous updates, with callbacks on the main
        // looper, so onLocationChanged can touch views directly. Codes 1 to 3 each show their own
        // toast, and 0 or any other code shows nothing.
        int error = locationManager.requestSingleFreshLocation(null, this, Looper.getMainLooper());
        switch (error) {
            case 1: {
                Toast.makeText(this, "设备缺少使用腾讯定位服务需要的基本条件",
                        Toast.LENGTH_SHORT).show();
            }
            break;
            case 2: {
                Toast.makeText(this, "manifest 中配置的 key 不正确",
                        Toast.LENGTH_SHORT).show();
            }
            break;
            case 3: {
                Toast.makeText(this, "自动加载libtencentloc.so失败",
                        Toast.LENGTH_SHORT).show();
            }
            break;
        }
    }

    @Override
    public void deactivate() {
        // Stops updates and drops both references. initLocation fetches the manager again before
        // the next activate.
        locationManager.removeUpdates(this);
        locationManager = null;
        locationChangedListener = null;
    }
    @Override
    protected void onStart() {
        super.onStart();
        // The map view gets every lifecycle step from onStart to onDestroy so it can start, pause
        // and release its rendering along with the activity.
        mBinding.tvMap.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBinding.tvMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBinding.tvMap.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mBinding.tvMap.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mBinding.tvMap.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBinding.tvMap.onDestroy();
    }

    @Override
    public void onMapLongClick(com.tencent.tencentmap.mapsdk.maps.model.LatLng latLng) {
        Log.i("long click", new Gson().toJson(latLng));
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Pages whichever list is visible, using the matching service.
        if (mBinding.listViews.getVisibility() == View.VISIBLE) {
            getData();
        } else {
            getItView();
        }
        // The spinner closes right away. The request finishes later and may still mark
        // no-more-data.
        mBinding.smartRefresh.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reloads the nearby list from page 1. Refresh is switched off in initView.
        page_index=1;
        getItView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_positioning:
                initLocation();
                break;
            // Leaving search mode clears the text, which also fires afterTextChanged. It then
            // restores the nearby list and the centre view and runs the location flow again.
            case R.id.tv_qx:
                //取消搜索
                mBinding.etSearch.setText("");
                page_index=1;
                selectedIndex = 0;
                mapLists.clear();
                mBinding.tvZhongxin.setVisibility(View.VISIBLE);
                mBinding.liner.setVisibility(View.VISIBLE);
                mBinding.llReach.setVisibility(View.GONE);
                mBinding.listView.setVisibility(View.VISIBLE);
                mBinding.listViews.setVisibility(View.GONE);
                initLocation();
                break;
            // Empties the field and the suggestion list but stays in search mode.
            case R.id.tv_clear:
                mBinding.etSearch.setText("");
                page_index=1;
                selectedIndex = 0;
                mapLists.clear();
                userAdapters.notifyDataSetChanged();
                break;
            // Entering search mode blanks name, so confirm refuses until a suggestion row is drawn
            // or tapped. It then swaps the nearby list for the suggestion list.
            case R.id.liner:
                name="";
                mBinding.etSearch.setText("");
                page_index=1;
                selectedIndex = 0;
                mapLists.clear();
                mBinding.tvZhongxin.setVisibility(View.GONE);
                mBinding.liner.setVisibility(View.GONE);
                mBinding.llReach.setVisibility(View.VISIBLE);
                mBinding.listView.setVisibility(View.GONE);
                mBinding.listViews.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Searching from the keyboard action needs non-empty text. afterTextChanged has already
        // queried page 1 for the same text, so this repeats that query.
        if (!TextUtils.isEmpty(mBinding.etSearch.getText().toString())){
            page_index=1;
            selectedIndex = 0;
            mBinding.listView.setVisibility(View.GONE);
            mBinding.listViews.setVisibility(View.VISIBLE);
            getData();
        }

        // Hides the keyboard whether or not a search ran. Returning true marks the action as
        // handled.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return true;
    }

    @Override
    public boolean onDoubleTap(float v, float v1) {
        // Clearing the flag keeps the camera change from a double-tap zoom from reloading the
        // nearby list.
        movedByGesture=false;
        showMap2(latitude, longitude);
        return true;
    }

    @Override
    public boolean onUp(float v, float v1) {
        return false;
    }

    @Override
    public boolean onDown(float v, float v1) {

        // Each new touch starts with the flag cleared, so only a drag in this touch can set it.
        movedByGesture=false;
        return true;
    }

    @Override
    public boolean onSingleTap(float v, float v1) {
        movedByGesture=false;
        // Only when the nearby list is showing, the tapped pixel is converted to a map point. The
        // camera recentres there at zoom1, and the list reloads from page 1 around it.
        if (mBinding.listView.getVisibility()==View.VISIBLE){
            Point point=new Point();
            point.x= (int) v;
            point.y= (int) v1;
            LatLng latLng=projection.fromScreenLocation(point);
            latitude=latLng.latitude;
            longitude=latLng.longitude;
            CameraUpdate zoom = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), zoom1);
            tencentMap.moveCamera(zoom);
            page_index = 1;
            selectedIndex = 0;
            getItView();
        }
        return true;
    }

    @Override
    public boolean onFling(float v, float v1) {
        // Multi-finger scrolls and flings leave the flag unset, so a pinch does not trigger a
        // reload when the camera settles.
        if(singlePointer){
            movedByGesture=true;
        }
        return false;
    }

    @Override
    public boolean onScroll(float v, float v1) {
        if(singlePointer){
            movedByGesture=true;
        }
        return false;
    }

    @Override
    public boolean onLongPress(float v, float v1) {
        // Sets the flag even with more than one finger down.
        movedByGesture=true;
        return true;
    }

    @Override
    public void onMapStable() {

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text hides the clear button and drops the suggestions. Any other text switches to
        // the suggestion list and queries page 1 on every edit.
        if (TextUtils.isEmpty(s.toString())) {
            mBinding.tvClear.setVisibility(View.GONE);
            page_index=1;
            selectedIndex = 0;
            mapLists.clear();
            userAdapters.notifyDataSetChanged();

        } else {
            mBinding.tvClear.setVisibility(View.VISIBLE);
            page_index=1;
            selectedIndex = 0;
            mBinding.listView.setVisibility(View.GONE);
            mBinding.listViews.setVisibility(View.VISIBLE);
            getData();
        }

    }

    /**
     * Adapter for the nearby list over the shared mapList. Item ids are simply row positions.
     */
    private class AckUserAdapter extends BaseAdapter {
        private List<MapPoiBean.DataDTO> userList;
        private Context context;

        public AckUserAdapter(Context context, List<MapPoiBean.DataDTO> userList) {
            this.context = context;
            this.userList = userList;
        }

        @Override
        public int getCount() {
            return userList.size();
        }

        @Override
        public Object getItem(int i) {
            return userList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            ViewHolder viewHolder = null;
            // Reuses a recycled row through the ViewHolder stored in its tag, and inflates a new
            // one only when there is none.
            if (view != null) {
                viewHolder = (ViewHolder) view.getTag();
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.item_baidu, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            }

            MapPoiBean.DataDTO user = userList.get(i);
            // Drawing the selected row also writes name, address and point. After a fresh load,
            // selectedIndex 0 makes the first result the chosen place before any click, so
            // confirming works without a tap.
            if (selectedIndex == i) {
                viewHolder.tv_gou.setVisibility(View.VISIBLE);
                address = user.address;
                name = user.title;
                latitude = user.location.lat;
                longitude = user.location.lng;
            } else {
                viewHolder.tv_gou.setVisibility(View.INVISIBLE);
            }
            viewHolder.tv_title.setText(user.title);
            viewHolder.tv_adress.setText(user.address);

            return view;
        }

        /**
         * Rounds to the nearest pixel. At density 2.75, 10 dp gives 27.5 + 0.5, which truncates to
         * 28.
         */
        public int dpToPx(int dp) {
            return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
        }

        private class ViewHolder {
            public TextView tv_title;
            public TextView tv_adress;
            public TextView tv_gou;

            public ViewHolder(View view) {
                tv_title = view.findViewById(R.id.tv_title);
                tv_adress = view.findViewById(R.id.tv_adress);
                tv_gou = view.findViewById(R.id.tv_gou);
            }
        }
    }
    @Override
    public void onBackPressed() {

        // Finishes without calling setResult, so the caller gets the default cancelled result and
        // no place.
        finish();
        //执行关闭Activity

    }
    /**
     * Adapter for the suggestion list over the shared mapLists. It matches AckUserAdapter except
     * for the pin it adds when drawing the selected row.
     */
    private class AckUserAdapters extends BaseAdapter {
        private List<MapBean.DataDTO> userList;
        private Context context;

        public AckUserAdapters(Context context, List<MapBean.DataDTO> userList) {
            this.context = context;
            this.userList = userList;
        }

        @Override
        public int getCount() {
            return userList.size();
        }

        @Override
        public Object getItem(int i) {
            return userList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            ViewHolder viewHolder = null;
            if (view != null) {
                viewHolder = (ViewHolder) view.getTag();
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.item_baidu, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            }

            MapBean.DataDTO user = userList.get(i);
            if (selectedIndex == i) {
                viewHolder.tv_gou.setVisibility(View.VISIBLE);
                address = user.address;
                name = user.title;
                latitude = user.location.lat;
                longitude = user.location.lng;
                // Each redraw of the selected row runs showMap. That removes and re-adds the pin
                // and jumps the camera back to that place at zoom 15.
                showMap(latitude, longitude);
            } else {
                viewHolder.tv_gou.setVisibility(View.INVISIBLE);
            }
            viewHolder.tv_title.setText(user.title);
            viewHolder.tv_adress.setText(user.address);

            return view;
        }

        /**
         * Same rounding as in AckUserAdapter. At density 2.0, 8 dp gives 16.5, which truncates to
         * 16.
         */
        public int dpToPx(int dp) {
            return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
        }

        private class ViewHolder {
            public TextView tv_title;
            public TextView tv_adress;
            public TextView tv_gou;

            public ViewHolder(View view) {
                tv_title = view.findViewById(R.id.tv_title);
                tv_adress = view.findViewById(R.id.tv_adress);
                tv_gou = view.findViewById(R.id.tv_gou);
            }
        }
    }

}
