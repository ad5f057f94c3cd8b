/*
 * Binds the layout activity_notepad to its root LinearLayout and sixteen required views: layouts,
 * an EditText, a RecyclerView, many TextViews and an included title bar exposed as a
 * ModuleIncludeCommTitleBinding. inflate creates the tree and passes it to bind, which walks the
 * IDs in a fixed order and wraps the included title in its own binding on the way. It then either
 * constructs the unchanging binding or throws with the name of the first ID it could not find.
 */
package com.tellarix.memorandum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellarix.memorandum.R;

public final class ActivityNotepadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout aadRel;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final LinearLayout lin;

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

  /**
   * Uses the same R.id.tv_map as the activity_map binding, but this layout puts a TextView under
   * it, so the lookup casts to TextView.
   */
  @NonNull
  public final TextView tvMap;

  /**
   * A RelativeLayout, not a TextView.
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
   * Only bind calls this, once every lookup has returned a view.
   */
  private ActivityNotepadBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout aadRel,
      @NonNull EditText etPhone, @NonNull LinearLayout lin,
      @NonNull ModuleIncludeCommTitleBinding rlPageTitle, @NonNull RecyclerView rvWj,
      @NonNull TextView tvAddress, @NonNull TextView tvDingwei, @NonNull TextView tvFz,
      @NonNull TextView tvL, @NonNull TextView tvLat, @NonNull TextView tvLog,
      @NonNull TextView tvMap, @NonNull RelativeLayout tvOk, @NonNull TextView tvPhoto,
      @NonNull TextView tvTime, @NonNull TextView tvTimes) {
    this.rootView = rootView;
    this.aadRel = aadRel;
    this.etPhone = etPhone;
    this.lin = lin;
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
  public static ActivityNotepadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotepadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView follows only when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_notepad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotepadBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, including the included title, so after a break it names the
    // ID that failed.
    int id;
    missingId: {
      id = R.id.aad_rel;
      RelativeLayout aadRel = rootView.findViewById(id);
      if (aadRel == null) {
        break missingId;
      }

      // Shares the et_phone ID with the login layout; IDs are app-wide, but the lookup is limited
      // to this rootView's tree.
      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.lin;
      LinearLayout lin = rootView.findViewById(id);
      if (lin == null) {
        break missingId;
      }

      id = R.id.rl_page_title;
      // Fetched as a plain View because it is the root of an included layout, then wrapped by the
      // nested binding's bind below before rv_wj is tried.
      View rlPageTitle = rootView.findViewById(id);
      if (rlPageTitle == null) {
        break missingId;
      }
      ModuleIncludeCommTitleBinding binding_rlPageTitle = ModuleIncludeCommTitleBinding.bind(rlPageTitle);

      id = R.id.rv_wj;
      // rv_wj must be a RecyclerView; a different class under this ID fails the cast rather than
      // breaking out.
      RecyclerView rvWj = rootView.findViewById(id);
      if (rvWj == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_dingwei;
      TextView tvDingwei = rootView.findViewById(id);
      if (tvDingwei == null) {
        break missingId;
      }

      id = R.id.tv_fz;
      TextView tvFz = rootView.findViewById(id);
      if (tvFz == null) {
        break missingId;
      }

      id = R.id.tv_l;
      TextView tvL = rootView.findViewById(id);
      if (tvL == null) {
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

      id = R.id.tv_map;
      TextView tvMap = rootView.findViewById(id);
      if (tvMap == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      RelativeLayout tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_photo;
      TextView tvPhoto = rootView.findViewById(id);
      if (tvPhoto == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_times;
      TextView tvTimes = rootView.findViewById(id);
      if (tvTimes == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list, and the root must be a
      // LinearLayout for the cast.
      return new ActivityNotepadBinding((LinearLayout) rootView, aadRel, etPhone, lin,
          binding_rlPageTitle, rvWj, tvAddress, tvDingwei, tvFz, tvL, tvLat, tvLog, tvMap, tvOk,
          tvPhoto, tvTime, tvTimes);
    }
    // Example: if rl_page_title is found but rv_wj is missing, the title binding has already been
    // created and is discarded, id equals R.id.rv_wj, and the message ends in id/rv_wj.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
