/*
 * Paging position and size, a total count, and a more-pages flag that starts false.
 */
package com.velrodor.h2.account.model;

public class PageState {

    public int total;
    public int pageNo;
    public int pageSize;
    public boolean hasMore = false;
}
