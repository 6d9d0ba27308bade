/*
 * Paged-query request body: Gson writes a page object plus the caller's filter params of type T
 * under key params.
 */
package com.lantemex.sharehubclientv3001.data.http;

import com.google.gson.annotations.SerializedName;

public class PageData<T> {
    private Page page;
    @SerializedName("params")
    private T params;

    public PageData(int currentPage, int size, T params) {
        this.page = new Page(currentPage, size);
        this.params = params;
    }

    /**
     * This form also fills properties and sort; new PageData<>(2, 20, props, Page.SORT_DESC,
     * params) gives page {current:2, size:20, properties:props, sort:"DESC"}.
     */
    public PageData(int currentPage, int size, String properties, String sort, T params) {
        this.page = new Page(currentPage, size, properties, sort);
        this.params = params;
    }

    /**
     * Nested page block; currentPage is written under key current, and the other fields under
     * their own names.
     */
    public static class Page {
        public static String SORT_ASC = "ASC";
        public static String SORT_DESC = "DESC";

        @SerializedName("current")
        private int currentPage;
        private int size;
        private String properties;
        private String sort;

        /**
         * properties and sort stay null with this constructor.
         */
        public Page(int currentPage, int size) {
            this.currentPage = currentPage;
            this.size = size;
        }

        public Page(int currentPage, int size, String properties, String sort) {
            this.currentPage = currentPage;
            this.size = size;
            this.properties = properties;
            this.sort = sort;
        }
    }
}
