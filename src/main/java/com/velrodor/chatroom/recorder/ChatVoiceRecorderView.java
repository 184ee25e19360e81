/*
 * Provides a hold-to-talk overlay that records voice while a button is pressed, driven by
 * handleTouch from the button's touch events. Press starts recording through AudioRecorder. Moving
 * above a 10dp line switches the hint to cancel mode. Release either cancels or stops and reports
 * the file path and duration to the VoiceRecordCallback. AudioRecorder reports back through
 * handler: message.what selects the microphone animation frame, and arg1 of 10000 ends the
 * recording early. The wake lock is held from startRecording until stopRecording or
 * cancelRecording.
 */
package com.velrodor.chatroom.recorder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.velrodor.chatroom.ChatRoomLayout;
import com.velrodor.chatroom.ChatRoomString;
import com.velrodor.chatroom.DrawableResources;
import com.velrodor.chatroom.ViewIdResources;

/**
 * 按住说话控件
 */
public class ChatVoiceRecorderView extends RelativeLayout {

    public interface VoiceRecordCallback {
        void onRecordFinished(String fileName, int recordTime);
    }

    protected Context context;
    protected AudioRecorder recorder;

    protected ImageView micImage;
    protected TextView hintText;
    protected ImageView icon;

    /**
     * Four microphone frames. The handler only uses message.what values 0 to 3 as indexes into
     * this array.
     */
    protected Drawable[] recordAnimFrames;
    protected PowerManager.WakeLock wakeLock;
    /**
     * Set when the handler already sent the recording on reaching the limit, so the next ACTION_UP
     * does not send or cancel it again.
     */
    private boolean reachedTimeLimit;
    /**
     * The callback from the most recent handleTouch call. The handler uses it on timeout, and does
     * nothing if it is still null.
     */
    VoiceRecordCallback listener;


    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 如果触发了超过录音最大时长，就自动停止
            if (10000 == msg.arg1) {
                if (listener != null) {
                    sendRecording(listener);
                    Toast.makeText(context, String.format("说话时长不超过%s秒", 10), Toast.LENGTH_LONG).show();
                    reachedTimeLimit = true;
                }
            }
            // 录音状态改变图片
            if (msg.what >= 0 && msg.what <= recordAnimFrames.length - 1) {
                micImage.setImageDrawable(recordAnimFrames[msg.what]);
            }
        }
    };

    public static boolean isExternalStorageMounted() {
        String status = Environment.getExternalStorageState();
        return status.equals(Environment.MEDIA_MOUNTED);
    }

    public ChatVoiceRecorderView(Context context) {
        super(context);
        initViews(context);
    }

    public ChatVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ChatVoiceRecorderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public void showMoveUpToCancel() {
        hintText.setText(context.getString(ChatRoomString.chat_move_up_to_cancel));
        hintText.setBackgroundColor(Color.TRANSPARENT);

        icon.setImageResource(DrawableResources.chat_record_icon);
        micImage.setVisibility(View.VISIBLE);
    }
    public void showReleaseToCancel() {
        hintText.setText(context.getString(ChatRoomString.chat_release_to_cancel));
        icon.setImageResource(DrawableResources.chat_record_cancel);
        micImage.setVisibility(GONE);
    }



    /**
     * Needs mounted external storage; otherwise it shows a toast and returns without taking the
     * wake lock. If any step throws, the lock is released, the recorder is stopped and the overlay
     * is hidden, so no partial state is left.
     */
    public void startRecording() {
        if (!isExternalStorageMounted()) {
            Toast.makeText(context, "发送语音需要sdcard支持", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            wakeLock.acquire();
            this.setVisibility(View.VISIBLE);

            hintText.setText(context.getString(ChatRoomString.chat_move_up_to_cancel));
            hintText.setBackgroundColor(Color.TRANSPARENT);

            icon.setImageResource(DrawableResources.chat_record_icon);
            micImage.setVisibility(View.VISIBLE);
            recorder.start(context);


        } catch (Exception e) {
            e.printStackTrace();
            if (wakeLock.isHeld())
                wakeLock.release();
            if (recorder != null)
                recorder.stop();
            this.setVisibility(View.INVISIBLE);
            Toast.makeText(context, ChatRoomString.chat_recoding_fail, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Only hides the overlay and releases the wake lock before asking the recorder for the
     * duration. sendRecording reads that value to decide what to report.
     */
    public int stopRecording() {
        this.setVisibility(View.INVISIBLE);
        if (wakeLock.isHeld())
            wakeLock.release();
        return recorder.getDuration();
    }



    public String getVoiceFileName() {
        return recorder.getFileName();
    }

    public String getVoiceFilePath() {
        return recorder.getFilePath();
    }

    @SuppressLint("InvalidWakeLockTag")
    private void initViews(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(ChatRoomLayout.chat_widget_voice_recorder, this);

        icon = (ImageView) findViewById(ViewIdResources.iv_icon);
        micImage = (ImageView) findViewById(ViewIdResources.mic_image);
        hintText = (TextView) findViewById(ViewIdResources.recording_hint);

        recorder = new AudioRecorder(handler);



        // 录音动画
        recordAnimFrames = new Drawable[4];
        recordAnimFrames[0] = ContextCompat.getDrawable(context, DrawableResources.chat_record_animate_01);
        recordAnimFrames[1] = ContextCompat.getDrawable(context, DrawableResources.chat_record_animate_02);
        recordAnimFrames[2] = ContextCompat.getDrawable(context, DrawableResources.chat_record_animate_03);
        recordAnimFrames[3] = ContextCompat.getDrawable(context, DrawableResources.chat_record_animate_04);

        // The screen-dim wake lock keeps the display on while the user holds the button.
        wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(
                PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");
    }

    /**
     * Always returns true for down, up and move, so the button keeps getting the gesture. Any
     * other action, such as ACTION_CANCEL, cancels the recording and returns false.
     */
    public boolean handleTouch(View pressToTalkButton, MotionEvent event, VoiceRecordCallback listener) {
        this.listener = listener;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                try {
                    // Stops any voice playback first, so the recording starts while nothing is
                    // playing.
                    VoicePlayer voicePlayer = VoicePlayer.getInstance();
                    if (voicePlayer.isPlaying()) {
                        voicePlayer.stop();
                    }
                    pressToTalkButton.setPressed(true);
                    setPressToTalkText(pressToTalkButton, true);
                    startRecording();
                } catch (Exception e) {
                    Log.e("tag", e.toString());
                    pressToTalkButton.setPressed(false);
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                pressToTalkButton.setPressed(false);
                setPressToTalkText(pressToTalkButton, false);
                if (reachedTimeLimit) {
                    reachedTimeLimit = false;
                } else if (event.getY() < dpToPx(getContext(), 10)) {
                    cancelRecording();
                } else {
                    sendRecording(listener);
                }

                return true;
            }
            case MotionEvent.ACTION_MOVE:
                // Uses the same 10dp line as ACTION_UP, so the hint shown while moving always
                // matches what releasing there will do.
                if (event.getY() < dpToPx(getContext(), 10)) {
                    this.showReleaseToCancel();
                    setPressToTalkText(pressToTalkButton, false);
                } else {
                    this.showMoveUpToCancel();
                    setPressToTalkText(pressToTalkButton, true);
                }
                return true;
        }
        cancelRecording();
        return false;

    }

    /**
     * A positive duration goes to the callback with the file path, not the file name. A duration
     * of -1 means no recording permission. Zero or any other negative value is reported as too
     * short.
     */
    private void sendRecording(VoiceRecordCallback listener) {
        try {
            int duration = stopRecording();
            if (duration > 0) {
                if (listener != null)
                    listener.onRecordFinished(getVoiceFilePath(), duration);
            } else if (duration == -1){
                Toast.makeText(context, "无录音权限", Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(context, "说话时间太短", Toast.LENGTH_SHORT).show();

            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context,"发送失败，请检测服务器是否连接", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Changes the label only when the button is a ViewGroup whose first child is a TextView; other
     * buttons keep their text.
     */
    private void setPressToTalkText(View view, boolean hover) {
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            if (vg.getChildCount() > 0) {
                View v = vg.getChildAt(0);
                if (v instanceof TextView) {
                    TextView textView = (TextView) v;
                    int textRes = hover ? ChatRoomString.chat_button_push_to_talk_pressed : ChatRoomString.chat_button_push_to_talk;
                    textView.setText(getContext().getString(textRes));
                }
            }
        }
    }

	/**
	 * Releases the wake lock even when nothing is recording. The recorder is stopped and the
	 * overlay hidden only while a recording is active.
	 */
	public void cancelRecording() {
		if (wakeLock.isHeld())
            wakeLock.release();

        try {
            if (recorder.isRecording()) {
                recorder.stop();
                this.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {

        }
    }



    /**
     * Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so for example 10dp becomes 10 × density pixels.
     */
    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(1, dp, context.getResources().getDisplayMetrics());
    }

}
