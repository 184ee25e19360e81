/*
 * Callback that receives a search request together with the result produced for it.
 */
package com.velrodor.search.manager;

public interface SearchCompleteListener {
    void onSearchComplete(UPSearchRequest request, SearchResult result);
}
