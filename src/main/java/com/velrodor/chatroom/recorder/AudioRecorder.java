package com.velrodor.chatroom.recorder;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.io.File;

/**
 * Records one voice message (AMR) into the app's cache. While recording it sends the handler the
 * microphone level (what 0..3) every 100 ms, and arg1 = 10000 once the 10 s limit is reached.
 */
public class AudioRecorder {
    /**
     * Longest clip in milliseconds; the handler's arg1 carries it when reached.
     */
    public static final int MAX_DURATION = 10000;
    private static final int LEVELS = 4;

    private final Handler handler;
    private MediaRecorder mediaRecorder;
    private File file;
    private long startTime;
    private int duration;
    private boolean recording;

    private final Runnable levelPoller = new Runnable() {
        @Override
        public void run() {
            if (!recording) {
                return;
            }
            Message msg = handler.obtainMessage();
            msg.what = Math.min(LEVELS - 1, mediaRecorder.getMaxAmplitude() * LEVELS / 32768);
            if (SystemClock.elapsedRealtime() - startTime >= MAX_DURATION) {
                msg.arg1 = MAX_DURATION;
                handler.sendMessage(msg);
                return;
            }
            handler.sendMessage(msg);
            handler.postDelayed(this, 100);
        }
    };

    public AudioRecorder(Handler handler) {
        this.handler = handler;
    }

    public void start(Context context) throws Exception {
        File dir = new File(context.getCacheDir(), "voice");
        dir.mkdirs();
        file = new File(dir, "voice_" + System.currentTimeMillis() + ".amr");
        duration = 0;
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mediaRecorder.setOutputFile(file.getAbsolutePath());
        mediaRecorder.prepare();
        mediaRecorder.start();
        startTime = SystemClock.elapsedRealtime();
        recording = true;
        handler.post(levelPoller);
    }

    /**
     * Stops the recording, if any; a failed stop (nothing was recorded, e.g. no microphone
     * permission) leaves the duration at -1.
     */
    public void stop() {
        if (mediaRecorder == null) {
            return;
        }
        handler.removeCallbacks(levelPoller);
        if (recording) {
            recording = false;
            try {
                mediaRecorder.stop();
                duration = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
            } catch (RuntimeException e) {
                duration = -1;
                if (file != null) {
                    file.delete();
                }
            }
        }
        mediaRecorder.release();
        mediaRecorder = null;
    }

    /**
     * The clip's length in whole seconds (stopping a running recording first): 0 for a clip under
     * a second, -1 when nothing could be recorded.
     */
    public int getDuration() {
        stop();
        return duration;
    }

    public boolean isRecording() {
        return recording;
    }

    public String getFileName() {
        return file == null ? null : file.getName();
    }

    public String getFilePath() {
        return file == null ? null : file.getAbsolutePath();
    }
}
