/*
 * Holds an integer status code and a data object, both fixed at construction and readable only
 * through the two getters.
 */
package com.huawei.cloudlink.openapi;

public class CodeDataHolder {
    private int code;

    private Object data;

    public CodeDataHolder(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    /**
     * 获取状态码.
     *
     * @return 状态码
     */
    public int getCode() {
        return this.code;
    }

    /**
     * 获取返回数据.
     *
     * @return 数据
     */
    public Object getData() {
        return this.data;
    }
}
