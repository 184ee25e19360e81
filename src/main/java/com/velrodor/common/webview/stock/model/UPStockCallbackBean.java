package com.velrodor.common.webview.stock.model;

/**
 * One monitor push to the page: which subscription (type "detail" or "minute", setCode, code)
 * and its data (a UPStockDetailBean or a UPStockMinuteBean).
 */
public class UPStockCallbackBean {
    public String type;
    public int setCode;
    public String code;
    public Object data;

    public UPStockCallbackBean(String type, int setCode, String code) {
        this.type = type;
        this.setCode = setCode;
        this.code = code;
    }
}
