/*
 * Carries a status code and typed data to a Callback; code 0 means success.
 */
package com.velrodor.common.network;

public class ResultHolder<T> {
    private int code;
    private T data;

    public ResultHolder() {
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getData() {
        return this.data;
    }

    public boolean isSuccess() {
        // A holder made with the no-arg constructor starts at code 0, so it reports success until
        // setCode changes it.
        return code == 0;
    }

    public ResultHolder(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public void setData(T ok) {
        this.data = ok;
    }

    public int getCode() {
        return code;
    }
}
