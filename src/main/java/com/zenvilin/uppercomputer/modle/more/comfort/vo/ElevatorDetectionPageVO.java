/*
 * Serializable page of detection records with its paging counters.
 */
package com.zenvilin.uppercomputer.modle.more.comfort.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 检测记录分页结果：当前页、总页数、总条数和本页记录。
 */
public class ElevatorDetectionPageVO implements Serializable {

    /**
     * currentPage and totalPage are boxed and may be null, while total is a primitive that
     * defaults to 0. Unboxing a null page number throws.
     */
    private Integer currentPage;
    private Integer totalPage;
    private int total;
    private List<ElevatorDetectionVO> records;

    public Integer getCurrentPage() {
        return currentPage;
    }

    public Integer getTotalPage() {
        return totalPage;
    }

    public int getTotal() {
        return total;
    }

    public List<ElevatorDetectionVO> getRecords() {
        return records;
    }
}
