/*
 * Copies five views from a dialog's view tree into the dialog's own fields by id, and clears them
 * again on unbind. The constructor fills the fields; unbind must follow it and works only once,
 * because it nulls the stored target and a second call throws.
 */
package com.tellarix.memorandum.comm;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellarix.memorandum.R;

public class DialogZfPlay_ViewBinding implements Unbinder {
  private DialogZfPlay target;

  @UiThread
  public DialogZfPlay_ViewBinding(DialogZfPlay target) {
    // Uses the window's decor view as the search root, so the dialog must already have a window
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogZfPlay_ViewBinding(DialogZfPlay target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view is not of the given class; the quoted
    // text names the field in that error.
    target.sendGridview = Utils.findRequiredViewAsType(source, R.id.sendGridview, "field 'sendGridview'", GridView.class);
    target.tv_vx = Utils.findRequiredViewAsType(source, R.id.tv_vx, "field 'tv_vx'", TextView.class);
    target.tv_zfb = Utils.findRequiredViewAsType(source, R.id.tv_zfb, "field 'tv_zfb'", TextView.class);
    target.tv_x = Utils.findRequiredViewAsType(source, R.id.tv_x, "field 'tv_x'", TextView.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogZfPlay target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendGridview = null;
    target.tv_vx = null;
    target.tv_zfb = null;
    target.tv_x = null;
    target.tv_ok = null;
  }
}
