/*
 * Wraps the layout activity_login in an object that exposes its root LinearLayout and twelve
 * required child views as final fields. Callers either inflate the layout through one of the two
 * inflate methods or pass an already-inflated view to bind. Both routes end in bind, which looks
 * up each view by ID and either builds the object or throws when one is absent. Once built, the
 * object never changes, so every reference read from it stays the same.
 */
package com.tellarix.memorandum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellarix.memorandum.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ckXieyi;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPsw;

  @NonNull
  public final LinearLayout llXieyi;

  @NonNull
  public final ImageView qqIv;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvForgetPsw;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvXieyi;

  @NonNull
  public final TextView tvYinsi;

  @NonNull
  public final ImageView wechatIv;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView ckXieyi,
      @NonNull EditText etPhone, @NonNull EditText etPsw, @NonNull LinearLayout llXieyi,
      @NonNull ImageView qqIv, @NonNull TextView text, @NonNull TextView tvForgetPsw,
      @NonNull TextView tvLogin, @NonNull TextView tvRegister, @NonNull TextView tvXieyi,
      @NonNull TextView tvYinsi, @NonNull ImageView wechatIv) {
    this.rootView = rootView;
    this.ckXieyi = ckXieyi;
    this.etPhone = etPhone;
    this.etPsw = etPsw;
    this.llXieyi = llXieyi;
    this.qqIv = qqIv;
    this.text = text;
    this.tvForgetPsw = tvForgetPsw;
    this.tvLogin = tvLogin;
    this.tvRegister = tvRegister;
    this.tvXieyi = tvXieyi;
    this.tvYinsi = tvYinsi;
    this.wechatIv = wechatIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the root's layout_ attributes
    // against, so the root gets no layout params until something adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching is left to addView below, so the
    // inflated root itself comes back rather than the parent. A true attachToParent therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it holds the ID of the first view that was
    // not found.
    int id;
    missingId: {
      id = R.id.ck_xieyi;
      // findViewById searches rootView and its descendants, and the result is cast to the declared
      // type. A view of another class under this ID throws ClassCastException here instead of
      // breaking out.
      TextView ckXieyi = rootView.findViewById(id);
      if (ckXieyi == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_psw;
      EditText etPsw = rootView.findViewById(id);
      if (etPsw == null) {
        break missingId;
      }

      id = R.id.ll_xieyi;
      LinearLayout llXieyi = rootView.findViewById(id);
      if (llXieyi == null) {
        break missingId;
      }

      id = R.id.qq_iv;
      ImageView qqIv = rootView.findViewById(id);
      if (qqIv == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_forget_psw;
      TextView tvForgetPsw = rootView.findViewById(id);
      if (tvForgetPsw == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = rootView.findViewById(id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_xieyi;
      TextView tvXieyi = rootView.findViewById(id);
      if (tvXieyi == null) {
        break missingId;
      }

      id = R.id.tv_yinsi;
      TextView tvYinsi = rootView.findViewById(id);
      if (tvYinsi == null) {
        break missingId;
      }

      id = R.id.wechat_iv;
      ImageView wechatIv = rootView.findViewById(id);
      if (wechatIv == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view; the cast requires the root itself to be
      // a LinearLayout.
      return new ActivityLoginBinding((LinearLayout) rootView, ckXieyi, etPhone, etPsw, llXieyi,
          qqIv, text, tvForgetPsw, tvLogin, tvRegister, tvXieyi, tvYinsi, wechatIv);
    }
    // For example, if ck_xieyi and et_phone are found but et_psw is not, id still holds
    // R.id.et_psw and the message ends in id/et_psw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
