/*
 * Binds the activity_forget_psw layout to typed fields. inflate creates the view tree and passes
 * its root to bind. bind looks up nine required views, including four EditText fields and the
 * included title row, which it wraps in its own binding. Each view is then held in a final field
 * for the caller. If any id is absent, no object is returned and an exception names the id.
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

public final class ActivityForgetPswBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Root view, reachable only via getRoot.
   */
  @NonNull
  public final TextView agreeTv;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPsw;

  /**
   * EditText found under etconfirm_psw; the field name follows that id as written.
   */
  @NonNull
  public final EditText etconfirmPsw;

  /**
   * Nested binding wrapping the included title view; the included layout's own children are
   * accessed through it.
   */
  @NonNull
  public final ModuleIncludeCommTitleBinding rlPageTitle;

  @NonNull
  public final TextView tvConfirmChange;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView userAgreementTv;

  /**
   * Private constructor; bind supplies every argument after checking it for null.
   */
  private ActivityForgetPswBinding(@NonNull LinearLayout rootView, @NonNull TextView agreeTv,
      @NonNull EditText etCode, @NonNull EditText etPhone, @NonNull EditText etPsw,
      @NonNull EditText etconfirmPsw, @NonNull ModuleIncludeCommTitleBinding rlPageTitle,
      @NonNull TextView tvConfirmChange, @NonNull TextView tvGetCode,
      @NonNull TextView userAgreementTv) {
    this.rootView = rootView;
    this.agreeTv = agreeTv;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.etPsw = etPsw;
    this.etconfirmPsw = etconfirmPsw;
    this.rlPageTitle = rlPageTitle;
    this.tvConfirmChange = tvConfirmChange;
    this.tvGetCode = tvGetCode;
    this.userAgreementTv = userAgreementTv;
  }

  /**
   * The return type is narrowed to LinearLayout, matching the cast applied in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attachToParent false, so the caller decides where the root goes.
   */
  @NonNull
  public static ActivityForgetPswBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never inflates with attachToRoot true, because that would make inflate return parent instead
    // of the new root, which bind needs.
    View root = inflater.inflate(R.layout.activity_forget_psw, parent, false);
    // parent must be non-null when this flag is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPswBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing breaks out to the error below.
    int id;
    // Holding id outside the block lets the code after it report which lookup broke out.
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

      id = R.id.et_psw;
      // Each EditText is assigned from findViewById with an implicit cast, so a view of another
      // class under this id throws ClassCastException rather than breaking out.
      EditText etPsw = rootView.findViewById(id);
      if (etPsw == null) {
        break missingId;
      }

      id = R.id.etconfirm_psw;
      EditText etconfirmPsw = rootView.findViewById(id);
      if (etconfirmPsw == null) {
        break missingId;
      }

      id = R.id.rl_page_title;
      View rlPageTitle = rootView.findViewById(id);
      if (rlPageTitle == null) {
        break missingId;
      }
      // Wrapped at once, before the remaining lookups. If one of them then fails, this nested
      // binding is discarded.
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

      // The root must be a LinearLayout for this cast to succeed. It runs only after all nine
      // views were found.
      return new ActivityForgetPswBinding((LinearLayout) rootView, agreeTv, etCode, etPhone, etPsw,
          etconfirmPsw, binding_rlPageTitle, tvConfirmChange, tvGetCode, userAgreementTv);
    }
    // For example, if user_agreement_tv is missing, id still holds that id and the message ends in
    // <package>:id/user_agreement_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
