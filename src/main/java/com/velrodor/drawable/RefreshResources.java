/*
 * Holds fixed int constants that other code can use as resource identifiers; each is a
 * compile-time constant, so its value is inlined where used.
 */
package com.velrodor.drawable;

/**
 * Refresh animation resources
 */
public final class RefreshResources {

    /**
     * 红
     */
    public static final int up_refresh_gif_red = 2131689476;

    /**
     * 白
     */
    public static final int up_refresh_gif_white = 2131689477;

    public static final int up_refresh_gif_hq = 2131689475;

    public final static int up_news_audio_play_indicator_icon = 2131689474;
}
