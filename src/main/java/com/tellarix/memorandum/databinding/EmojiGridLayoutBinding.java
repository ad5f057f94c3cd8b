/*
 * Binds the emoji_grid_layout layout, a FrameLayout root wrapping a single GridView with the id
 * emoji. inflate delegates to bind, and bind either returns the pair or throws a
 * NullPointerException naming emoji when that id is not found under the root.
 */
package com.tellarix.memorandum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellarix.memorandum.R;

public final class EmojiGridLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GridView emoji;

  /**
   * Private, and reached only from bind once emoji has been found.
   */
  private EmojiGridLayoutBinding(@NonNull FrameLayout rootView, @NonNull GridView emoji) {
    this.rootView = rootView;
    this.emoji = emoji;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiGridLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiGridLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here. addView below runs only for
    // attachToParent, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.emoji_grid_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiGridLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The labeled block holds a single lookup, so the only id it can report is emoji.
    missingId: {
      id = R.id.emoji;
      GridView emoji = rootView.findViewById(id);
      if (emoji == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after emoji is found, so a root of another type fails with
      // a ClassCastException.
      return new EmojiGridLayoutBinding((FrameLayout) rootView, emoji);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
