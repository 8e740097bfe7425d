/*
 * Serializable holder for one detected problem: the observed phenomenon text and a list of
 * suggested checks.
 */
package com.zenvilin.uppercomputer.modle.more.comfort.model;

import java.io.Serializable;
import java.util.List;

/**
 * 舒适度检测发现的一个问题：现象和建议采取的检测。提交报告时放入 problems，记录详情里按此读回。
 */
public class ComfortRecortProblemModel implements Serializable {

    private String phenomena;
    /**
     * This stays null until set; there is no default empty list.
     */
    private List<String> suggest;

    public String getPhenomena() {
        return phenomena;
    }

    public void setPhenomena(String phenomena) {
        this.phenomena = phenomena;
    }

    public List<String> getSuggest() {
        return suggest;
    }

    public void setSuggest(List<String> suggest) {
        this.suggest = suggest;
    }
}
