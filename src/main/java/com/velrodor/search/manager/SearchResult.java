/*
 * Holds the output of a search, meaning stocks, function entries and history keywords, plus a
 * completion flag; UPSearchManager merges each provider's result into one shared instance.
 */
package com.velrodor.search.manager;

import com.velrodor.lh.sdk.entity.home.Function;
import com.velrodor.sdk.market.StockQuote;

import java.util.ArrayList;
import java.util.List;

public class SearchResult implements Cloneable {
    /**
     * Starts true and merge ANDs it, so one incomplete part makes the whole result incomplete:
     * true & false gives false.
     */
    public boolean complete = true;
    public List<Function> functions;
    private List<UPSearchRequest.ReqType> requestedTypes;
    public List<StockQuote> stocks;
    public List<String> history;


    void addRequestedType(UPSearchRequest.ReqType reqType) {
        if (requestedTypes == null) {
            requestedTypes = new ArrayList<>();
        }
        requestedTypes.add(reqType);
    }

    public void addFunctions(List<Function> funcs) {
        if (functions == null) {
            functions = new ArrayList<>();
        }
        // The list was created above even when funcs is null, so functions ends up empty instead
        // of null.
        if (funcs != null) {
            functions.addAll(funcs);
        }
    }

    /**
     * Non-null stock and function lists replace the current ones instead of being appended.
     */
    void merge(SearchResult result) {
        if (result != null) {
            if (result.stocks != null)
                stocks = result.stocks;
            if (result.functions != null)
                functions = result.functions;
            this.complete = complete & result.complete;
        }
    }

}
