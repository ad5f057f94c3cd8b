/*
 * Binds DialogPlay's six annotated view fields by id from a source view and sets them back to null
 * on unbind. The one-argument constructor uses the dialog window's decor view as the source, which
 * is the view ButterKnife.bind supplies for a dialog.
 */
package com.tellarix.memorandum.comm;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellarix.memorandum.R;

public class DialogPlay_ViewBinding implements Unbinder {
  private DialogPlay target;

  public DialogPlay_ViewBinding(DialogPlay target) {
    // The content view has to be set before this runs, or the lookups below find nothing.
    this(target, target.getWindow().getDecorView());
  }

  public DialogPlay_ViewBinding(DialogPlay target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has the wrong type, so binding fails at once instead of later.
    target.rvVip = Utils.findRequiredViewAsType(source, R.id.rv_vip, "field 'rvVip'", RecyclerView.class);
    target.tv_vx = Utils.findRequiredViewAsType(source, R.id.tv_vx, "field 'tv_vx'", TextView.class);
    target.tv_zfb = Utils.findRequiredViewAsType(source, R.id.tv_zfb, "field 'tv_zfb'", TextView.class);
    target.tv_x = Utils.findRequiredViewAsType(source, R.id.tv_x, "field 'tv_x'", TextView.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogPlay target = this.target;
    // A second unbind throws, because target is already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVip = null;
    target.tv_vx = null;
    target.tv_zfb = null;
    target.tv_x = null;
    target.tv_ok = null;
    target.name = null;
  }
}
