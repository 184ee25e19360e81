/*
 * Generic reply holder. Single-object replies fill data; paged replies fill rows and total, using
 * the same type parameter.
 */
package com.velrodor.common.entity;

/**
 * 运营接口的统一回包：{"code":200,"msg":"...","data":...}。code为200表示成功；
 * 本地构造的失败回包用负数code（-1000传输失败，-1001回包无法解析）。
 */
public class UPBaseRsp<T> {

    public static final int CODE_SUCCESS = 200;

    public int code;
    public String msg;
    public T data;
    /**
     * 分页接口的当页数据与总条数
     */
    public T rows;
    public int total;

    public UPBaseRsp() {
    }

    public UPBaseRsp(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public boolean isSuccess() {
        // Only an exact 200 counts as success; the no-argument constructor leaves code at 0, which
        // reads as failure.
        return code == CODE_SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public T getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }
}
