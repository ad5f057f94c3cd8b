/*
 * Binds the dialog_zf_play layout: a LinearLayout root, also exposed as llPopup, holding the
 * GridView sendGridview and the TextViews tvOk, tvVx, tvX and tvZfb. Both inflate overloads
 * delegate to bind. bind casts the root first, then resolves each child id in order, and either
 * builds the binding or throws a NullPointerException that names the first id not found.
 */
package com.tellarix.memorandum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellarix.memorandum.R;

public final class DialogZfPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView. bind assigns the cast root here instead of searching for an id.
   */
  @NonNull
  public final LinearLayout llPopup;

  /**
   * A GridView rather than a RecyclerView. This binding only holds the reference, and filling the
   * grid with an adapter is left to the caller.
   */
  @NonNull
  public final GridView sendGridview;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvVx;

  @NonNull
  public final TextView tvX;

  @NonNull
  public final TextView tvZfb;

  private DialogZfPlayBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llPopup,
      @NonNull GridView sendGridview, @NonNull TextView tvOk, @NonNull TextView tvVx,
      @NonNull TextView tvX, @NonNull TextView tvZfb) {
    this.rootView = rootView;
    this.llPopup = llPopup;
    this.sendGridview = sendGridview;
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
  public static DialogZfPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogZfPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach is kept false. The explicit addView happens
    // only for attachToParent, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_zf_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogZfPlayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    LinearLayout llPopup = (LinearLayout) rootView;
    int id;
    missingId: {
      id = R.id.sendGridview;
      GridView sendGridview = rootView.findViewById(id);
      if (sendGridview == null) {
        break missingId;
      }

      // The ids tv_ok through tv_zfb are searched only under this root, so other layouts that use
      // the same id names do not interfere.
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

      return new DialogZfPlayBinding((LinearLayout) rootView, llPopup, sendGridview, tvOk, tvVx,
          tvX, tvZfb);
    }
    // The numeric id of the first missing view becomes a readable package:id/name string. For
    // example, a missing sendGridview gives a message ending in id/sendGridview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
