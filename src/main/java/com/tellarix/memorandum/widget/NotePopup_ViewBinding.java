/*
 * Wires a NotePopup to the views of its inflated layout. The constructor looks up tv_name and tv1
 * to tv7 in source, stores them in the popup's package-private fields, and routes each item's
 * clicks to NotePopup.onClick. Each clickable view is also kept in a field here so unbind can
 * detach its listener later. unbind clears the popup's view fields and those listeners, and may
 * run only once; a second call throws IllegalStateException.
 */
package com.tellarix.memorandum.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellarix.memorandum.R;

public class NotePopup_ViewBinding implements Unbinder {
  private NotePopup target;

  private View tv1Click;
  private View tv2Click;
  private View tv3Click;
  private View tv4Click;
  private View tv5Click;
  private View tv6Click;
  private View tv7Click;

  public NotePopup_ViewBinding(final NotePopup target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes these lookups throw, and the quoted
    // description names the field or method in that error.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onClick'");
    target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
    // Kept only so unbind can remove this listener; the field target.tv1 is cleared separately.
    tv1Click = view;
    // ButterKnife's debouncing listener drops further clicks until a re-enable it posts to the
    // main thread has run, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'onClick'");
    target.tv2 = Utils.castView(view, R.id.tv2, "field 'tv2'", TextView.class);
    tv2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv3, "field 'tv3' and method 'onClick'");
    target.tv3 = Utils.castView(view, R.id.tv3, "field 'tv3'", TextView.class);
    tv3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv4, "field 'tv4' and method 'onClick'");
    target.tv4 = Utils.castView(view, R.id.tv4, "field 'tv4'", TextView.class);
    tv4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv5, "field 'tv5' and method 'onClick'");
    target.tv5 = Utils.castView(view, R.id.tv5, "field 'tv5'", TextView.class);
    tv5Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv6, "field 'tv6' and method 'onClick'");
    target.tv6 = Utils.castView(view, R.id.tv6, "field 'tv6'", TextView.class);
    tv6Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv7, "field 'tv7' and method 'onClick'");
    target.tv7 = Utils.castView(view, R.id.tv7, "field 'tv7'", TextView.class);
    tv7Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NotePopup target = this.target;
    // The target reference doubles as the bound flag: clearing it right after this check is what
    // makes a second unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;

    // Removing the listeners drops the anonymous classes' hold on the popup, so the views no
    // longer keep it reachable through onClick.
    tv1Click.setOnClickListener(null);
    tv1Click = null;
    tv2Click.setOnClickListener(null);
    tv2Click = null;
    tv3Click.setOnClickListener(null);
    tv3Click = null;
    tv4Click.setOnClickListener(null);
    tv4Click = null;
    tv5Click.setOnClickListener(null);
    tv5Click = null;
    tv6Click.setOnClickListener(null);
    tv6Click = null;
    tv7Click.setOnClickListener(null);
    tv7Click = null;
  }
}
