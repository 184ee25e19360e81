/*
 * Tracks whether any app activity is visible by counting the Application's activity start/stop and
 * resume/pause callbacks, and tells registered ForegroundListeners when the app enters or leaves
 * the foreground. initialize registers the callbacks on the shared instance, and after that the
 * counters and the paused and stopped flags move with each activity callback. After the last
 * pause, the background check waits 700 ms on a Handler, so a quick pause and resume, such as a
 * rotation, fires neither callback.
 */
package com.velrodor.base.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;

import androidx.lifecycle.Lifecycle;

import com.velrodor.base.thread.UiThread;

import java.util.ArrayList;
import java.util.List;

public class ProcessLifecycleMonitor {
    private static final ProcessLifecycleMonitor instance = new ProcessLifecycleMonitor();

    public static ProcessLifecycleMonitor getInstance() {
        return instance;
    }

    private int startedCount = 0;
    private int resumedCount = 0;
    /**
     * Both flags start true, so the first start after launch counts as entering the foreground.
     */
    private boolean paused = true;
    private boolean stopped = true;

    /**
     * Listeners are notified in insertion order. add does not check for duplicates, so a listener
     * added twice is called twice, and remove takes out one occurrence.
     */
    private final List<ForegroundListener> listeners = new ArrayList<>();

    public void removeListener(ForegroundListener listener) {
        UiThread.run(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listeners.remove(listener);
                }
            }
        });
    }

    private Handler handler;
    // Posted after the last activity pauses; re-checks the pause and stop state.
    private final Runnable delayedStopTask = new Runnable() {
        @Override
        public void run() {
            dispatchPauseIfIdle();
            dispatchStopIfIdle();
        }
    };

    void onStarted() {
        startedCount++;
        // Only the move from 0 to 1 started activities while stopped counts as foreground; a start
        // during the 700 ms window finds stopped false and fires nothing.
        if (startedCount == 1 && stopped) {
            dispatchEvent(Lifecycle.Event.ON_START);
            stopped = false;
        }
    }

    void onStopped() {
        startedCount--;
        dispatchStopIfIdle();
    }

    void dispatchPauseIfIdle() {
        if (resumedCount == 0) {
            paused = true;
            dispatchEvent(Lifecycle.Event.ON_PAUSE);
        }
    }

    void dispatchStopIfIdle() {
        // While paused is still false, reaching zero started activities fires nothing; the delayed
        // task later sets paused and runs this check again.
        if (startedCount == 0 && paused) {
            dispatchEvent(Lifecycle.Event.ON_STOP);
            stopped = true;
        }
    }

    static void initialize(Context context) {
        instance.registerCallbacks(context);
    }

    public void addListener(ForegroundListener listener) {
        UiThread.run(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listeners.add(listener);
                }
            }
        });
    }

    void registerCallbacks(Context context) {
        // new Handler() binds to the Looper of the thread that calls registerCallbacks, and
        // delayedStopTask runs on that thread.
        handler = new Handler();
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(
                new SimpleActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityStarted(Activity activity) {
                        ProcessLifecycleMonitor.this.onStarted();
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        ProcessLifecycleMonitor.this.onResumed();

                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                        ProcessLifecycleMonitor.this.onPaused();
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                        ProcessLifecycleMonitor.this.onStopped();
                    }
                }
        );
    }

    void onResumed() {
        resumedCount++;
        // Rotation example: the pause posts the task, and the stop leaves startedCount at 0 with
        // paused false. The new activity then starts with stopped false, so nothing fires, and
        // this resume, finding paused false, cancels the task.
        if (resumedCount == 1) {
            if (paused) {
                dispatchEvent(Lifecycle.Event.ON_RESUME);
                paused = false;
            } else {
                handler.removeCallbacks(delayedStopTask);
            }
        }
    }

    void onPaused() {
        resumedCount--;
        if (resumedCount == 0) {
            handler.postDelayed(delayedStopTask, 700);
        }
    }

    private void dispatchEvent(Lifecycle.Event event) {
        // Only ON_START and ON_STOP reach listeners; ON_PAUSE and ON_RESUME produce no listener
        // call.
        if (event == Lifecycle.Event.ON_START) {
            if (!listeners.isEmpty()) {
                for (ForegroundListener foregroundListener : listeners) {
                    if (foregroundListener != null) {
                        foregroundListener.onForeground();
                    }
                }
            }
        } else if (event == Lifecycle.Event.ON_STOP) {
            if (!listeners.isEmpty()) {
                for (ForegroundListener foregroundListener : listeners) {
                    if (foregroundListener != null) {
                        foregroundListener.onBackground();
                    }
                }
            }
        }
    }
}
