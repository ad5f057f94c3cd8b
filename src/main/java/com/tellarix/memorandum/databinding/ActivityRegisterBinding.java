/*
 * Binds the activity_register layout: a LinearLayout root with four EditText inputs, five
 * TextViews and an included title block wrapped in ModuleIncludeCommTitleBinding. The inflate
 * methods build the tree and pass it to bind, which fetches ten required IDs in a fixed order.
 * Only when all are present does it construct the holder whose final fields callers read.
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

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Same object as returned by getRoot; kept private so callers reach the root only through that
   * typed accessor.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreeTv;

  @NonNull
  public final TextView cinfirmRegisterTv;

  @NonNull
  public final TextView getCodeTv;

  @NonNull
  public final EditText registerCodeEt;

  @NonNull
  public final EditText registerConfirmPswEt;

  @NonNull
  public final EditText registerPhoneEt;

  @NonNull
  public final EditText registerPswEt;

  /**
   * Wraps the view found at rl_page_title rather than being a view itself.
   */
  @NonNull
  public final ModuleIncludeCommTitleBinding rlPageTitle;

  @NonNull
  public final TextView tvYinsi;

  @NonNull
  public final TextView userAgreementTv;

  private ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull TextView agreeTv,
      @NonNull TextView cinfirmRegisterTv, @NonNull TextView getCodeTv,
      @NonNull EditText registerCodeEt, @NonNull EditText registerConfirmPswEt,
      @NonNull EditText registerPhoneEt, @NonNull EditText registerPswEt,
      @NonNull ModuleIncludeCommTitleBinding rlPageTitle, @NonNull TextView tvYinsi,
      @NonNull TextView userAgreementTv) {
    this.rootView = rootView;
    this.agreeTv = agreeTv;
    this.cinfirmRegisterTv = cinfirmRegisterTv;
    this.getCodeTv = getCodeTv;
    this.registerCodeEt = registerCodeEt;
    this.registerConfirmPswEt = registerConfirmPswEt;
    this.registerPhoneEt = registerPhoneEt;
    this.registerPswEt = registerPswEt;
    this.rlPageTitle = rlPageTitle;
    this.tvYinsi = tvYinsi;
    this.userAgreementTv = userAgreementTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout parameters for the root. Attachment is forced
    // false here and handled by addView below, because inflating with attach true would return the
    // parent instead of the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; the label lets any failed lookup jump straight to the throw
    // with this value intact.
    int id;
    missingId: {
      id = R.id.agree_tv;
      TextView agreeTv = rootView.findViewById(id);
      if (agreeTv == null) {
        break missingId;
      }

      id = R.id.cinfirm_register_tv;
      TextView cinfirmRegisterTv = rootView.findViewById(id);
      if (cinfirmRegisterTv == null) {
        break missingId;
      }

      id = R.id.get_code_tv;
      TextView getCodeTv = rootView.findViewById(id);
      if (getCodeTv == null) {
        break missingId;
      }

      id = R.id.register_code_et;
      EditText registerCodeEt = rootView.findViewById(id);
      if (registerCodeEt == null) {
        break missingId;
      }

      id = R.id.register_confirm_psw_et;
      EditText registerConfirmPswEt = rootView.findViewById(id);
      if (registerConfirmPswEt == null) {
        break missingId;
      }

      id = R.id.register_phone_et;
      EditText registerPhoneEt = rootView.findViewById(id);
      if (registerPhoneEt == null) {
        break missingId;
      }

      id = R.id.register_psw_et;
      EditText registerPswEt = rootView.findViewById(id);
      if (registerPswEt == null) {
        break missingId;
      }

      id = R.id.rl_page_title;
      View rlPageTitle = rootView.findViewById(id);
      if (rlPageTitle == null) {
        break missingId;
      }
      // The nested bind runs before tv_yinsi and user_agreement_tv are checked, so a failure
      // inside it surfaces before either of those IDs could be reported missing.
      ModuleIncludeCommTitleBinding binding_rlPageTitle = ModuleIncludeCommTitleBinding.bind(rlPageTitle);

      id = R.id.tv_yinsi;
      TextView tvYinsi = rootView.findViewById(id);
      if (tvYinsi == null) {
        break missingId;
      }

      id = R.id.user_agreement_tv;
      TextView userAgreementTv = rootView.findViewById(id);
      if (userAgreementTv == null) {
        break missingId;
      }

      return new ActivityRegisterBinding((LinearLayout) rootView, agreeTv, cinfirmRegisterTv,
          getCodeTv, registerCodeEt, registerConfirmPswEt, registerPhoneEt, registerPswEt,
          binding_rlPageTitle, tvYinsi, userAgreementTv);
    }
    // For example, if register_psw_et is absent, id equals R.id.register_psw_et and the message
    // ends with that ID's full resource name; lookups after it are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
