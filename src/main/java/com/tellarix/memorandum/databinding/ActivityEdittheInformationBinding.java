/*
 * Gives typed access to the activity_editthe_information layout. Either inflate method creates the
 * tree and calls bind, which finds four required views, including the included title row wrapped
 * in its own binding. It then stores them in final fields, or throws naming the first id it could
 * not find.
 */
package com.tellarix.memorandum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellarix.memorandum.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityEdittheInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ShapeableImageView ivPortrait;

  @NonNull
  public final ModuleIncludeCommTitleBinding rlPageTitle;

  @NonNull
  public final TextView tvPhoto;

  /**
   * Reached only from bind, after each view has been found.
   */
  private ActivityEdittheInformationBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etName, @NonNull ShapeableImageView ivPortrait,
      @NonNull ModuleIncludeCommTitleBinding rlPageTitle, @NonNull TextView tvPhoto) {
    this.rootView = rootView;
    this.etName = etName;
    this.ivPortrait = ivPortrait;
    this.rlPageTitle = rlPageTitle;
    this.tvPhoto = tvPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEdittheInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEdittheInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned root as the layout's own view, which bind
    // needs. It also lets a given parent supply LayoutParams.
    View root = inflater.inflate(R.layout.activity_editthe_information, parent, false);
    // A true flag with a null parent fails at addView, so parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEdittheInformationBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing breaks out to the error below.
    int id;
    // Lookups run in the order written, and id is updated before each one. After a break, id
    // therefore names the one that failed.
    missingId: {
      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_portrait;
      // The assignment casts the found view to ShapeableImageView, so the layout must use that
      // type for iv_portrait.
      ShapeableImageView ivPortrait = rootView.findViewById(id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.rl_page_title;
      View rlPageTitle = rootView.findViewById(id);
      if (rlPageTitle == null) {
        break missingId;
      }
      ModuleIncludeCommTitleBinding binding_rlPageTitle = ModuleIncludeCommTitleBinding.bind(rlPageTitle);

      id = R.id.tv_photo;
      TextView tvPhoto = rootView.findViewById(id);
      if (tvPhoto == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other root type raises ClassCastException
      // here.
      return new ActivityEdittheInformationBinding((LinearLayout) rootView, etName, ivPortrait,
          binding_rlPageTitle, tvPhoto);
    }
    // The numeric id is turned back into its resource name so the error shows which layout entry
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
