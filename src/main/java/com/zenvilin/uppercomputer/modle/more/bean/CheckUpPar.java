/*
 * Groups measurement data as lists of MeasuredDataBean lists together with model list, others and
 * result; with private fields and no accessors, nothing outside the class can reach them except
 * reflection.
 */
package com.zenvilin.uppercomputer.modle.more.bean;

import java.util.List;

public class CheckUpPar {

    private String id;
    /**
     * Each element is itself a list, so data is held as a list of groups of measurements.
     */
    private List<List<MeasuredDataBean>> landingDoorData;

    private List<List<MeasuredDataBean>> liftCarData;

    private List<ModelListBean> modelList;
    private OthersBean others;
    private ResultBean result;
    private List<List<MeasuredDataBean>> ropeTensions;
    private List<List<MeasuredDataBean>> slidewayData;
    private List<List<MeasuredDataBean>> wellData;
}
