/*
 * Builds typed access to the dialog_hint layout, whose root is a ScrollView holding cancel and
 * confirm TextViews, a LinearLayout, and message and title TextViews. Both inflate overloads
 * inflate the layout and pass the result to bind. bind looks each id up under the root and either
 * returns a complete instance or throws a NullPointerException that names the first missing id.
 */
package com.tellarix.memorandum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellarix.memorandum.R;

public final class DialogHintBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so getRoot returns the scroll container itself, not the LinearLayout
   * inside it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  /**
   * Reachable only from bind, which has already checked every view for null.
   */
  private DialogHintBinding(@NonNull ScrollView rootView, @NonNull TextView cancelBtn,
      @NonNull TextView confirmBtn, @NonNull LinearLayout layout, @NonNull TextView message,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.layout = layout;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only to supply layout params, with attach forced to false. Attaching is
    // done by addView below only when asked, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.dialog_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHintBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in this fixed order: cancel_btn, confirm_btn, layout, message, title. If, say,
    // both message and title are missing, only message is reported, because the block is left at
    // the first miss.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      TextView confirmBtn = rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // A non-ScrollView root that holds every id gets past all the null checks and fails here
      // with a ClassCastException.
      return new DialogHintBinding((ScrollView) rootView, cancelBtn, confirmBtn, layout, message,
          title);
    }
    // getResourceName turns the numeric id left in id into its package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
