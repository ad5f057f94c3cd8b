/*
 * Wraps the activity_detai layout, whose root is a ConstraintLayout with no child views
 * referenced, so bind only checks and casts the root.
 */
package com.tellarix.memorandum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tellarix.memorandum.R;

public final class ActivityDetaiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityDetaiBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetaiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false inflate returns the ConstraintLayout itself, which the cast in bind needs.
    View root = inflater.inflate(R.layout.activity_detai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetaiBinding bind(@NonNull View rootView) {
    // Casting null would not throw, so without this check a null would give a binding whose
    // getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a ConstraintLayout.
    return new ActivityDetaiBinding((ConstraintLayout) rootView);
  }
}
