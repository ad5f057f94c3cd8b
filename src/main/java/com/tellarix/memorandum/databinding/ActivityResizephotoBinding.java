/*
 * Binds the activity_resizephoto layout: a LinearLayout root holding four Buttons, four EditTexts,
 * a plain ImageView and a CropImageView from the app's widget package. bind looks up all ten IDs
 * in order and builds the holder only when every one resolves, so callers can use each field
 * without null checks.
 */
package com.tellarix.memorandum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellarix.memorandum.R;
import com.tellarix.memorandum.widget.CropImageView;

public final class ActivityResizephotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button crop;

  @NonNull
  public final EditText height1;

  /**
   * Typed as CropImageView, so the view at ID image must be that class or a subclass, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CropImageView image;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final Button save;

  @NonNull
  public final Button sure;

  @NonNull
  public final EditText width1;

  @NonNull
  public final EditText xNum;

  @NonNull
  public final EditText yNum;

  private ActivityResizephotoBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button crop, @NonNull EditText height1, @NonNull CropImageView image,
      @NonNull ImageView image2, @NonNull Button save, @NonNull Button sure,
      @NonNull EditText width1, @NonNull EditText xNum, @NonNull EditText yNum) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.crop = crop;
    this.height1 = height1;
    this.image = image;
    this.image2 = image2;
    this.save = save;
    this.sure = sure;
    this.width1 = width1;
    this.xNum = xNum;
    this.yNum = yNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResizephotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates detached with no parent, so layout_ attributes on the root
    // are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResizephotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_resizephoto, parent, false);
    // Attaching after inflation keeps root as the inflated layout itself. parent must then be
    // non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResizephotoBinding bind(@NonNull View rootView) {
    int id;
    // Each step reassigns id before findViewById and breaks out on null. The block exits only by
    // the return at its end or by a break.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.crop;
      Button crop = rootView.findViewById(id);
      if (crop == null) {
        break missingId;
      }

      id = R.id.height1;
      EditText height1 = rootView.findViewById(id);
      if (height1 == null) {
        break missingId;
      }

      id = R.id.image;
      CropImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = rootView.findViewById(id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      id = R.id.sure;
      Button sure = rootView.findViewById(id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.width1;
      EditText width1 = rootView.findViewById(id);
      if (width1 == null) {
        break missingId;
      }

      id = R.id.xNum;
      EditText xNum = rootView.findViewById(id);
      if (xNum == null) {
        break missingId;
      }

      id = R.id.yNum;
      EditText yNum = rootView.findViewById(id);
      if (yNum == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Several arguments share a
      // type, so a swap such as width1 and height1 would compile but bind the wrong fields.
      return new ActivityResizephotoBinding((LinearLayout) rootView, btnCancel, crop, height1,
          image, image2, save, sure, width1, xNum, yNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
