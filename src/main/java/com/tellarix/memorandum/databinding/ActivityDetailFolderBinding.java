/*
 * Holds typed references to the fifteen views of the activity_detail_folder layout: two
 * RelativeLayouts, a RecyclerView, eleven TextViews and the included page title wrapped in its own
 * binding. inflate builds the tree and hands its root to bind, which looks up the ids in a fixed
 * order, builds the binding only when all are present, and otherwise throws a NullPointerException
 * naming the first missing id.
 */
package com.tellarix.memorandum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellarix.memorandum.R;

public final class ActivityDetailFolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout aadRel;

  @NonNull
  public final TextView etPhone;

  @NonNull
  public final ModuleIncludeCommTitleBinding rlPageTitle;

  @NonNull
  public final RecyclerView rvWj;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDingwei;

  @NonNull
  public final TextView tvFz;

  @NonNull
  public final TextView tvL;

  @NonNull
  public final TextView tvLat;

  @NonNull
  public final TextView tvLog;

  @NonNull
  public final TextView tvMap;

  /**
   * Declared as a RelativeLayout, so the view with id tv_ok in this layout must be one; bind casts
   * it on assignment.
   */
  @NonNull
  public final RelativeLayout tvOk;

  @NonNull
  public final TextView tvPhoto;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimes;

  /**
   * Eleven of the parameters are TextViews, so two of them swapped in the call from bind would
   * still compile; the argument order there must follow this list.
   */
  private ActivityDetailFolderBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout aadRel, @NonNull TextView etPhone,
      @NonNull ModuleIncludeCommTitleBinding rlPageTitle, @NonNull RecyclerView rvWj,
      @NonNull TextView tvAddress, @NonNull TextView tvDingwei, @NonNull TextView tvFz,
      @NonNull TextView tvL, @NonNull TextView tvLat, @NonNull TextView tvLog,
      @NonNull TextView tvMap, @NonNull RelativeLayout tvOk, @NonNull TextView tvPhoto,
      @NonNull TextView tvTime, @NonNull TextView tvTimes) {
    this.rootView = rootView;
    this.aadRel = aadRel;
    this.etPhone = etPhone;
    this.rlPageTitle = rlPageTitle;
    this.rvWj = rvWj;
    this.tvAddress = tvAddress;
    this.tvDingwei = tvDingwei;
    this.tvFz = tvFz;
    this.tvL = tvL;
    this.tvLat = tvLat;
    this.tvLog = tvLog;
    this.tvMap = tvMap;
    this.tvOk = tvOk;
    this.tvPhoto = tvPhoto;
    this.tvTime = tvTime;
    this.tvTimes = tvTimes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the layout root as inflate's result; addView then needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_detail_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailFolderBinding bind(@NonNull View rootView) {
    // On the first missing view, its id is kept and the error is thrown after the block.
    int id;
    // Each break sets id before leaving, and the return is the block's only other exit, so id is
    // definitely assigned when the block is left.
    missingId: {
      // findViewById searches rootView and all its descendants and returns the first match; the
      // cast on assignment throws ClassCastException if that view is of another class.
      RelativeLayout aadRel = rootView.findViewById(R.id.aad_rel);
      if (aadRel == null) {
        id = R.id.aad_rel;
        break missingId;
      }

      TextView etPhone = rootView.findViewById(R.id.et_phone);
      if (etPhone == null) {
        id = R.id.et_phone;
        break missingId;
      }

      View rlPageTitle = rootView.findViewById(R.id.rl_page_title);
      if (rlPageTitle == null) {
        id = R.id.rl_page_title;
        break missingId;
      }
      // The title binding is created here, before the later ids are checked, and is dropped if one
      // of them is missing.
      ModuleIncludeCommTitleBinding binding_rlPageTitle = ModuleIncludeCommTitleBinding.bind(rlPageTitle);

      RecyclerView rvWj = rootView.findViewById(R.id.rv_wj);
      if (rvWj == null) {
        id = R.id.rv_wj;
        break missingId;
      }

      TextView tvAddress = rootView.findViewById(R.id.tv_address);
      if (tvAddress == null) {
        id = R.id.tv_address;
        break missingId;
      }

      TextView tvDingwei = rootView.findViewById(R.id.tv_dingwei);
      if (tvDingwei == null) {
        id = R.id.tv_dingwei;
        break missingId;
      }

      TextView tvFz = rootView.findViewById(R.id.tv_fz);
      if (tvFz == null) {
        id = R.id.tv_fz;
        break missingId;
      }

      // Ids are checked in declaration order, so if tv_l and tv_times are both absent, tv_l is the
      // one named in the error.
      TextView tvL = rootView.findViewById(R.id.tv_l);
      if (tvL == null) {
        id = R.id.tv_l;
        break missingId;
      }

      TextView tvLat = rootView.findViewById(R.id.tv_lat);
      if (tvLat == null) {
        id = R.id.tv_lat;
        break missingId;
      }

      TextView tvLog = rootView.findViewById(R.id.tv_log);
      if (tvLog == null) {
        id = R.id.tv_log;
        break missingId;
      }

      TextView tvMap = rootView.findViewById(R.id.tv_map);
      if (tvMap == null) {
        id = R.id.tv_map;
        break missingId;
      }

      RelativeLayout tvOk = rootView.findViewById(R.id.tv_ok);
      if (tvOk == null) {
        id = R.id.tv_ok;
        break missingId;
      }

      TextView tvPhoto = rootView.findViewById(R.id.tv_photo);
      if (tvPhoto == null) {
        id = R.id.tv_photo;
        break missingId;
      }

      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        id = R.id.tv_time;
        break missingId;
      }

      TextView tvTimes = rootView.findViewById(R.id.tv_times);
      if (tvTimes == null) {
        id = R.id.tv_times;
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException if the layout root is of
      // another type.
      return new ActivityDetailFolderBinding((LinearLayout) rootView, aadRel, etPhone,
          binding_rlPageTitle, rvWj, tvAddress, tvDingwei, tvFz, tvL, tvLat, tvLog, tvMap, tvOk,
          tvPhoto, tvTime, tvTimes);
    }
    // Gives the full "package:id/entry" name of the first missing view, e.g.
    // "com.tellarix.memorandum:id/tv_times".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported; no later ids are looked up once one is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
