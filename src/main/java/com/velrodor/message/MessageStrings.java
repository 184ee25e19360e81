package com.velrodor.message;

import com.wanlong.gjd.R;

/**
 * String resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to MessageStrings.x instead of R.string.x.
 */
public final class MessageStrings {
    public static final int up_message_date_today = R.string.up_message_date_today;
    public static final int up_message_date_yesterday = R.string.up_message_date_yesterday;
}
