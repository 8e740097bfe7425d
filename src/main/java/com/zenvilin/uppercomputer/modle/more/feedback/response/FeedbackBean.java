/*
 * Read-only holder for one feedback entry: its content, creation time and an unread-reply flag,
 * each exposed only through a getter.
 */
package com.zenvilin.uppercomputer.modle.more.feedback.response;

/**
 * 一条意见反馈：反馈内容、创建时间，以及是否有未读回复（appMsg 为 1 表示未读）。
 */
public class FeedbackBean {
    private String content;
    private String createTime;
    private int appMsg;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getAppMsg() {
        return appMsg;
    }
}
