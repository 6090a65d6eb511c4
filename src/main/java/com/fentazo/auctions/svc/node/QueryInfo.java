package com.fentazo.auctions.svc.node;

/**
 * Paging of a result page: how many results there are in all, where this page starts and the URL
 * of the next page (null on the last page).
 */
public class QueryInfo {

    public int total_num_results;
    public int page_start_offset;
    public String next_page_url;

    public int getTotalResultCount() {
        return total_num_results;
    }

    public int getPageStartOffset() {
        return page_start_offset;
    }

    public String getNextPageURL() {
        return next_page_url;
    }
}
