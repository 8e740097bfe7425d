/*
 * Read-only, serializable detection record holding the result, time, creator, direction, file
 * path, internal number and the problems found; it has no setters.
 */
package com.zenvilin.uppercomputer.modle.more.comfort.vo;

import com.zenvilin.uppercomputer.modle.more.comfort.model.ComfortRecortProblemModel;

import java.io.Serializable;
import java.util.List;

/**
 * 一条舒适度/轿厢检测记录（服务端返回）。conclusion：0 差、1 优秀、2 良好；direction：1 上行、2 下行；
 * createAt 为毫秒时间戳。Serializable，列表页通过 Intent 传给详情页。
 */
public class ElevatorDetectionVO implements Serializable {

    private Integer conclusion;
    /**
     * Boxed like conclusion and direction, so a missing value is null and must be checked before
     * unboxing or formatting.
     */
    private Long createAt;
    private String creatorName;
    private Integer direction;
    private String filePath;
    private String internalNumber;
    /**
     * The element type is Serializable too, so the whole record, problems included, can go into an
     * Intent extra.
     */
    private List<ComfortRecortProblemModel> problems;

    public Integer getConclusion() {
        return conclusion;
    }

    public Long getCreateAt() {
        return createAt;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public Integer getDirection() {
        return direction;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getInternalNumber() {
        return internalNumber;
    }

    public List<ComfortRecortProblemModel> getProblems() {
        return problems;
    }
}
