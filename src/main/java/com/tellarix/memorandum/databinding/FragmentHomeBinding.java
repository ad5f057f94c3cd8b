/*
 * Binds the fragment_home layout, whose RelativeLayout root holds a map container, a map view, a
 * search EditText, two RecyclerViews and a set of TextViews and layout groups. Both inflate
 * overloads inflate and call bind. bind resolves every child id in a fixed order and stops at the
 * first miss with a NullPointerException naming that id. Only when all lookups succeed is the root
 * cast and the binding built, so callers get either a fully populated binding or an exception,
 * never a partial one.
 */
package com.tellarix.memorandum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellarix.memorandum.R;
import com.tellarix.memorandum.widget.MapContainer;
import com.tencent.tencentmap.mapsdk.maps.MapView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the app's MapContainer, so only a view of that class carrying the id ditu satisfies
   * the lookup.
   */
  @NonNull
  public final MapContainer ditu;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView imgDel;

  /**
   * lin and liner are separate ids and are resolved independently. A layout that has only one of
   * them fails in bind.
   */
  @NonNull
  public final LinearLayout lin;

  @NonNull
  public final LinearLayout liner;

  @NonNull
  public final RelativeLayout rel;

  @NonNull
  public final RelativeLayout rel1;

  @NonNull
  public final RelativeLayout rel2;

  /**
   * rvWj and rvWj1 are two distinct RecyclerViews. bind only stores them, and adapters and layout
   * managers are the caller's to set.
   */
  @NonNull
  public final RecyclerView rvWj;

  @NonNull
  public final RecyclerView rvWj1;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAllOfThem;

  @NonNull
  public final TextView tvDingwei;

  /**
   * Declared as RelativeLayout despite the tv prefix, so the view with id tv_documents must be a
   * RelativeLayout, not a TextView.
   */
  @NonNull
  public final RelativeLayout tvDocuments;

  @NonNull
  public final TextView tvExcel;

  @NonNull
  public final TextView tvExcel1;

  @NonNull
  public final TextView tvFolder;

  @NonNull
  public final TextView tvLat;

  @NonNull
  public final TextView tvLog;

  /**
   * A MapView from the Tencent map SDK. Only the reference is kept here, and any lifecycle
   * forwarding the map needs happens outside this class.
   */
  @NonNull
  public final MapView tvMap;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvNo1;

  @NonNull
  public final TextView tvWord;

  @NonNull
  public final TextView tvWord1;

  @NonNull
  public final TextView tvZhongxin;

  /**
   * Typed as plain View, so any widget with the id view matches. Callers must cast it themselves
   * before using subclass methods.
   */
  @NonNull
  public final View view;

  /**
   * Private. The argument order must match the call in bind exactly, because many parameters share
   * a type and a swapped pair would still compile.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull MapContainer ditu,
      @NonNull EditText etSearch, @NonNull ImageView imgDel, @NonNull LinearLayout lin,
      @NonNull LinearLayout liner, @NonNull RelativeLayout rel, @NonNull RelativeLayout rel1,
      @NonNull RelativeLayout rel2, @NonNull RecyclerView rvWj, @NonNull RecyclerView rvWj1,
      @NonNull TextView tvAddress, @NonNull TextView tvAllOfThem, @NonNull TextView tvDingwei,
      @NonNull RelativeLayout tvDocuments, @NonNull TextView tvExcel, @NonNull TextView tvExcel1,
      @NonNull TextView tvFolder, @NonNull TextView tvLat, @NonNull TextView tvLog,
      @NonNull MapView tvMap, @NonNull TextView tvNo, @NonNull TextView tvNo1,
      @NonNull TextView tvWord, @NonNull TextView tvWord1, @NonNull TextView tvZhongxin,
      @NonNull View view) {
    this.rootView = rootView;
    this.ditu = ditu;
    this.etSearch = etSearch;
    this.imgDel = imgDel;
    this.lin = lin;
    this.liner = liner;
    this.rel = rel;
    this.rel1 = rel1;
    this.rel2 = rel2;
    this.rvWj = rvWj;
    this.rvWj1 = rvWj1;
    this.tvAddress = tvAddress;
    this.tvAllOfThem = tvAllOfThem;
    this.tvDingwei = tvDingwei;
    this.tvDocuments = tvDocuments;
    this.tvExcel = tvExcel;
    this.tvExcel1 = tvExcel1;
    this.tvFolder = tvFolder;
    this.tvLat = tvLat;
    this.tvLog = tvLog;
    this.tvMap = tvMap;
    this.tvNo = tvNo;
    this.tvNo1 = tvNo1;
    this.tvWord = tvWord;
    this.tvWord1 = tvWord1;
    this.tvZhongxin = tvZhongxin;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no container, so the root is unattached and gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only, with attach forced to false. When attachToParent is
    // true, addView needs a non-null parent or throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in this order. When several views are missing, the one earliest in this sequence
    // is the one reported.
    missingId: {
      id = R.id.ditu;
      MapContainer ditu = rootView.findViewById(id);
      if (ditu == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.img_del;
      ImageView imgDel = rootView.findViewById(id);
      if (imgDel == null) {
        break missingId;
      }

      id = R.id.lin;
      LinearLayout lin = rootView.findViewById(id);
      if (lin == null) {
        break missingId;
      }

      id = R.id.liner;
      LinearLayout liner = rootView.findViewById(id);
      if (liner == null) {
        break missingId;
      }

      id = R.id.rel;
      RelativeLayout rel = rootView.findViewById(id);
      if (rel == null) {
        break missingId;
      }

      id = R.id.rel1;
      RelativeLayout rel1 = rootView.findViewById(id);
      if (rel1 == null) {
        break missingId;
      }

      id = R.id.rel2;
      RelativeLayout rel2 = rootView.findViewById(id);
      if (rel2 == null) {
        break missingId;
      }

      id = R.id.rv_wj;
      RecyclerView rvWj = rootView.findViewById(id);
      if (rvWj == null) {
        break missingId;
      }

      id = R.id.rv_wj1;
      RecyclerView rvWj1 = rootView.findViewById(id);
      if (rvWj1 == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_all_of_them;
      TextView tvAllOfThem = rootView.findViewById(id);
      if (tvAllOfThem == null) {
        break missingId;
      }

      id = R.id.tv_dingwei;
      TextView tvDingwei = rootView.findViewById(id);
      if (tvDingwei == null) {
        break missingId;
      }

      // tv_documents is fetched into a RelativeLayout variable, matching the field's type.
      id = R.id.tv_documents;
      RelativeLayout tvDocuments = rootView.findViewById(id);
      if (tvDocuments == null) {
        break missingId;
      }

      id = R.id.tv_excel;
      TextView tvExcel = rootView.findViewById(id);
      if (tvExcel == null) {
        break missingId;
      }

      id = R.id.tv_excel1;
      TextView tvExcel1 = rootView.findViewById(id);
      if (tvExcel1 == null) {
        break missingId;
      }

      id = R.id.tv_folder;
      TextView tvFolder = rootView.findViewById(id);
      if (tvFolder == null) {
        break missingId;
      }

      id = R.id.tv_lat;
      TextView tvLat = rootView.findViewById(id);
      if (tvLat == null) {
        break missingId;
      }

      id = R.id.tv_log;
      TextView tvLog = rootView.findViewById(id);
      if (tvLog == null) {
        break missingId;
      }

      // Fetched as a MapView. A view with this id of a different class fails the cast implied by
      // findViewById's generic return.
      id = R.id.tv_map;
      MapView tvMap = rootView.findViewById(id);
      if (tvMap == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = rootView.findViewById(id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_no1;
      TextView tvNo1 = rootView.findViewById(id);
      if (tvNo1 == null) {
        break missingId;
      }

      id = R.id.tv_word;
      TextView tvWord = rootView.findViewById(id);
      if (tvWord == null) {
        break missingId;
      }

      id = R.id.tv_word1;
      TextView tvWord1 = rootView.findViewById(id);
      if (tvWord1 == null) {
        break missingId;
      }

      id = R.id.tv_zhongxin;
      TextView tvZhongxin = rootView.findViewById(id);
      if (tvZhongxin == null) {
        break missingId;
      }

      // The plain View type means this check can fail only on absence, never on the view's class.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only here, after every id has been found. A root of
      // another type therefore raises a ClassCastException only when the layout is otherwise
      // complete.
      return new FragmentHomeBinding((RelativeLayout) rootView, ditu, etSearch, imgDel, lin, liner,
          rel, rel1, rel2, rvWj, rvWj1, tvAddress, tvAllOfThem, tvDingwei, tvDocuments, tvExcel,
          tvExcel1, tvFolder, tvLat, tvLog, tvMap, tvNo, tvNo1, tvWord, tvWord1, tvZhongxin, view);
    }
    // For example, if tv_map is the first missing id, id holds its value here and the message
    // reads "Missing required view with ID: " followed by a name in package:id/tv_map form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
