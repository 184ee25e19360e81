/*
 * Mutable parameter holder passed to the CircleApi calls; each call reads only the fields it
 * needs, and getTypeListJson turns typeList into a JSON array.
 */
package com.velrodor.article.like;

import java.util.List;

import org.json.JSONArray;

public class CircleRequest {
    public long lastTimestamp;
    public int pageSize = 10;
    public int pageNum;
    public int contentType;
    public int chargeType;
    public List<Integer> typeList;
    public long circleId;
    public boolean isAdd;
    public int listType = 0;

    // 转换类型为 JSON 数组
    public JSONArray getTypeListJson() {
        JSONArray jsonArray = new JSONArray();
        // A null typeList yields an empty array, never null.
        if (typeList != null) {
            for (Integer id : typeList) {
                jsonArray.put(id);
            }
        }
        return jsonArray;
    }
}
