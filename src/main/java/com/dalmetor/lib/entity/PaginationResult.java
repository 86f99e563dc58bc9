package com.dalmetor.lib.entity;

import java.util.List;

/**
 * 分页结果：当前页的记录和分页信息
 */

public class PaginationResult<T> {
    private List<T> results;
    private Pagination pagination;

    public List<T> getResults() {
        return results;
    }

    public void setResults(List<T> results) {
        this.results = results;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }
}
