/*
 * Records push-to-talk voice notes as AAC in MPEG-4 .m4a files in the app cache's record folder.
 * getInstance returns one shared instance and swaps in the latest activity; microphone and storage
 * permission is requested once, in the constructor, and the result is cached. Callers forward
 * touch events to recordVoice. A press starts MediaRecorder and a loop that reports decibel levels
 * every SPACE ms. Release or cancel stops it and passes the file, wrapped in a SelFileInfo, to the
 * completion listener with its length in seconds.
 */
package com.tellarix.memorandum.util.filesel;

import android.Manifest;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.tellarix.memorandum.LeApplication;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.Date;

public class VoiceRecordHelper {

    // 单例模式
    private static VoiceRecordHelper instance;

    private final String TAG = "fan";
    private final Handler mHandler = new Handler();
    private long startTime;
    /**
     * Wall-clock milliseconds; endTime minus startTime gives the recording length.
     */
    private long endTime;

    private String FolderPath; // 录音文件夹，不存在则创建
    private String filePath; // 录音文件地址，每次启动一个新的
    private MediaRecorder mMediaRecorder; // 录音工具

    private boolean isHasPermission; // 是否有录音权限
    private AnimationDrawable animationDrawable; // 录音时需要播放的动画

    /**
     * Each run calls updateMicStatus, which posts this runnable again while a recorder exists,
     * forming the polling loop.
     */
    private Runnable mUpdateMicStatusTimer = new Runnable() {
        public void run() {
            updateMicStatus();
        }
    };
    /**
     * Reference amplitude for the dB formula; with 1, an amplitude of 1000 gives 20*log10(1000) =
     * 60 dB.
     */
    private int BASE = 1;
    private int SPACE = 100;// 间隔取样时间
    private OnAudioStatusUpdateListener audioStatusUpdateListener;
    private OnAudioRecordCompleteListener onAudioRecordCompleteListener;// 录制回调
    private AppCompatActivity activity;
    /**
     * 1000*60*10 = 600000 ms, a ten-minute cap passed to setMaxDuration.
     */
    public static final int MAX_LENGTH = 1000 * 60 * 10;// 最大录音时长1000*60*10;

    /**
     * Only the first call constructs; later calls only replace the stored activity.
     */
    public static VoiceRecordHelper getInstance(AppCompatActivity activity) {
        if (instance == null) instance = new VoiceRecordHelper(activity);
        else instance.activity = activity;
        return instance;
    }

