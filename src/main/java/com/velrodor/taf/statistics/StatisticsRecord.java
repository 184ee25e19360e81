package com.velrodor.taf.statistics;

import android.text.TextUtils;

/**
 * One merged row of the statistics table: the summed value and row count of a bid, key and name.
 * Records of one event (same bid, key and type) are equal, so their values collect under one
 * StatEvent when uploaded.
 */
final class StatisticsRecord {
    final String bid;
    final String key;
    final int type;
    final String name;
    final float value;
    final int count;

    StatisticsRecord(String bid, String key, int type, String name, float value, int count) {
        this.bid = bid;
        this.key = key;
        this.type = type;
        this.name = name;
        this.value = value;
        this.count = count;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StatisticsRecord)) {
            return false;
        }
        StatisticsRecord other = (StatisticsRecord) o;
        return type == other.type && TextUtils.equals(bid, other.bid) && TextUtils.equals(key, other.key);
    }

    @Override
    public int hashCode() {
        int h = bid != null ? bid.hashCode() : 0;
        h = 31 * h + (key != null ? key.hashCode() : 0);
        return 31 * h + type;
    }
}
