/*
 * Read-only list of templates: neither the outer list nor a record's id and name have setters, so
 * this class only hands out values placed in it some other way.
 */
package com.zenvilin.uppercomputer.modle.more.bean;

import java.util.List;

/**
 * 检验模板列表（CHECK_UP_ELEVATOR_MOULD_LIST 的返回）。
 */
public class ElevatorCheckUpMouldListBean {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }


    /**
     * 一个检验模板：编号和名称。
     */
    public static class RecordsBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
