package com.daltaza.atinvoice.model.base;

/**
 * The envelope of every server answer: a result code (10000 is success), the message under two
 * names, and the data.
 */
public class BaseResponse<T> extends BaseModel {

    private int code;
    private String message;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    /**
     * The envelope carries no results; RespLogin holds its own.
     */
    public String getResults() {
        return null;
    }
}
