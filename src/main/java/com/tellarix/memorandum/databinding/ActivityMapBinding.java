/*
 * Binds the layout activity_map to its root LinearLayout and fourteen required views, among them a
 * search EditText, two ListViews, a SmartRefreshLayout, a MapView and several TextViews. Both
 * inflate overloads lead into bind, which resolves the IDs one by one in a fixed order and either
 * returns the finished binding or throws on the first absent ID. The fields are final and set
 * once, so callers can keep the binding and reuse its references for as long as the view tree
 * lives.
 */
package com.tellarix.memorandum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellarix.memorandum.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.tencentmap.mapsdk.maps.MapView;

public final class ActivityMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout liner;

  @NonNull
  public final ListView listView;

  @NonNull
  public final ListView listViews;

  @NonNull
  public final RelativeLayout llReach;

  @NonNull
  public final RelativeLayout reld;

  @NonNull
  public final TextView sendGridview;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvLeft;

  /**
   * Holds a MapView, not a TextView; bind's lookup for tv_map casts to MapView.
   */
  @NonNull
  public final MapView tvMap;

  @NonNull
  public final TextView tvPositioning;

  @NonNull
  public final TextView tvQx;

  @NonNull
  public final TextView tvZhongxin;

  /**
   * Only bind calls this, and only after all fourteen lookups have passed.
   */
  private ActivityMapBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull LinearLayout liner, @NonNull ListView listView, @NonNull ListView listViews,
      @NonNull RelativeLayout llReach, @NonNull RelativeLayout reld,
      @NonNull TextView sendGridview, @NonNull SmartRefreshLayout smartRefresh,
      @NonNull TextView tvClear, @NonNull TextView tvLeft, @NonNull MapView tvMap,
      @NonNull TextView tvPositioning, @NonNull TextView tvQx, @NonNull TextView tvZhongxin) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.liner = liner;
    this.listView = listView;
    this.listViews = listViews;
    this.llReach = llReach;
    this.reld = reld;
    this.sendGridview = sendGridview;
    this.smartRefresh = smartRefresh;
    this.tvClear = tvClear;
    this.tvLeft = tvLeft;
    this.tvMap = tvMap;
    this.tvPositioning = tvPositioning;
    this.tvQx = tvQx;
    this.tvZhongxin = tvZhongxin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent's layout params but left detached. addView runs only
    // when attachToParent is true, and then it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so the throw after the block can name it.
    int id;
    // A break from this labeled block skips every later lookup and the constructor, landing on the
    // throw below.
    missingId: {
      id = R.id.etSearch;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.liner;
      LinearLayout liner = rootView.findViewById(id);
      if (liner == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.list_views;
      // list_view and list_views are distinct IDs, and each must resolve to its own ListView.
      ListView listViews = rootView.findViewById(id);
      if (listViews == null) {
        break missingId;
      }

      id = R.id.ll_reach;
      RelativeLayout llReach = rootView.findViewById(id);
      if (llReach == null) {
        break missingId;
      }

      id = R.id.reld;
      RelativeLayout reld = rootView.findViewById(id);
      if (reld == null) {
        break missingId;
      }

      id = R.id.send_gridview;
      TextView sendGridview = rootView.findViewById(id);
      if (sendGridview == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      // smart_refresh must resolve to a SmartRefreshLayout; a view of another class under that ID
      // fails the cast here instead of producing null.
      SmartRefreshLayout smartRefresh = rootView.findViewById(id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = rootView.findViewById(id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_map;
      MapView tvMap = rootView.findViewById(id);
      if (tvMap == null) {
        break missingId;
      }

      id = R.id.tv_positioning;
      TextView tvPositioning = rootView.findViewById(id);
      if (tvPositioning == null) {
        break missingId;
      }

      id = R.id.tv_qx;
      TextView tvQx = rootView.findViewById(id);
      if (tvQx == null) {
        break missingId;
      }

      id = R.id.tv_zhongxin;
      TextView tvZhongxin = rootView.findViewById(id);
      if (tvZhongxin == null) {
        break missingId;
      }

      // The root cast requires the top-level view of activity_map to be a LinearLayout; otherwise
      // it throws ClassCastException.
      return new ActivityMapBinding((LinearLayout) rootView, etSearch, liner, listView, listViews,
          llReach, reld, sendGridview, smartRefresh, tvClear, tvLeft, tvMap, tvPositioning, tvQx,
          tvZhongxin);
    }
    // Example: with the first thirteen views present and tv_zhongxin absent, id ends at
    // R.id.tv_zhongxin and the message is Missing required view with ID: followed by a name ending
    // in id/tv_zhongxin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
