/*
 * Binds the activity_folder_detail layout, whose root is a RelativeLayout, to typed view
 * references. inflate creates the tree without attaching it, optionally adds it to a parent, then
 * calls bind. bind resolves twenty views by id, among them a search field, two RecyclerViews and a
 * SmartRefreshLayout, and passes them all to the private constructor. The resulting object is a
 * fixed set of final references to that one tree, with no other state. A missing id aborts binding
 * with an exception that names it.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityFolderDetailBinding implements ViewBinding {
  /**
   * Layout root, returned by getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView imgDel;

  @NonNull
  public final LinearLayout lin;

  @NonNull
  public final LinearLayout lin21;

  @NonNull
  public final RelativeLayout rel;

  @NonNull
  public final RelativeLayout rel1;

  @NonNull
  public final RelativeLayout rel2;

  /**
   * rvWj and rvWj1 are separate lists found under different ids; each must exist in the layout for
   * bind to succeed.
   */
  @NonNull
  public final RecyclerView rvWj;

  @NonNull
  public final RecyclerView rvWj1;

  /**
   * Typed as SmartRefreshLayout, so the view with id smart_refresh must be that class or a
   * subclass, or the lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TextView tvAllOfThem;

  @NonNull
  public final TextView tvDocuments;

  @NonNull
  public final TextView tvExcel;

  @NonNull
  public final TextView tvExcel1;

  @NonNull
  public final TextView tvFolder;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvNo1;

  @NonNull
  public final TextView tvWord;

  @NonNull
  public final TextView tvWord1;

  /**
   * Private constructor; bind is the only path that creates an instance, and it passes every view
   * only after a successful lookup.
   */
  private ActivityFolderDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etSearch, @NonNull ImageView imgDel, @NonNull LinearLayout lin,
      @NonNull LinearLayout lin21, @NonNull RelativeLayout rel, @NonNull RelativeLayout rel1,
      @NonNull RelativeLayout rel2, @NonNull RecyclerView rvWj, @NonNull RecyclerView rvWj1,
      @NonNull SmartRefreshLayout smartRefresh, @NonNull TextView tvAllOfThem,
      @NonNull TextView tvDocuments, @NonNull TextView tvExcel, @NonNull TextView tvExcel1,
      @NonNull TextView tvFolder, @NonNull TextView tvLeft, @NonNull TextView tvNo,
      @NonNull TextView tvNo1, @NonNull TextView tvWord, @NonNull TextView tvWord1) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.imgDel = imgDel;
    this.lin = lin;
    this.lin21 = lin21;
    this.rel = rel;
    this.rel1 = rel1;
    this.rel2 = rel2;
    this.rvWj = rvWj;
    this.rvWj1 = rvWj1;
    this.smartRefresh = smartRefresh;
    this.tvAllOfThem = tvAllOfThem;
    this.tvDocuments = tvDocuments;
    this.tvExcel = tvExcel;
    this.tvExcel1 = tvExcel1;
    this.tvFolder = tvFolder;
    this.tvLeft = tvLeft;
    this.tvNo = tvNo;
    this.tvNo1 = tvNo1;
    this.tvWord = tvWord;
    this.tvWord1 = tvWord1;
  }

  /**
   * The narrowed return type lets callers use RelativeLayout methods on the root directly.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching. The root then has no LayoutParams from the
   * layout until it is placed in a container.
   */
  @NonNull
  public static ActivityFolderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFolderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true the inflater would return parent, not the new
    // root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_folder_detail, parent, false);
    // If attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFolderDetailBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing breaks out to the error below.
    int id;
    // id sits outside the block so it survives the break and still names the failed lookup.
    missingId: {
      // Views are tried in the order written, and only the first missing one is reported. For
      // example, if both rel1 and tv_word1 were absent, the error would name rel1, because it is
      // tried earlier.
      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.img_del;
      // findViewById searches rootView and its descendants; the result is cast to the declared
      // local type on assignment.
      ImageView imgDel = rootView.findViewById(id);
      if (imgDel == null) {
        break missingId;
      }

      id = R.id.lin;
      LinearLayout lin = rootView.findViewById(id);
      if (lin == null) {
        break missingId;
      }

      id = R.id.lin21;
      LinearLayout lin21 = rootView.findViewById(id);
      if (lin21 == null) {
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

      id = R.id.smart_refresh;
      // This lookup uses the same null check as the platform widgets; a missing refresh layout
      // stops binding like any other view.
      SmartRefreshLayout smartRefresh = rootView.findViewById(id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.tv_all_of_them;
      TextView tvAllOfThem = rootView.findViewById(id);
      if (tvAllOfThem == null) {
        break missingId;
      }

      id = R.id.tv_documents;
      TextView tvDocuments = rootView.findViewById(id);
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

      id = R.id.tv_left;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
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

      // The cast needs the layout root to be a RelativeLayout. It is reached only when all twenty
      // lookups returned non-null.
      return new ActivityFolderDetailBinding((RelativeLayout) rootView, etSearch, imgDel, lin,
          lin21, rel, rel1, rel2, rvWj, rvWj1, smartRefresh, tvAllOfThem, tvDocuments, tvExcel,
          tvExcel1, tvFolder, tvLeft, tvNo, tvNo1, tvWord, tvWord1);
    }
    // getResourceName gives the package:type/entry form of id, so the message reads like "Missing
    // required view with ID: <package>:id/rel1".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
