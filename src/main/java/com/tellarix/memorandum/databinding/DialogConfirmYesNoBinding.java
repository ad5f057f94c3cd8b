/*
 * Inflates the dialog_confirm_yes_no layout, or takes an already inflated root, and returns typed
 * references to its cancel, confirm, message and title TextViews and an inner LinearLayout. Both
 * inflate overloads end in bind, so every instance goes through the same lookup. Each id is
 * searched under the root, and the first one that is absent stops construction with a
 * NullPointerException naming that resource. The root must also be a LinearLayout, but bind casts
 * it only after every lookup has succeeded.
 */
package com.tellarix.memorandum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellarix.memorandum.R;

public final class DialogConfirmYesNoBinding implements ViewBinding {
  /**
   * The view passed to bind, kept privately and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogCancelBtn;

  @NonNull
  public final TextView dialogConfirmBtn;

  @NonNull
  public final TextView dialogYesNoMessage;

  @NonNull
  public final TextView dialogYesNoTitle;

  /**
   * Found by the id layout. findViewById also matches the root itself when the root carries that
   * id, so this is not guaranteed to be a different object from rootView.
   */
  @NonNull
  public final LinearLayout layout;

  /**
   * Private, so instances come only from bind, which passes a non-null reference for every
   * argument.
   */
  private DialogConfirmYesNoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogCancelBtn, @NonNull TextView dialogConfirmBtn,
      @NonNull TextView dialogYesNoMessage, @NonNull TextView dialogYesNoTitle,
      @NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogConfirmBtn = dialogConfirmBtn;
    this.dialogYesNoMessage = dialogYesNoMessage;
    this.dialogYesNoTitle = dialogYesNoTitle;
    this.layout = layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmYesNoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmYesNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build the root's layout
    // params from parent without adding the root. attachToParent then decides on its own whether
    // addView runs. If it is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_confirm_yes_no, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmYesNoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.dialog_cancel_btn;
      TextView dialogCancelBtn = rootView.findViewById(id);
      if (dialogCancelBtn == null) {
        break missingId;
      }

      id = R.id.dialog_confirm_btn;
      TextView dialogConfirmBtn = rootView.findViewById(id);
      if (dialogConfirmBtn == null) {
        break missingId;
      }

      id = R.id.dialog_yes_no_message;
      TextView dialogYesNoMessage = rootView.findViewById(id);
      if (dialogYesNoMessage == null) {
        break missingId;
      }

      id = R.id.dialog_yes_no_title;
      TextView dialogYesNoTitle = rootView.findViewById(id);
      if (dialogYesNoTitle == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      // Because the cast comes only after all lookups, a root of another type that holds every id
      // fails with a ClassCastException rather than the NullPointerException below.
      return new DialogConfirmYesNoBinding((LinearLayout) rootView, dialogCancelBtn,
          dialogConfirmBtn, dialogYesNoMessage, dialogYesNoTitle, layout);
    }
    // For example, if dialog_confirm_btn is absent, id still holds that id here. The message then
    // reads "Missing required view with ID: " followed by a name of the form
    // package:id/dialog_confirm_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
