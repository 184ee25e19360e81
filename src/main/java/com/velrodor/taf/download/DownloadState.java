package com.velrodor.taf.download;

/**
 * States of an {@link HttpDownloader}. Callers name them in two ways; both names of a state hold
 * the same value.
 */
public final class DownloadState {
    public static final int IDLE = 0;
    public static final int RUNNING = 1;
    public static final int SUCCESS = 2;
    public static final int FAILED = 3;
    /** Cancelled before it finished. */
    public static final int INTERRUPTED = 4;

    public static final int STATE_DOWNLOADING = RUNNING;
    public static final int STATE_COMPLETED = SUCCESS;
    public static final int STATE_FAILED = FAILED;
    public static final int STATE_ERROR = FAILED;

    private DownloadState() {
    }
}
