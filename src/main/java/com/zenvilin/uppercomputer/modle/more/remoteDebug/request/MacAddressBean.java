/*
 * One address entry for the read and write requests: site, length and readValue carry @Expose,
 * while writeValue does not, so a serializer limited to exposed fields leaves it out.
 */
package com.zenvilin.uppercomputer.modle.more.remoteDebug.request;

import com.google.gson.annotations.Expose;

public class MacAddressBean {
    @Expose
    private String site;
    @Expose
    private String length;
    /**
     * An int, unlike the other fields, so it reads 0 until set.
     */
    @Expose
    private int readValue;
    private String writeValue;

    public String getLength() {
        return length;
    }

    public int getReadValue() {
        return readValue;
    }

    public String getSite() {
        return site;
    }

    public String getWriteValue() {
        return writeValue;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setReadValue(int readValue) {
        this.readValue = readValue;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setWriteValue(String writeValue) {
        this.writeValue = writeValue;
    }
}
