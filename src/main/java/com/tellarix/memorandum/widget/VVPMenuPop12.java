/*
 * Shows a full-screen popup with a sliding menu panel whose two action views call takePhoto1() or
 * takeVideo1() on the owning EditNotepadActivity, plus a cancel view. The constructor builds the
 * window, replaces the layout's labels on both action views and registers this object for clicks.
 * show() slides the panel in, onClick() dispatches by view id, and hide() slides it out, then
 * dismisses.
 */
package com.tellarix.memorandum.widget;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tellarix.memorandum.R;
import com.tellarix.memorandum.ui.home.activity.EditNotepadActivity;

/**
 *  图片视频
 */
public class VVPMenuPop12 implements View.OnClickListener {

  private EditNotepadActivity activity;
  private PopupWindow popupWindow;
  /**
   * Guards hide() against stacking animations from quick repeated taps; reset in onAnimationEnd so
   * later show and hide cycles work.
   */
  private boolean isHinding = false;
  private boolean chooseVideo;
  public View rootView;
  public LinearLayout llMenu;
  public TextView tvPhoto;
  public TextView tVideo;
  public TextView tv_video;
  public TextView tv_voice;
  public TextView tvCancel;

  public VVPMenuPop12(EditNotepadActivity activity) {
    this.activity = activity;
    rootView = LayoutInflater.from(activity).inflate(R.layout.pop_selected_vvp, null);
    popupWindow = new PopupWindow(rootView,
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    popupWindow.setOutsideTouchable(false);
    tVideo = rootView.findViewById(R.id.tv_video);
    tvPhoto = rootView.findViewById(R.id.tv_photo);
    tvCancel = rootView.findViewById(R.id.tv_cancel);
    llMenu = rootView.findViewById(R.id.ll_menu);
    // Labels are set in code, overriding whatever the shared pop_selected_vvp layout gives these
    // views.
    tVideo.setText("拍照");
    tvPhoto.setText("图片");
    rootView.setOnClickListener(this);
    tvCancel.setOnClickListener(this);
    tvPhoto.setOnClickListener(this);
    tVideo.setOnClickListener(this);
  }


  public void show() {
    popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
    // Slides the panel from 600 pixels below its position up to 0 over 300 ms.
    TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 600, 0);
    translateAnimation.setDuration(300);
    llMenu.startAnimation( translateAnimation);
  }


  @Override public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.tv_cancel) {
      hide(false);
    }else if (id == R.id.tv_photo){
      // The action runs first and the panel then slides out, so both happen together.
      activity.takePhoto1();
      hide(false);
    }else if (id == R.id.tv_video){
      activity.takeVideo1();
      hide(false);
    }

  }



  private void hide(boolean confirm) {
    if (isHinding) return;
    isHinding = true;
    TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, 600);
    translateAnimation.setDuration(300);
    translateAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override public void onAnimationStart(Animation animation) {

      }

      @Override public void onAnimationEnd(Animation animation) {
        isHinding = false;
        // The window stays up until the 300 ms slide-out ends, so the exit animation is visible.
        popupWindow.dismiss();
      }

      @Override public void onAnimationRepeat(Animation animation) {

      }
    });
    llMenu.startAnimation(translateAnimation);
  }

}
