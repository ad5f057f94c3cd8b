/*
 * Subclasses the GSYVideoPlayer standard player and adds only the attribute-set constructor, which
 * lets layouts declare it; all playback and controls come from the superclass.
 */
package com.tellarix.memorandum.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The video player of the video screen (activity_jz), placed there from XML. It plays with the
 * standard player and its controls layout, video_layout_standard, unchanged.
 */
public class StandardGSYVideoPlayers extends StandardGSYVideoPlayer {

    public StandardGSYVideoPlayers(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
