// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (a renderer: its native video decoding
// cannot run here). The app's widget.StandardGSYVideoPlayers extends it and
// sits in activity_jz (ActivityJzBinding) for the video screen; no call on it exists yet, so this
// keeps what such a screen needs: the controls layout, the URL, title and play state, no decoding.
// The controls are the app's own layout video_layout_standard (VideoLayoutStandardBinding), found
// by name as the player's layout, with its views title, back, start and thumb.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class StandardGSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;

    private final TextView titleView;
    private final ImageView backButton;
    private final ViewGroup thumbContainer;
    private String url;
    private int state = CURRENT_STATE_NORMAL;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        int layout = getLayoutId();
        if (layout != 0) {
            inflate(context, layout, this);
        }
        titleView = find("title");
        backButton = find("back");
        thumbContainer = find("thumb");
        View start = find("start");
        if (start != null) {
            start.setOnClickListener(v -> {
                if (state == CURRENT_STATE_PLAYING) {
                    onVideoPause();
                } else if (state == CURRENT_STATE_PAUSE) {
                    onVideoResume();
                } else {
                    startPlayLogic();
                }
            });
        }
    }

    /** The controls layout: the app's video_layout_standard; 0 (no controls) if it has none. */
    public int getLayoutId() {
        return getResources().getIdentifier("video_layout_standard", "layout", getContext().getPackageName());
    }

    /** Sets the video to play and its title; cacheWithPlay has no meaning without decoding. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        state = CURRENT_STATE_NORMAL;
        if (titleView != null) {
            titleView.setText(title);
        }
        return true;
    }

    /** Puts view (a cover picture) into the thumb area of the controls. */
    public void setThumbImageView(View view) {
        if (thumbContainer != null) {
            thumbContainer.removeAllViews();
            thumbContainer.addView(view);
        }
    }

    /** Starts playing the video set up: the state becomes playing once there is a URL. */
    public void startPlayLogic() {
        if (url != null && !url.isEmpty()) {
            // This stub goes straight to playing. GSYVideoPlayer first passes through its
            // preparing state and plays only once the media is ready.
            state = CURRENT_STATE_PLAYING;
        }
    }

    public void onVideoPause() {
        if (state == CURRENT_STATE_PLAYING) {
            state = CURRENT_STATE_PAUSE;
        }
    }

    public void onVideoResume() {
        if (state == CURRENT_STATE_PAUSE) {
            state = CURRENT_STATE_PLAYING;
        }
    }

    /** Stops and forgets the video. */
    public void release() {
        url = null;
        state = CURRENT_STATE_NORMAL;
    }

    public int getCurrentState() {
        return state;
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : (T) findViewById(id);
    }
}
