/*
 * Carries one boolean, related, which reads false until set; its getter uses the get prefix rather
 * than is.
 */
package com.zenvilin.uppercomputer.modle.more.bean;

public class CommunityPropertyCheckBean {

    private boolean related;

    public boolean getRelated() {
        return related;
    }

    public void setRelated(boolean related) {
        this.related = related;
    }
}
