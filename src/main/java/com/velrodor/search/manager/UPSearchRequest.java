/*
 * Describes one search: keyword, the type that decides which providers run, a start offset
 * defaulting to 0, and a tag.
 */
package com.velrodor.search.manager;

import androidx.annotation.NonNull;

public class UPSearchRequest {

    public int startNum;
    public String query;// 关键字
    public ReqType reqType;
    public String tag;

    {
        startNum = 0;
    }

    public enum ReqType {ALL, STOCK, NEWS, APP}

    @NonNull
    @Override
    public String toString() {
        // reqType must be set before this is called, since name() is read from it.
        return "search request : query: " + query + " reqType is " + reqType.name() + " startNum: " + startNum + " dataTypes: [--]";
    }
}
