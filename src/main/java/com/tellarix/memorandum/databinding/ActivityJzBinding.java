/*
 * Binds the activity_jz layout, whose root is a RelativeLayout, to typed references. inflate
 * builds the tree and calls bind, which finds six views, including a StandardGSYVideoPlayers
 * instance. bind passes them to the private constructor, or throws with the name of the first
 * missing id. No title binding is nested here; the title and side texts are plain TextViews in
 * this layout.
 */
package com.tellarix.memorandum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellarix.memorandum.R;
import com.tellarix.memorandum.widget.StandardGSYVideoPlayers;

public final class ActivityJzBinding implements ViewBinding {
  /**
   * Layout root, exposed through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Unlike the lin fields in other bindings, this one is typed RelativeLayout, so the view under
   * R.id.lin in this layout must be one.
   */
  @NonNull
  public final RelativeLayout lin;

  @NonNull
  public final RelativeLayout rel;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * The view with id video_player must be a StandardGSYVideoPlayers, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final StandardGSYVideoPlayers videoPlayer;

  /**
   * Private; instances come only from bind, with each argument already checked for null.
   */
  private ActivityJzBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout lin,
      @NonNull RelativeLayout rel, @NonNull TextView tvLeft, @NonNull TextView tvRight,
      @NonNull TextView tvTitle, @NonNull StandardGSYVideoPlayers videoPlayer) {
    this.rootView = rootView;
    this.lin = lin;
    this.rel = rel;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root that bind expects. A
    // given parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_jz, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJzBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing breaks out to the error below.
    int id;
    // id is kept outside the labeled block, so after a break it still names the view that failed.
    missingId: {
      id = R.id.lin;
      RelativeLayout lin = rootView.findViewById(id);
      if (lin == null) {
        break missingId;
      }

      id = R.id.rel;
      RelativeLayout rel = rootView.findViewById(id);
      if (rel == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video_player;
      StandardGSYVideoPlayers videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. It happens only after all six lookups succeeded.
      return new ActivityJzBinding((RelativeLayout) rootView, lin, rel, tvLeft, tvRight, tvTitle,
          videoPlayer);
    }
    // Turns the failing id into package:type/entry form. For example, if video_player is missing,
    // the message ends with <package>:id/video_player.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