    // 构造方法
    private VoiceRecordHelper(AppCompatActivity activity) {
        this.activity = activity;
        // 录音文件夹
        File fileDir = new File(LeApplication.getInstance().getCacheDir() + "/record/");
        if (!fileDir.exists())
            fileDir.mkdirs();// 不存在则创建
        FolderPath = fileDir.getPath();
        // 录音权限
        new RxPermissions(activity)
                .request(Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        isHasPermission = aBoolean;
                    }
                });
    }

    // 录音完成回调接口
    public void setOnAudioRecordCompleteListener(OnAudioRecordCompleteListener onAudioRecordCompleteListener) {
        this.onAudioRecordCompleteListener = onAudioRecordCompleteListener;
    }

    // 设置需要播放的动画
    public void setAnimationDrawable(AnimationDrawable animationDrawable) {
        this.animationDrawable = animationDrawable;
    }

    // 录音控制逻辑
    public void recordVoice(MotionEvent event) {
        // 手指按下录音开始，播放动画
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startRecord();
            if (animationDrawable != null) animationDrawable.start();
        }
        // 手指抬起或手势被取消，录音完成，回调
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (animationDrawable != null) animationDrawable.stop();
            stopRecord();
        }
    }

    // 开始录音
    private void startRecord() {
        // Without the microphone permission setAudioSource throws; nothing is recorded then.
        if (!isHasPermission) return;
        if (mMediaRecorder == null) mMediaRecorder = new MediaRecorder();
        try {
            // MediaRecorder needs this order (source, format, encoder, output, then prepare and
            // start); a wrong order throws IllegalStateException, which is caught below.
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC); // 1
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4); // 2
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC); // 3
            // Named by the current milliseconds, so each press writes a new file.
            filePath = FolderPath + File.separator + (new Date().getTime()) + ".m4a";
            mMediaRecorder.setOutputFile(filePath); // 4
            mMediaRecorder.setMaxDuration(MAX_LENGTH); // 5
            mMediaRecorder.prepare(); // 6
            mMediaRecorder.start(); // 7
            startTime = System.currentTimeMillis();
            // Sends the first level report and starts the polling loop.
            this.updateMicStatus();
            Log.e(TAG, "startTime" + startTime);
        } catch (IllegalStateException e) {
            Log.i(TAG, "call startAmr(File mRecAudioFile) failed!"
                    + "The network connection failed. Please check the network!");
        } catch (IOException e) {
            Log.i(TAG, "call startAmr(File mRecAudioFile) failed!"
                    + "The network connection failed. Please check the network!");
        }
    }

    // 录音完成
    private long stopRecord() {
        if (mMediaRecorder == null)  return 0;
        endTime = System.currentTimeMillis();
        try {
            mMediaRecorder.stop();
            mMediaRecorder.reset();
            mMediaRecorder.release();
            // Nulling the recorder lets the next startRecord build a new one and makes the polling
            // loop stop at its next tick.
            mMediaRecorder = null;
            if (onAudioRecordCompleteListener != null) {
                File file = new File(filePath);
                // The completion callback fires only if the output file exists.
                if (file.exists()) {
                    // 打包到SelFileInfo
                    SelFileInfo voiceInfo = new SelFileInfo();
                    voiceInfo.uri = Uri.fromFile(file);
                    voiceInfo.mimeType = "audio/mp4";
                    voiceInfo.name = file.getName();
                    // Integer division truncates: 2500 ms becomes 2 seconds.
                    int seconds = (int) ((endTime - startTime) / 1000);
                    onAudioRecordCompleteListener.onRecordComplete(seconds,voiceInfo);
                }
            }
            if (audioStatusUpdateListener != null)
                audioStatusUpdateListener.onStop(filePath);
        } catch (RuntimeException e) {
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
            File file = new File(filePath);
            if (file.exists())
                file.delete();
            filePath = "";
        }
        return endTime - startTime;
    }

    // 录音取消
    private void cancelRecord() {
        try {
            mMediaRecorder.stop();
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
        } catch (RuntimeException e) {
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        File file = new File(filePath);
        if (file.exists())
            file.delete();
        filePath = "";
    }

    // 音频文件状态
    public interface OnAudioStatusUpdateListener {
        /**
         * db is the peak level in decibels; time is milliseconds since recording started.
         */
        void onUpdate(double db, long time);

        void onStop(String filePath);
    }

    // 录音完成回调
    public interface OnAudioRecordCompleteListener {
        void onRecordComplete(int seconds,SelFileInfo voiceInfo);
    }

    // 音频文件状态接口
    public void setOnAudioStatusUpdateListener(OnAudioStatusUpdateListener audioStatusUpdateListener) {
        this.audioStatusUpdateListener = audioStatusUpdateListener;
    }

    // 更新麦克状态
    private void updateMicStatus() {
        if (mMediaRecorder != null) {
            // getMaxAmplitude returns the peak since its previous call, so each tick reports
            // roughly the last 100 ms.
            double ratio = (double) mMediaRecorder.getMaxAmplitude() / BASE;
            double db;// 分贝
            // A ratio of 1 or less would give 0 dB or less, so silence sends no update, but the
            // loop keeps polling.
            if (ratio > 1) {
                //获取音频的最大幅值，换算为分贝
                db = 20 * Math.log10(ratio);
                if (audioStatusUpdateListener != null) audioStatusUpdateListener.onUpdate(db, System.currentTimeMillis() - startTime);
            }
            mHandler.postDelayed(mUpdateMicStatusTimer, SPACE);
        }
    }

}
