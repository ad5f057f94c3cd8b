/*
 * Holds typed references to the twelve views of the activity_account_balance layout, among them
 * the included page title wrapped in its own binding. inflate builds the tree and passes its root
 * to bind, which looks up each id in a fixed order and builds the binding only when all are found;
 * otherwise it throws a NullPointerException naming the first missing id by resource name.
 */
package com.tellarix.memorandum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellarix.memorandum.R;

public final class ActivityAccountBalanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lin;

  @NonNull
  public final RelativeLayout rel;

  @NonNull
  public final ModuleIncludeCommTitleBinding rlPageTitle;

  @NonNull
  public final RecyclerView rvWj;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSf;

  @NonNull
  public final TextView tvYe;

  @NonNull
  public final View vSf;

  @NonNull
  public final View vYe;

  @NonNull
  public final WebView webView;

  /**
   * Private, so instances come only from bind, where every argument has passed a null check.
   */
  private ActivityAccountBalanceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lin,
      @NonNull RelativeLayout rel, @NonNull ModuleIncludeCommTitleBinding rlPageTitle,
      @NonNull RecyclerView rvWj, @NonNull TextView tv, @NonNull TextView tvPay,
      @NonNull TextView tvPrice, @NonNull TextView tvSf, @NonNull TextView tvYe, @NonNull View vSf,
      @NonNull View vYe, @NonNull WebView webView) {
    this.rootView = rootView;
    this.lin = lin;
    this.rel = rel;
    this.rlPageTitle = rlPageTitle;
    this.rvWj = rvWj;
    this.tv = tv;
    this.tvPay = tvPay;
    this.tvPrice = tvPrice;
    this.tvSf = tvSf;
    this.tvYe = tvYe;
    this.vSf = vSf;
    this.vYe = vYe;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the layout's root gets layout params from it, while attach false keeps
    // inflate returning that root itself; the manual addView needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_account_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBalanceBinding bind(@NonNull View rootView) {
    // On the first missing view, its id is kept and the error is thrown after the block.
    int id;
    // Every break assigns id first, and the block's only other exit is the return, so id is always
    // set when the lookup after the block runs.
    missingId: {
      // findViewById searches rootView and its descendants; its generic result is cast on
      // assignment, so a view of another class under this id throws ClassCastException instead of
      // being reported missing.
      LinearLayout lin = rootView.findViewById(R.id.lin);
      if (lin == null) {
        id = R.id.lin;
        break missingId;
      }

      RelativeLayout rel = rootView.findViewById(R.id.rel);
      if (rel == null) {
        id = R.id.rel;
        break missingId;
      }

      View rlPageTitle = rootView.findViewById(R.id.rl_page_title);
      if (rlPageTitle == null) {
        id = R.id.rl_page_title;
        break missingId;
      }
      // The title binding is built before the remaining views are checked, so it is created even
      // when a later id turns out missing.
      ModuleIncludeCommTitleBinding binding_rlPageTitle = ModuleIncludeCommTitleBinding.bind(rlPageTitle);

      // The order of checks decides what is reported: if both tv_pay and web_view are absent,
      // tv_pay is named, since it is checked first.
      RecyclerView rvWj = rootView.findViewById(R.id.rv_wj);
      if (rvWj == null) {
        id = R.id.rv_wj;
        break missingId;
      }

      TextView tv = rootView.findViewById(R.id.tv);
      if (tv == null) {
        id = R.id.tv;
        break missingId;
      }

      TextView tvPay = rootView.findViewById(R.id.tv_pay);
      if (tvPay == null) {
        id = R.id.tv_pay;
        break missingId;
      }

      TextView tvPrice = rootView.findViewById(R.id.tv_price);
      if (tvPrice == null) {
        id = R.id.tv_price;
        break missingId;
      }

      TextView tvSf = rootView.findViewById(R.id.tv_sf);
      if (tvSf == null) {
        id = R.id.tv_sf;
        break missingId;
      }

      TextView tvYe = rootView.findViewById(R.id.tv_ye);
      if (tvYe == null) {
        id = R.id.tv_ye;
        break missingId;
      }

      View vSf = rootView.findViewById(R.id.v_sf);
      if (vSf == null) {
        id = R.id.v_sf;
        break missingId;
      }

      View vYe = rootView.findViewById(R.id.v_ye);
      if (vYe == null) {
        id = R.id.v_ye;
        break missingId;
      }

      WebView webView = rootView.findViewById(R.id.web_view);
      if (webView == null) {
        id = R.id.web_view;
        break missingId;
      }

      // rootView is cast to LinearLayout, the type getRoot returns.
      return new ActivityAccountBalanceBinding((LinearLayout) rootView, lin, rel,
          binding_rlPageTitle, rvWj, tv, tvPay, tvPrice, tvSf, tvYe, vSf, vYe, webView);
    }
    // The name has the form "package:id/entry", e.g. "com.tellarix.memorandum:id/web_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
