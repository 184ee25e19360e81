/*
 * Carries a count, starting at 0, and an iconId; neither has any behaviour.
 */
package com.velrodor.sdk.market.data;

public final class CountData {
    public int iconId;

    public int count = 0;
}
