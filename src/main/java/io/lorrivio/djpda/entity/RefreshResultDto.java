/*
 * Bundles a page state, a result and a page number into one value that has no setters, so a
 * refresh outcome travels as a single object.
 */
package io.lorrivio.djpda.entity;

import com.dalmetor.lib.entity.ResultDto;

public class RefreshResultDto {
    private int pageState;
    private ResultDto resultDto;
    private int pageNum;

    public RefreshResultDto(int pageState, ResultDto resultDto, int pageNum) {
        this.pageState = pageState;
        this.resultDto = resultDto;
        this.pageNum = pageNum;
    }

    public int getPageState() {
        return pageState;
    }

    public ResultDto getResultDto() {
        return resultDto;
    }

    public int getPageNum() {
        return pageNum;
    }
}
