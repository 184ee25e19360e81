package com.velrodor.market;

/**
 * K-line drawing styles as stored under "k_line_style_value" by IndexSettings. Only the stored
 * value 1 is read back as the alternate style; everything else is the default style.
 */
public final class KLineStyleConstants {

    /** The style used when nothing (or an unknown value) is stored. */
    public static final int STYLE_DEFAULT = 0;
    /** The one other style; stored as "1". */
    public static final int STYLE_ALTERNATE = 1;

    /** First radio of the K-line settings: the default style. */
    public static final int US_KLINE_STYLE = STYLE_DEFAULT;
    /** Second radio of the K-line settings: the alternate style. */
    public static final int TW_KLINE_STYLE = STYLE_ALTERNATE;

    /** The style whose index charts are drawn as candles (style flag 1 for the chart renderers). */
    public static final Integer CANDLE_STYLE = TW_KLINE_STYLE;
    /** The same style as seen by the training charts' market flag. */
    public static final Integer MARKET_STYLE = CANDLE_STYLE;

    private KLineStyleConstants() {
    }
}
