/*
 * Binds the activity_view_test1 layout: a LinearLayout root with a DragScaleView and a DrawBoxView
 * from the app's widget test package, plus an included title wrapped in
 * ModuleIncludeCommTitleBinding. bind resolves these three IDs in order, and the holder is built
 * only when all three are found.
 */
package com.tellarix.memorandum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellarix.memorandum.R;
import com.tellarix.memorandum.widget.test.DragScaleView;
import com.tellarix.memorandum.widget.test.DrawBoxView;

public final class ActivityViewTest1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared with the custom class, so the view at drag_scale_view must be a DragScaleView for
   * bind to succeed.
   */
  @NonNull
  public final DragScaleView dragScaleView;

  @NonNull
  public final DrawBoxView drawBoxView;

  @NonNull
  public final ModuleIncludeCommTitleBinding rlPageTitle;

  private ActivityViewTest1Binding(@NonNull LinearLayout rootView,
      @NonNull DragScaleView dragScaleView, @NonNull DrawBoxView drawBoxView,
      @NonNull ModuleIncludeCommTitleBinding rlPageTitle) {
    this.rootView = rootView;
    this.dragScaleView = dragScaleView;
    this.drawBoxView = drawBoxView;
    this.rlPageTitle = rlPageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewTest1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewTest1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only shapes the root's layout parameters here. Attaching is a separate
    // step, so root stays the inflated layout rather than the parent.
    View root = inflater.inflate(R.layout.activity_view_test1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewTest1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.drag_scale_view;
      DragScaleView dragScaleView = rootView.findViewById(id);
      if (dragScaleView == null) {
        break missingId;
      }

      id = R.id.draw_box_view;
      DrawBoxView drawBoxView = rootView.findViewById(id);
      if (drawBoxView == null) {
        break missingId;
      }

      id = R.id.rl_page_title;
      View rlPageTitle = rootView.findViewById(id);
      if (rlPageTitle == null) {
        break missingId;
      }
      // This is the last lookup, so if the title exists but its nested bind fails, both custom
      // views have already been found and the error comes from that inner call.
      ModuleIncludeCommTitleBinding binding_rlPageTitle = ModuleIncludeCommTitleBinding.bind(rlPageTitle);

      return new ActivityViewTest1Binding((LinearLayout) rootView, dragScaleView, drawBoxView,
          binding_rlPageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
