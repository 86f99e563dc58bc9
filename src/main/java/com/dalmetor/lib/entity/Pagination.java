/*
 * Plain holder for paging values: eight int fields, each with a getter and a setter that store and
 * return the value unchanged. Every field defaults to 0 until it is set. Nothing in the class
 * links the fields, so showCount, totalPage, totalResult and currentPage are not checked against
 * one another.
 */
package com.dalmetor.lib.entity;

/**
 * 分页
 */

public class Pagination {
    /**
     * mode : 分页模式
     * offset : 当前偏移量
     * showCount : 每页记录数
     * totalPage : 拥有的页数
     * totalResult : 查询得到的总记录数
     * currentPage : 当前页数
     * growthValueTarget
     * growthValueTotal
     */

    private int mode;
    private int offset;
    private int showCount;
    private int totalPage;
    private int totalResult;
    private int currentPage;
    private int growthValueTarget;
    private int growthValueTotal;

    public int getMode() {
        return mode;
    }

    public int getShowCount() {
        return showCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getTotalResult() {
        return totalResult;
    }

    public int getOffset() {
        return offset;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getGrowthValueTarget() {
        return growthValueTarget;
    }

    public int getGrowthValueTotal() {
        return growthValueTotal;
    }

    /**
     * The setters do no range checks, so negative values or a currentPage above totalPage are kept
     * as given.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setTotalResult(int totalResult) {
        this.totalResult = totalResult;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setGrowthValueTarget(int growthValueTarget) {
        this.growthValueTarget = growthValueTarget;
    }

    public void setGrowthValueTotal(int growthValueTotal) {
        this.growthValueTotal = growthValueTotal;
    }
}
