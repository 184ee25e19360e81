/*
 * A small floating player whose previous, play/pause, next and close buttons report to a
 * PlayerListener as action codes -1, 0, 1 and 2, or as onClose. It tracks a playing flag and swaps
 * the pause button icon to match. playPrevious, playNext and close call performClick, so
 * code-driven and tapped actions share onClick. The view consumes every touch it receives.
 */
package com.velrodor.news.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.velrodor.drawable.DrawableIds;
import com.velrodor.drawable.LayoutRes2;
import com.velrodor.drawable.ViewIds;
import com.velrodor.news.view.floating.NewsFloatRootView;

/**
 * 缩小的播放器
 */

public class FloatingPlayerView extends NewsFloatRootView implements View.OnClickListener {

    private boolean playing;
    private PlayerListener listener;
    private ImageView pauseButton;
    private ImageView lastButton;
    private ImageView nextButton;
    private ImageView closeButton;

    public FloatingPlayerView(@NonNull Context context, boolean isFirstPlay, PlayerListener listener) {
        super(context, null);
        playing = isFirstPlay;
        this.listener = listener;
        FrameLayout.inflate(context, LayoutRes2.up_news_floating_player, this);
        ImageView albumView = findViewById(ViewIds.album_view);
        lastButton = findViewById(ViewIds.last_view);
        pauseButton = findViewById(ViewIds.pause_view);
        nextButton = findViewById(ViewIds.next_view);
        closeButton = findViewById(ViewIds.close_view);
        // The initial icon follows isFirstPlay with the same mapping setPlaying uses: playing
        // shows up_news_play_icon.
        pauseButton.setImageResource(isFirstPlay ? DrawableIds.up_news_play_icon : DrawableIds.up_news_pause_icon);

        lastButton.setOnClickListener(this);
        pauseButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

    }


    public void setPlaying(boolean playing) {
        this.playing = playing;
        pauseButton.setImageResource(playing ? DrawableIds.up_news_play_icon : DrawableIds.up_news_pause_icon);
        setVisibility(VISIBLE);
        // Besides updating the icon, this makes the player visible and notifies the listener with
        // 0 for play or 2 for pause.
        listener.onAction(playing ? 0 : 2);
    }

    public void pause(){
        playing = false;
        pauseButton.setImageResource(DrawableIds.up_news_pause_icon);
        listener.onAction(2);
    }

    public void playPrevious() {
        // Goes through onClick, so with no listener the call changes neither state nor icon.
        lastButton.performClick();
    }

    public void playNext(){
        nextButton.performClick();
    }

    public void close(){
        closeButton.performClick();
    }


    @Override
    public void onClick(View v) {
        // Without a listener, presses leave the playing flag and icon untouched.
        if (listener == null) {
            return;
        }
        int id = v.getId();
        if (id == ViewIds.last_view) {
            //上一首 播放播放器状态
            playing = true;
            pauseButton.setImageResource(DrawableIds.up_news_play_icon);
            listener.onAction(-1);
        } else if (id == ViewIds.pause_view) {
            // Toggles the state: for example, playing true becomes false, the pause icon is set
            // and the listener receives 2.
            playing = !playing;
            pauseButton.setImageResource(playing ? DrawableIds.up_news_play_icon : DrawableIds.up_news_pause_icon);
            listener.onAction(playing ? 0 : 2);
        } else if (id == ViewIds.next_view) {
            //下一首
            playing = true;
            pauseButton.setImageResource(DrawableIds.up_news_play_icon);
            listener.onAction(1);
        } else if (id == ViewIds.close_view) {
            // 关闭播放器
            playing = false;
            setVisibility(View.GONE);
            listener.onClose();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true marks every touch as handled here, even after the superclass processes
        // it.
        super.onTouchEvent(event);
        return true;
    }

    public interface PlayerListener {
        /**
         * 播放事件
         * @param action -1 上一首，0 播放，1下一首，2暂停
         */
        void onAction(int action);

        void onClose();
    }

}
