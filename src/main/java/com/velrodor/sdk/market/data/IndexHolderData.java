/*
 * Keeps IndexItem records in an Android SparseArray keyed by int; each item is a set of numeric
 * fields with no behaviour.
 */
package com.velrodor.sdk.market.data;

import android.util.SparseArray;

public class IndexHolderData {

    /**
     * Starts null, and SparseArray.get returns null for a missing key, so look-ups need a null
     * check.
     */
    public SparseArray<IndexItem> items = null;

    public static final class IndexItem {
        public int date;
        public double cashDividend;
        public double bonusShares;
        public double transferShares;
        public double allotmentRatio;
        public double allotmentPrice;
        public double issuePrice;
        public double issueShares;
        public int type = 0;
        public double value = 0.0D;
        public double ratio = 0.0D;
        public double change = 0.0D;
        public double weight = 0.0D;
        public double amount = 0.0D;
        public double count = 0.0D;
        public double score = 0.0D;
    }
}
