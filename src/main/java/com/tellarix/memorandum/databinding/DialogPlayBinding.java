/*
 * Binds the dialog_play layout, whose LinearLayout root is exposed as llPopup alongside a name
 * TextView, the RecyclerView rvVip, and the TextViews tvOk, tvVx, tvX and tvZfb. inflate inflates
 * the layout and calls bind. bind casts the root before any lookup, then checks each child id in
 * turn and throws a NullPointerException naming the first one that is absent.
 */
package com.tellarix.memorandum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellarix.memorandum.R;

public final class DialogPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id. bind fills it with the root cast to LinearLayout, so llPopup and
   * getRoot() return the same object.
   */
  @NonNull
  public final LinearLayout llPopup;

  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView rvVip;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvVx;

  @NonNull
  public final TextView tvX;

  @NonNull
  public final TextView tvZfb;

  /**
   * Private, and called only from bind with references that have already been checked.
   */
  private DialogPlayBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llPopup,
      @NonNull TextView name, @NonNull RecyclerView rvVip, @NonNull TextView tvOk,
      @NonNull TextView tvVx, @NonNull TextView tvX, @NonNull TextView tvZfb) {
    this.rootView = rootView;
    this.llPopup = llPopup;
    this.name = name;
    this.rvVip = rvVip;
    this.tvOk = tvOk;
    this.tvVx = tvVx;
    this.tvX = tvX;
    this.tvZfb = tvZfb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root has no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only, because attach is forced to false. If attachToParent is
    // true, addView runs on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.dialog_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    LinearLayout llPopup = (LinearLayout) rootView;
    int id;
    missingId: {
      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rv_vip;
      // bind only stores this RecyclerView. Any adapter or layout manager it needs is left to the
      // caller.
      RecyclerView rvVip = rootView.findViewById(id);
      if (rvVip == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_vx;
      TextView tvVx = rootView.findViewById(id);
      if (tvVx == null) {
        break missingId;
      }

      id = R.id.tv_x;
      TextView tvX = rootView.findViewById(id);
      if (tvX == null) {
        break missingId;
      }

      id = R.id.tv_zfb;
      TextView tvZfb = rootView.findViewById(id);
      if (tvZfb == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument. That cast cannot fail here,
      // because the one above already succeeded.
      return new DialogPlayBinding((LinearLayout) rootView, llPopup, name, rvVip, tvOk, tvVx, tvX,
          tvZfb);
    }
    // For example, if tv_x is absent while name, rv_vip, tv_ok and tv_vx are present, id holds the
    // tv_x id. The message then names that resource in package:id/tv_x form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
