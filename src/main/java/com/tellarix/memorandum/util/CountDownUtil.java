/*
 * Configure with the chained setters, then call start on each send. start captures the label,
 * disables the view and runs a one-second CountDownTimer that rewrites the text on each tick.
 * onFinish restores the label, enables the view and applies the normal colour. The timer field
 * marks a running countdown: start sets it and onFinish clears it.
 */
package com.tellarix.memorandum.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on a "get code" TextView: while it runs the view is disabled and shows the seconds
 * left, then its own text, colour and state come back.
 */
public class CountDownUtil {
    private final TextView textView;
    /**
     * Defaults to 60 000 ms, so the first label reads 60s.
     */
    private long countDownMillis = 60 * 1000;
    /**
     * Colour resources; 0 keeps the view's own colour.
     */
    private int normalColorRes;
    private int countDownColorRes;
    private OnSendSuccessListener onSendSuccessListener;
    private CountDownTimer timer;
    /**
     * The label before the countdown. Taken only when none is running, so a restart does not
     * keep "59s" as the label.
     */
    private CharSequence normalText;

    public CountDownUtil(TextView textView) {
        this.textView = textView;
    }

    public void setOnSendSuccessListener(OnSendSuccessListener onSendSuccessListener) {
        this.onSendSuccessListener = onSendSuccessListener;
    }

    /**
     * normalColorRes is the colour after the countdown, countDownColorRes the one while it runs.
     */
    public CountDownUtil setCountDownColor(int normalColorRes, int countDownColorRes) {
        this.normalColorRes = normalColorRes;
        this.countDownColorRes = countDownColorRes;
        return this;
    }

    public CountDownUtil setCountDownMillis(long countDownMillis) {
        this.countDownMillis = countDownMillis;
        return this;
    }

    /**
     * Starts the countdown (a running one starts over) and tells the listener the code was sent.
     */
    public void start() {
        // Cancelling the old timer stops its onFinish from firing, so the label is not restored in
        // the middle of a restart.
        if (timer != null) {
            timer.cancel();
        } else {
            normalText = textView.getText();
        }
        textView.setEnabled(false);
        if (countDownColorRes != 0) {
            textView.setTextColor(textView.getContext().getResources().getColor(countDownColorRes));
        }
        // The seconds are shown straight away, before the timer runs, so the disabled view never
        // keeps showing the old label.
        textView.setText(seconds(countDownMillis) + "s");
        timer = new CountDownTimer(countDownMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText(seconds(millisUntilFinished) + "s");
            }

            @Override
            public void onFinish() {
                // Cleared first, so a later start treats the view as idle and takes the restored
                // label as the new normal text.
                timer = null;
                textView.setText(normalText);
                textView.setEnabled(true);
                if (normalColorRes != 0) {
                    textView.setTextColor(textView.getContext().getResources().getColor(normalColorRes));
                }
            }
        };
        timer.start();
        // The listener is called synchronously inside start, after the countdown has begun.
        if (onSendSuccessListener != null) {
            onSendSuccessListener.sendSuccess();
        }
    }

    /**
     * Seconds left, rounded to the nearest, so a tick at 58990 ms reads 59.
     */
    private static long seconds(long millis) {
        // Dividing by 1000.0 keeps the fraction, so Math.round rounds instead of truncating: 1500
        // ms reads 2, and 499 ms reads 0.
        return Math.round(millis / 1000.0);
    }

    public interface OnSendSuccessListener {
        void sendSuccess();
    }
}
