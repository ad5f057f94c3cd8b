/*
 * Binds the emoji_drawer layout: a LinearLayout root, also exposed as container, with an
 * ImageButton backspace, a ViewPager emojiPager and a PagerSlidingTabStrip tabs. inflate builds
 * the view tree and bind resolves the children by id. The first id that is not found stops binding
 * with a NullPointerException naming it.
 */
package com.tellarix.memorandum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.tellarix.memorandum.R;

public final class EmojiDrawerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backspace;

  /**
   * Not searched by id. bind stores the root cast to LinearLayout, so container is the same object
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ViewPager emojiPager;

  @NonNull
  public final PagerSlidingTabStrip tabs;

  /**
   * Private. Only bind creates instances, after checking each looked-up view for null.
   */
  private EmojiDrawerBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backspace,
      @NonNull LinearLayout container, @NonNull ViewPager emojiPager,
      @NonNull PagerSlidingTabStrip tabs) {
    this.rootView = rootView;
    this.backspace = backspace;
    this.container = container;
    this.emojiPager = emojiPager;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params, with attach forced to false. When attachToParent is
    // true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.emoji_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiDrawerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.backspace;
      ImageButton backspace = rootView.findViewById(id);
      if (backspace == null) {
        break missingId;
      }

      // This cast sits between the lookups. A non-LinearLayout root whose backspace is found
      // therefore fails here with a ClassCastException, while a missing backspace is reported
      // first as a NullPointerException.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.emoji_pager;
      ViewPager emojiPager = rootView.findViewById(id);
      if (emojiPager == null) {
        break missingId;
      }

      id = R.id.tabs;
      // The lookup is typed to the tab strip class, so a view with the id tabs of another class
      // fails the implicit cast in findViewById's generic return rather than coming back null.
      PagerSlidingTabStrip tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      return new EmojiDrawerBinding((LinearLayout) rootView, backspace, container, emojiPager,
          tabs);
    }
    // The name comes from the last id assigned before the break. For example, a missing
    // emoji_pager is reported as package:id/emoji_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
