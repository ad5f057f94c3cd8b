/*
 * Binds the layout activity_main to its root FrameLayout and three required children: a content
 * FrameLayout and two TextViews. inflate builds the view tree and hands it to bind, which resolves
 * the three IDs in order and throws, naming the first absent ID, if any is missing.
 */
package com.tellarix.memorandum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellarix.memorandum.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvMy;

  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContent,
      @NonNull TextView tvHome, @NonNull TextView tvMy) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.tvHome = tvHome;
    this.tvMy = tvMy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root, not the parent. The parent only supplies layout params unless
    // attachToParent asks for addView, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.tv_home;
      TextView tvHome = rootView.findViewById(id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tv_my;
      TextView tvMy = rootView.findViewById(id);
      if (tvMy == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout; flContent is a separate FrameLayout found by ID
      // within it.
      return new ActivityMainBinding((FrameLayout) rootView, flContent, tvHome, tvMy);
    }
    // If only tv_my is absent, id still equals R.id.tv_my, so the exception names that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
