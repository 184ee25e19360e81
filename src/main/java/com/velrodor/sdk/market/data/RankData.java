/*
 * A list of RankItem rows, null until set; each row's rank starts at 0 and its code and name at
 * "".
 */
package com.velrodor.sdk.market.data;

import java.util.List;

public class RankData {

    public List<RankItem> items;

    public static class RankItem {
        public int rank = 0;
        public int marketCode;
        public String code = "";
        public String name = "";
    }
}
