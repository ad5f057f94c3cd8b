/*
 * Binds the views of R.layout.activity_clip_image1 to typed fields. inflate builds the view tree
 * and then calls bind, which looks up iv and the title include by ID. The include gets its own
 * ModuleIncludeCommTitleBinding, so its inner views are reached through rlPageTitle. A missing ID
 * ends the lookups early and throws NullPointerException naming that resource.
 */
package com.tellarix.memorandum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellarix.memorandum.R;

/**
 * Binds activity_clip_image1: the included title bar and the square image view iv.
 */
public final class ActivityClipImage1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ModuleIncludeCommTitleBinding rlPageTitle;

  private ActivityClipImage1Binding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
      @NonNull ModuleIncludeCommTitleBinding rlPageTitle) {
    this.rootView = rootView;
    this.iv = iv;
    this.rlPageTitle = rlPageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClipImage1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClipImage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply while attaching is left to addView below;
    // attachToParent true with a null parent fails at that addView.
    View root = inflater.inflate(R.layout.activity_clip_image1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClipImage1Binding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any failed lookup breaks out with id still holding the missing view's ID,
    // which leads to the throw below.
    missingId: {
      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.rl_page_title;
      View rlPageTitle = rootView.findViewById(id);
      if (rlPageTitle == null) {
        break missingId;
      }
      // Wraps the include's root in its own binding, so the include's inner views are found from
      // there.
      ModuleIncludeCommTitleBinding binding_rlPageTitle = ModuleIncludeCommTitleBinding.bind(rlPageTitle);

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is of
      // another type.
      return new ActivityClipImage1Binding((LinearLayout) rootView, iv, binding_rlPageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
