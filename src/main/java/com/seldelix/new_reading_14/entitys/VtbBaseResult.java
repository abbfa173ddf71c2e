package com.seldelix.new_reading_14.entitys;

/**
 * Reply of the resource server: code 10000 is success, data carries the payload.
 */
public class VtbBaseResult {
    private int code;
    private String msg;
    private Object data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
