/*
 * Binds the layout activity_ocr to its root LinearLayout, an EditText, an ImageView, a TextView
 * and an included title bar wrapped in a ModuleIncludeCommTitleBinding. inflate produces the tree,
 * bind resolves four IDs in order, and the resulting binding holds each reference in a final
 * field.
 */
package com.tellarix.memorandum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellarix.memorandum.R;

public final class ActivityOcrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etBj;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ModuleIncludeCommTitleBinding rlPageTitle;

  @NonNull
  public final TextView tvOk;

  private ActivityOcrBinding(@NonNull LinearLayout rootView, @NonNull EditText etBj,
      @NonNull ImageView iv, @NonNull ModuleIncludeCommTitleBinding rlPageTitle,
      @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.etBj = etBj;
    this.iv = iv;
    this.rlPageTitle = rlPageTitle;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOcrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOcrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params; attaching happens through addView when requested,
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ocr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOcrBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_bj;
      EditText etBj = rootView.findViewById(id);
      if (etBj == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.rl_page_title;
      // Third lookup, so et_bj and iv must already exist; the included title's root is then bound
      // through the nested binding.
      View rlPageTitle = rootView.findViewById(id);
      if (rlPageTitle == null) {
        break missingId;
      }
      ModuleIncludeCommTitleBinding binding_rlPageTitle = ModuleIncludeCommTitleBinding.bind(rlPageTitle);

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      // tv_ok is a TextView in this layout, and the root must be a LinearLayout.
      return new ActivityOcrBinding((LinearLayout) rootView, etBj, iv, binding_rlPageTitle, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If only tv_ok is missing, the message names tv_ok, since id was last set to R.id.tv_ok.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
