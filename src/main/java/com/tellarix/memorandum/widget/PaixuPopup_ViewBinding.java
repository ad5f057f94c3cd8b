/*
 * Connects a PaixuPopup to its inflated layout. The constructor finds tv1 to tv7 in source,
 * assigns them to the popup's fields, and sends each view's clicks through a debouncing listener
 * to PaixuPopup.onClick. The views are also kept here so unbind can remove those listeners. unbind
 * clears both sides once and throws IllegalStateException if it is called again.
 */
package com.tellarix.memorandum.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellarix.memorandum.R;

public class PaixuPopup_ViewBinding implements Unbinder {
  private PaixuPopup target;

  private View tv1Click;
  private View tv2Click;
  private View tv3Click;
  private View tv4Click;
  private View tv5Click;
  private View tv6Click;
  private View tv7Click;

  /**
   * Runs from ButterKnife.bind in the PaixuPopup constructor, so all seven fields are set before
   * that constructor's switch uses tv1 to tv5.
   */
  public PaixuPopup_ViewBinding(final PaixuPopup target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and castView throws if the view
    // is not a TextView; the quoted text is used in that error message.
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onClick'");
    target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
    tv1Click = view;
    // The debouncing listener ignores further clicks until a re-enable it posts to the main thread
    // has run, so a fast double tap on tv6 flips the group state once, not twice.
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
    PaixuPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target right after the check is what makes a second call reach the exception.
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;

    // Detaching the listeners removes the views' references, held by the anonymous classes, to the
    // popup.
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
