/*
 * Immutable link between a status-word address and the meanings of its bits. The list is stored by
 * reference, not copied.
 */
package com.zenvilin.uppercomputer.modle.systemstate.bean;

import java.util.List;

/**
 * 一个状态字地址（如 2000BF08）及其各位的含义列表。
 */
public class StatusGroupBean {
    private final String adds;
    private final List<StatusBean> statuses;

    public StatusGroupBean(String adds, List<StatusBean> statuses) {
        this.adds = adds;
        this.statuses = statuses;
    }
}
