/*
 * Binds the activity_qq layout: a LinearLayout root holding two EditText fields, four TextViews
 * and an included title block wrapped in its own ModuleIncludeCommTitleBinding. Callers inflate or
 * bind once and then read the public final fields, which are all set in the constructor. bind
 * checks seven IDs in declaration order and stops at the first absent one.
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

public final class ActivityQqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreeTv;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  /**
   * Not a view but a nested binding over the included title layout, built from the view found at
   * rl_page_title.
   */
  @NonNull
  public final ModuleIncludeCommTitleBinding rlPageTitle;

  @NonNull
  public final TextView tvConfirmChange;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView userAgreementTv;

  private ActivityQqBinding(@NonNull LinearLayout rootView, @NonNull TextView agreeTv,
      @NonNull EditText etCode, @NonNull EditText etPhone,
      @NonNull ModuleIncludeCommTitleBinding rlPageTitle, @NonNull TextView tvConfirmChange,
      @NonNull TextView tvGetCode, @NonNull TextView userAgreementTv) {
    this.rootView = rootView;
    this.agreeTv = agreeTv;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.rlPageTitle = rlPageTitle;
    this.tvConfirmChange = tvConfirmChange;
    this.tvGetCode = tvGetCode;
    this.userAgreementTv = userAgreementTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQqBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout parameters from a container and is left detached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_qq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQqBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.agree_tv;
      TextView agreeTv = rootView.findViewById(id);
      if (agreeTv == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.rl_page_title;
      // Fetched as a plain View and handed to the nested binding's bind. Anything that call throws
      // is not caught here and passes to the caller.
      View rlPageTitle = rootView.findViewById(id);
      if (rlPageTitle == null) {
        break missingId;
      }
      ModuleIncludeCommTitleBinding binding_rlPageTitle = ModuleIncludeCommTitleBinding.bind(rlPageTitle);

      id = R.id.tv_confirm_change;
      TextView tvConfirmChange = rootView.findViewById(id);
      if (tvConfirmChange == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = rootView.findViewById(id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.user_agreement_tv;
      TextView userAgreementTv = rootView.findViewById(id);
      if (userAgreementTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup succeeds, so a root of another
      // type fails with ClassCastException rather than the missing-ID message.
      return new ActivityQqBinding((LinearLayout) rootView, agreeTv, etCode, etPhone,
          binding_rlPageTitle, tvConfirmChange, tvGetCode, userAgreementTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
