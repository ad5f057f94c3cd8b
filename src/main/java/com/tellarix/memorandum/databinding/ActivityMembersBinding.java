/*
 * Binds the layout activity_members to its root LinearLayout, a WebView and a title bar that comes
 * from an included layout. The title bar is exposed not as a View but as its own
 * ModuleIncludeCommTitleBinding, so callers reach its children through that nested binding.
 */
package com.tellarix.memorandum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellarix.memorandum.R;

public final class ActivityMembersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ModuleIncludeCommTitleBinding rlPageTitle;

  @NonNull
  public final WebView webView;

  private ActivityMembersBinding(@NonNull LinearLayout rootView,
      @NonNull ModuleIncludeCommTitleBinding rlPageTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.rlPageTitle = rlPageTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMembersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rl_page_title;
      // Looked up as a plain View because this ID marks the include; its root is then passed to
      // the nested binding's bind.
      View rlPageTitle = rootView.findViewById(id);
      if (rlPageTitle == null) {
        break missingId;
      }
      // Runs before the web_view lookup, so the nested binding is built even if that lookup then
      // fails.
      ModuleIncludeCommTitleBinding binding_rlPageTitle = ModuleIncludeCommTitleBinding.bind(rlPageTitle);

      id = R.id.web_view;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityMembersBinding((LinearLayout) rootView, binding_rlPageTitle, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If rl_page_title is absent, the title binding is never built and the message names
    // rl_page_title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
