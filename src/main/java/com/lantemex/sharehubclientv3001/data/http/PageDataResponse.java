/*
 * Paged result read by Gson: items come from pageData, the page count from totalPages, the current
 * page from key pageNo and the text from description.
 */
package com.lantemex.sharehubclientv3001.data.http;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PageDataResponse<T> {
    private List<T> pageData;
    @SerializedName("totalPages")
    private int totalPages;
    @SerializedName("pageNo")
    private int currentPage;
    private String description;

    public int getCurrentPage() {
        return currentPage;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Null when the reply carries no pageData key.
     */
    public List<T> getPageData() {
        return pageData;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
