/*
 * Binds the activity_selecthefolder layout: a LinearLayout root, an included title block wrapped
 * in ModuleIncludeCommTitleBinding, the RecyclerView rvWj and the TextView tvName. Inflation
 * funnels into bind, which checks the three IDs in order and throws, naming the first one missing.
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

public final class ActivitySelecthefolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ModuleIncludeCommTitleBinding rlPageTitle;

  /**
   * Only the view is exposed; no adapter or layout manager is set in this class.
   */
  @NonNull
  public final RecyclerView rvWj;

  @NonNull
  public final TextView tvName;

  private ActivitySelecthefolderBinding(@NonNull LinearLayout rootView,
      @NonNull ModuleIncludeCommTitleBinding rlPageTitle, @NonNull RecyclerView rvWj,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.rlPageTitle = rlPageTitle;
    this.rvWj = rvWj;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelecthefolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelecthefolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_selecthefolder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelecthefolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rl_page_title;
      // The title is checked first, so if both it and rv_wj are absent, the message names
      // rl_page_title.
      View rlPageTitle = rootView.findViewById(id);
      if (rlPageTitle == null) {
        break missingId;
      }
      // The nested binding is created before the remaining lookups, so its cost and any exception
      // it throws come even when a later ID turns out to be missing.
      ModuleIncludeCommTitleBinding binding_rlPageTitle = ModuleIncludeCommTitleBinding.bind(rlPageTitle);

      id = R.id.rv_wj;
      RecyclerView rvWj = rootView.findViewById(id);
      if (rvWj == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ActivitySelecthefolderBinding((LinearLayout) rootView, binding_rlPageTitle, rvWj,
          tvName);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
