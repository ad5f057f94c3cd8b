/*
 * ButterKnife binder that looks up fl_home and stores it in the activity's flHome field; unbind
 * releases the field and the target.
 */
package com.tellarix.memorandum.ui.home.activity.img;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellarix.memorandum.R;

public class PicListActivity_ViewBinding implements Unbinder {
  private PicListActivity target;

  public PicListActivity_ViewBinding(PicListActivity target) {
    // With no view given, the lookup starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PicListActivity_ViewBinding(PicListActivity target, View source) {
    this.target = target;

    target.flHome = Utils.findRequiredViewAsType(source, R.id.fl_home, "field 'flHome'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PicListActivity target = this.target;
    // A second unbind is rejected because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flHome = null;
  }
}
