package com.zenvilin.uppercomputer.bean;

import java.io.Serializable;

/**
 * 保存或下载的数据文件外层：data 中是真正的内容
 */
public class ResponBean<T> implements Serializable {
    private T data;

    public T getData() {
        return data;
    }
}
