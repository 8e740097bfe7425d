/*
 * Holds one error block: an id, a length, a byte size string, an address string adds, and the list
 * of ErrorDataBean entries.
 */
package com.zenvilin.uppercomputer.modle.errorinfo.bean;

import java.util.List;

public class ErrorAgreementsBean {
    private int id;
    private int length;
    private String byteSize;                    //字节 ByteSize
    /**
     * The constructor leaves adds unset, so it stays null until setAdds is called.
     */
    private String adds;
    private List<ErrorDataBean> errorData;    //数据

    /**
     * Sets every field except adds.
     */
    public ErrorAgreementsBean(int id, int length, String byteSize, List<ErrorDataBean> errorData) {
        this.id = id;
        this.length = length;
        this.byteSize = byteSize;
        this.errorData = errorData;
    }

    public String getAdds() {
        return adds;
    }

    public String getByteSize() {
        return byteSize;
    }

    public List<ErrorDataBean> getErrorData() {
        return errorData;
    }

    public int getId() {
        return id;
    }

    public int getLength() {
        return length;
    }

    public void setAdds(String adds) {
        this.adds = adds;
    }

    public void setByteSize(String byteSize) {
        this.byteSize = byteSize;
    }

    public void setErrorData(List<ErrorDataBean> errorData) {
        this.errorData = errorData;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
