/*
 * Binds the activity_pic_list layout and its required fl_home FrameLayout; the DrawerLayout root
 * also serves as the public dlRoot field. Both inflate methods end in bind, which throws if
 * fl_home is absent.
 */
package com.tellarix.memorandum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.tellarix.memorandum.R;

public final class ActivityPicListBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout dlRoot;

  @NonNull
  public final FrameLayout flHome;

  private ActivityPicListBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout dlRoot,
      @NonNull FrameLayout flHome) {
    this.rootView = rootView;
    this.dlRoot = dlRoot;
    this.flHome = flHome;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPicListBinding bind(@NonNull View rootView) {
    // The cast comes first, so a root that is not a DrawerLayout throws ClassCastException before
    // fl_home is looked up. dlRoot and rootView end up as the same object.
    DrawerLayout dlRoot = (DrawerLayout) rootView;

    int id;
    missingId: {
      id = R.id.fl_home;
      FrameLayout flHome = rootView.findViewById(id);
      if (flHome == null) {
        break missingId;
      }

      return new ActivityPicListBinding((DrawerLayout) rootView, dlRoot, flHome);
    }
    // Reached only by breaking out of the labelled block. id still holds the ID that failed, and
    // it is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
