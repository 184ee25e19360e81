/*
 * Keeps one process-wide, lazily created stack of activities in the order callers push them, so
 * code can read the newest one, finish those of given classes, finish all of them, or finish all
 * and end the process. Entries enter only through push and leave through remove, clear or a
 * class-based finish, so each activity must push itself and remove itself to keep the stack
 * accurate.
 */
package com.velrodor.common.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Stack;

public class ActivityStack {
    /**
     * volatile lets a thread that skips the lock in getInstance see a fully built instance.
     */
    private static volatile ActivityStack instance;
    private Stack<Activity> activityStack;

    private ActivityStack() {
        this.activityStack = new Stack<>();
    }

    public static ActivityStack getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized(ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }

        return instance;
    }

    public void push(Activity activity) {
        this.activityStack.add(activity);
    }

    public void remove(Activity activity) {
        if (this.activityStack != null) {
            this.activityStack.remove(activity);
        }

    }

    public void finishAll() {
        // Every non-null entry is finished first and the whole stack is emptied afterwards by
        // clear.
        for (Activity activity : this.activityStack) {
            if (activity != null)
                activity.finish();
        }

        this.activityStack.clear();
    }

    public Activity getTopActivity() {
        return !this.activityStack.empty() ? this.activityStack.lastElement() : null;
    }

    public void exitApp(Context context) {
        try {
            this.finishAll();
            // The process ends right after the activities are asked to finish, with exit status 0.
            System.exit(0);
        } catch (Exception e) {
            Log.e("error", "退出程序失败");
        }

    }

    public void finishActivities(Class... clazz) {
        if (clazz != null) {
            if (this.activityStack != null && !this.activityStack.isEmpty()) {
                for(int i = 0; i < this.activityStack.size(); ++i) {
                    Activity stack = this.activityStack.get(i);

                    for(int j = 0; j < clazz.length; ++j) {
                        // Classes are matched by simple name, so classes in different packages
                        // that share a simple name all match; activities already finishing are
                        // skipped and stay in the stack.
                        if (clazz[j].getSimpleName().equals(stack.getClass().getSimpleName()) && !stack.isFinishing()) {
                            Log.d("-", stack.getClass().getSimpleName() + " finish!!!");
                            stack.finish();
                            this.activityStack.remove(stack);
                            // Removal shifts later entries down, so stepping i back makes the loop
                            // read the same index again; with [A, B, C] and B removed at i = 1, i
                            // returns to 0 and the next pass reads C at index 1.
                            --i;
                        }
                    }
                }
            }

        }
    }
}
