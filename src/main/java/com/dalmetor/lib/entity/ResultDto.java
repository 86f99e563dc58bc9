/*
 * Outer envelope of a server reply, usually read with Gson. IRequest builds one itself, with
 * resultCode "neterror", when a request fails. Parsed as the raw ResultDto.class, resultObject
 * comes out as Gson's default maps, lists or primitives, because T is erased.
 */
package com.dalmetor.lib.entity;

import java.util.Map;

/**
 * 服务端返回报文的统一外层：结果码、异常信息、结果对象、扩展参数
 */

public class ResultDto<T> {
    private String resultCode;
    private String exceptionMessage;
    private T resultObject;
    private Map<String, Object> extPara;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getExceptionMessage() {
        return exceptionMessage;
    }

    public void setExceptionMessage(String exceptionMessage) {
        this.exceptionMessage = exceptionMessage;
    }

    public T getResultObject() {
        return resultObject;
    }

    public Map<String, Object> getExtPara() {
        return extPara;
    }
}
