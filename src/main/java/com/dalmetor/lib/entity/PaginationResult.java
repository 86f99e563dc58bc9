/*
 * One page of records; results has no setter, so it is filled only by reflection, as Gson does.
 */
package com.dalmetor.lib.entity;

import java.util.List;

/**
 * 分页结果：当前页的记录
 */

public class PaginationResult<T> {
    private List<T> results;

    public List<T> getResults() {
        return results;
    }
}
