/*
 * Keeps theme search history as ORM records. Before each save, one earlier record with the same
 * theme code or stock code is deleted. Reads return the newest records by id.
 */
package com.velrodor.market.stock.tstc;

import com.velrodor.lh.sdk.entity.tstc.ThemeSearchData;
import com.velrodor.orm.OrmRecord;

import java.util.List;

/**
 * 题材的搜索历史
 */
public class ThemeSearchStore {

    public static void saveRecord(ThemeSearchData.Data data, boolean isTheme) {
        List<ThemeSearchData.Data> list;
        // isTheme picks the match column: THEMECODE for themes, code for stocks.
        if(isTheme){
            list = OrmRecord.find(ThemeSearchData.Data.class, "THEMECODE = ?", data.theme_code);
        }else {
            list = OrmRecord.find(ThemeSearchData.Data.class, "code = ? ", data.code);
        }
          // Only the first match is deleted.
          if (list != null && list.size() > 0) {
            ThemeSearchData.Data model = list.get(0);
            model.delete();
        }
        OrmRecord.save(data);
    }

    public static List<ThemeSearchData.Data> getRecent(int limit) {
        // Newest first by id. The limit is passed as a string bind argument.
        String sql = "select * from theme_search_data order by id desc limit ?";
        return OrmRecord.findWithQuery(ThemeSearchData.Data.class, sql, String.valueOf(limit));
    }

    public static void clearAll() {
        OrmRecord.deleteAll(ThemeSearchData.Data.class);
    }
}
