/*
 * A lazily made singleton owns at most one MediaPlayer. play first tears down the previous player
 * through finish, which releases it and hands the result to the listener.
 */
package com.velrodor.chatroom.recorder;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one voice message at a time; starting another stops the current one. The listener hears
 * when playback ends (true) or is stopped or fails (false).
 */
public final class VoicePlayer {
    private static VoicePlayer sInstance;

    private MediaPlayer mediaPlayer;
    private OnPlayCompleteListener listener;

    public interface OnPlayCompleteListener {
        void onComplete(boolean isFinish);
    }

    private VoicePlayer() {
    }

    public static synchronized VoicePlayer getInstance() {
        if (sInstance == null) {
            sInstance = new VoicePlayer();
        }
        return sInstance;
    }

    public void setOnPlayCompleteListener(OnPlayCompleteListener listener) {
        this.listener = listener;
    }

    /**
     * Plays a local file or a URL.
     */
    public void play(String path) {
        stop();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(mp -> finish(true));
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener and finish runs once.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            finish(false);
            return true;
        });
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            // The player is prepared asynchronously so a URL can load without blocking; playback
            // starts in the prepared callback.
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            finish(false);
        }
    }

    /**
     * True from play until finish, including while the player is still preparing.
     */
    public boolean isPlaying() {
        return mediaPlayer != null;
    }

    public void stop() {
        if (mediaPlayer != null) {
            finish(false);
        }
    }

    private void finish(boolean completed) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (listener != null) {
            // The listener is one-shot. It is cleared before it is called, so a listener that
            // starts another clip is not reused, and a listener must be set again for each clip.
            OnPlayCompleteListener l = listener;
            listener = null;
            l.onComplete(completed);
        }
    }
}
