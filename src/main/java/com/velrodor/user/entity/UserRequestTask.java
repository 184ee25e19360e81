/*
 * Guards one request type against overlapping runs and remembers a failure so onNetworkAvailable
 * can run it again.
 */
package com.velrodor.user.entity;

/**
 * 个人中心的一类请求:同一时间只发一次,失败后在网络恢复时重试。
 */
public abstract class UserRequestTask {

    private final int mType;
    private boolean mRunning;
    private boolean mFailed;

    protected UserRequestTask(int type) {
        mType = type;
    }

    /**
     * 发起 type 对应的请求,结束时调用 onCompleted
     */
    public abstract void doAction(int type);

    /**
     * 没有请求在进行时发起请求
     */
    public void run() {
        // A second run before onCompleted is dropped, so a subclass that never calls onCompleted
        // blocks all later runs.
        if (mRunning) {
            return;
        }
        mRunning = true;
        doAction(mType);
    }

    public void onCompleted(boolean success) {
        mRunning = false;
        mFailed = !success;
    }

    /**
     * 网络恢复时重试上次失败的请求
     */
    public void onNetworkAvailable() {
        if (mFailed) {
            run();
        }
    }
}
