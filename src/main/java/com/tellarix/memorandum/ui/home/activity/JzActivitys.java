/*
 * Video player screen. initView reads the two extras, wires both back buttons to one listener that
 * finishes the screen, loads a cover image through GlideUtils, and then sets up and starts
 * playback at once. The lifecycle overrides keep the player in step with the activity: it pauses
 * and resumes with the screen and is released when the screen is destroyed, so playback does not
 * go on off-screen.
 */
package com.tellarix.memorandum.ui.home.activity;

import android.view.View;
import android.widget.ImageView;

import com.tellarix.memorandum.base.BaseActivity;
import com.tellarix.memorandum.databinding.ActivityJzBinding;
import com.tellarix.memorandum.util.GlideUtils;

/**
 * Plays a note's video: extra VideoBean is the video path or URL, thumimg the cover shown before
 * playing (the adapters pass the video path for both). The title is the file name. Both back
 * controls, the screen's and the player's, close the screen.
 */
public class JzActivitys extends BaseActivity<ActivityJzBinding> {

    @Override
    protected ActivityJzBinding getViewBinding() {
        return ActivityJzBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        String video = getIntent().getStringExtra("VideoBean");
        String thumimg = getIntent().getStringExtra("thumimg");
        // One listener instance serves both buttons, so closing behaves the same from either of
        // them.
        View.OnClickListener back = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        mBinding.tvLeft.setOnClickListener(back);
        mBinding.videoPlayer.getBackButton().setOnClickListener(back);

        ImageView thumb = new ImageView(this);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.setImages(thumimg, thumb);
        mBinding.videoPlayer.setThumbImageView(thumb);
        // The title is everything after the last '/'. For "/sdcard/a/clip.mp4" it is "clip.mp4". A
        // string without '/' gives lastIndexOf -1, so the whole string becomes the title.
        mBinding.videoPlayer.setUp(video, true, video.substring(video.lastIndexOf('/') + 1));
        mBinding.videoPlayer.startPlayLogic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBinding.videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBinding.videoPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing here frees the player once the screen ends for good.
        mBinding.videoPlayer.release();
    }
}
