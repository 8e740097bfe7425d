/*
 * An immutable snapshot of a transfer, since there are no setters. The fraction done is
 * currentBytes / contentLength: for example, 512 of 2048 gives 0.25. A total of 0 needs a guard
 * before dividing.
 */
package com.zenvilin.uppercomputer.http;

/**
 * 传输进度：已传字节数、总字节数、是否完成（UIHandler 的 UPDATA_PROGRESS 消息体）。
 */
public class ProgressBean {
    private long currentBytes;
    private long contentLength;
    private boolean done;

    public ProgressBean(long currentBytes, long contentLength, boolean done) {
        this.currentBytes = currentBytes;
        this.contentLength = contentLength;
        this.done = done;
    }

    public long getCurrentBytes() {
        return currentBytes;
    }

    public long getContentLength() {
        return contentLength;
    }

    public boolean isDone() {
        return done;
    }
}
