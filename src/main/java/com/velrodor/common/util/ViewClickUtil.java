/*
 * Touch feedback and click throttling helpers for views. setScaleOnTouch stores per-view values as
 * view tags and attaches one shared ScaleTouchListener, which reads those tags on each touch.
 * MultiClickListener counts rapid clicks per listener instance. DebounceClickListener drops repeat
 * clicks either through a static flag shared by every instance in switch mode or through a
 * per-view timestamp tag.
 */
package com.velrodor.common.util;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

public class ViewClickUtil {

    public static void setScaleOnTouch(View targetView, float scaleFactor) {
        if (targetView == null) return;

        // The value under key -2 becomes the pressed alpha and key -3 keeps the view's current
        // alpha for release. Making the view clickable keeps it consuming DOWN, so UP and CANCEL
        // still reach the listener.
        targetView.setTag(-2, scaleFactor);
        targetView.setTag(-3, targetView.getAlpha());
        targetView.setClickable(true);
        // One listener instance serves every view, since all per-view values live in tags.
        targetView.setOnTouchListener(ScaleTouchListener.getInstance());
    }

    abstract public static class MultiClickListener implements View.OnClickListener {
        private final int maxClickCount;
        private final long intervalMillis;
        private long lastClickTime;
        private int clickCount;

        public MultiClickListener(int maxClickCount) {
            // The default window between clicks is 666 ms.
            this(maxClickCount, 666);
        }

        public MultiClickListener(int maxClickCount, long intervalMillis) {
            this.maxClickCount = maxClickCount;
            this.intervalMillis = intervalMillis;
        }

        @Override
        public void onClick(View v) {
            // A maximum of 1 or less treats every click as a single click.
            if (maxClickCount <= 1) {
                onSingleClick(v);
                return;
            }

            long now = System.currentTimeMillis();
            // With a maximum of 3, quick clicks call onMultiClick(1), onMultiClick(2), then
            // onSingleClick; a fourth quick click resets the count to 1. lastClickTime starts at
            // 0, so the first click always starts a new count.
            if (now - lastClickTime < intervalMillis) {
                clickCount++;
                if (clickCount == maxClickCount) {
                    onSingleClick(v);
                } else if (clickCount < maxClickCount) {
                    onMultiClick(v, clickCount);
                } else {
                    clickCount = 1;
                    onMultiClick(v, clickCount);
                }
            } else {
                clickCount = 1;
                onMultiClick(v, clickCount);
            }
            // The window is measured from the previous click, not from the first click of the
            // series.
            lastClickTime = now;
        }

        abstract public void onSingleClick(View view);

        abstract public void onMultiClick(View view, int clickCount);
    }

    private static class ScaleTouchListener implements View.OnTouchListener {
        private static class Holder {
            /**
             * Created the first time getInstance runs; class initialisation makes this happen
             * once.
             */
            private static final ScaleTouchListener INSTANCE = new ScaleTouchListener();
        }

        public static ScaleTouchListener getInstance() {
            return Holder.INSTANCE;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only DOWN, UP and CANCEL change the view; MOVE and other actions leave it as it is.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    animateScale(v, true);
                    setAlphaByState(v, true);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    animateScale(v, false);
                    setAlphaByState(v, false);
                    break;
            }
            return false; // 保持事件继续传递
        }

        private void animateScale(View v, boolean isPressed) {
            Object tag = v.getTag(-1);
            if (!(tag instanceof Float)) return;

            // Scaling needs a Float stored under key -1. With 0.1 the view grows to 1.1 on press
            // and returns to 1 on release, each over 200 ms.
            float scale = isPressed ? 1f + (float) tag : 1f;
            v.animate()
                    .scaleX(scale)
                    .scaleY(scale)
                    .setDuration(200)
                    .start();
        }

        private void setAlphaByState(View v, boolean isPressed) {
            // Press applies the Float under key -2 and release the one under key -3; without a
            // Float the alpha is left alone.
            Object tag = v.getTag(isPressed ? -2 : -3);
            if (!(tag instanceof Float)) return;

            float alpha = (Float) tag;
            v.setAlpha(alpha);
        }
    }

    /**
     * 防快速重复点击的监听器。
     * 支持两种节流模式：
     *  - 全局开关模式（默认）：利用一个全局标志，所有此类监听器在间隔内只响应一个点击事件。
     *  - 单View独立间隔模式：每个View独立计时，间隔内重复点击会被忽略。
     */
    abstract public static class DebounceClickListener implements View.OnClickListener {
        // --- 全局节流模式 ---
        private static boolean enabled = true;
        /**
         * A single static reset task serves every instance in switch mode.
         */
        private static final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // 重置即可再次响应
                enabled = true;
            }
        };

        // 是否使用“全局开关”模式，true=全局串行防抖；false=单View独立间隔
        private boolean isUseSwitch;
        private long mIntervalMillis;

        public DebounceClickListener() {
            // Defaults to switch mode with a 200 ms window.
            this(true, 200L);
        }

        /**
         * @param isUseSwitch       是否启用全局串行防抖（对整个App全局生效）
         * @param mIntervalMillis   防抖间隔（毫秒），两次点击间隔小于该时间将被忽略
         */
        public DebounceClickListener(boolean isUseSwitch, long mIntervalMillis) {
            this.isUseSwitch = isUseSwitch;
            this.mIntervalMillis = mIntervalMillis;
        }

        @Override
        public final void onClick(View v) {
            if (isUseSwitch) {
                // 全局串行模式
                if (enabled) {
                    // Because the flag is static, clicks on any view through any switch-mode
                    // listener are ignored until the reset task runs.
                    enabled = false;
                    // 延迟重置标志，防止在时间窗口内的连续点击
                    v.postDelayed(runnable, mIntervalMillis);
                    onDebouncedClick(v);
                }
            } else {
                // “单View独立间隔”模式
                boolean intervalElapsed = isIntervalElapsed(v, mIntervalMillis);
                if (intervalElapsed) {
                    onDebouncedClick(v);
                }
            }
        }

        /**
         * 通过 tag 判断两次点击之间是否超过指定间隔
         * 当且仅当首次点击或超过间隔才返回 true，并更新 tag 记录时间
         */
        private static boolean isIntervalElapsed(@NonNull View v, long interval) {
            // Example with a 200 ms window: a click at 1000 is accepted (no tag yet), 1150 is
            // dropped, and 1250 is accepted. Dropped clicks leave the tag alone, so the window
            // counts from the last accepted click, and a gap of exactly 200 is still dropped.
            final int KEY = -7;
            long now = System.currentTimeMillis();
            Object tag = v.getTag(KEY);
            if (!(tag instanceof Long)) {
                v.setTag(KEY, now);
                return true;
            }
            long old = (Long) tag;
            if (now - old > interval) {
                v.setTag(KEY, now);
                return true;
            }
            return false;
        }

        /**
         * 经过节流控制后的实际点击逻辑
         */
        abstract public void onDebouncedClick(View view);
    }
}
