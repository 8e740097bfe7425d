/*
 * Builds blank measured-data templates from string-array resources, one bean per title in array
 * order. The singleton keeps only the application context, so it can read resources without
 * holding an Activity.
 */
package com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.utils;

import android.app.Activity;
import android.content.Context;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.modle.more.bean.MeasuredDataBean;
import com.zenvilin.uppercomputer.modle.more.bean.MeasuredDataNumberBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MeasuredDataUtils {
    private static MeasuredDataUtils instance;

    private final Context activity;

    private MeasuredDataUtils(Activity activity) {
        // Holding the application context instead of the Activity lets the Activity be collected
        // after it is finished.
        this.activity = activity.getApplicationContext();
    }

    /**
     * The application context of the first Activity passed is kept for all later calls.
     * Arguments passed afterwards are ignored.
     */
    public static MeasuredDataUtils getInstance(Activity activity) {
        if (instance == null) {
            synchronized (MeasuredDataUtils.class) {
                if (instance == null) {
                    instance = new MeasuredDataUtils(activity);
                }
            }
        }
        return instance;
    }

    /**
     * id must be a string-array resource; Android throws Resources.NotFoundException for an
     * unknown id. A three-title array gives three beans built only from those titles.
     */
    public ArrayList<MeasuredDataBean> getMeasuredDataMould(int id) {
        ArrayList<MeasuredDataBean> measuredDataList = new ArrayList<>();
        List<String> dataTitles = Arrays.asList(activity.getResources().getStringArray(id));
        for (String title:
             dataTitles) {
            measuredDataList.add(new MeasuredDataBean(title));
        }
        return measuredDataList;
    }

    /**
     * Always uses R.array.measured_data, so the number template has one entry for each title in
     * that array.
     */
    public List<MeasuredDataNumberBean> getMeasuredDataNumber() {
        List<MeasuredDataNumberBean> measuredDataNumberList = new ArrayList<>();
        List<String> dataTitles = Arrays.asList(activity.getResources().getStringArray(R.array.measured_data));
        for (String title:
                dataTitles) {
            measuredDataNumberList.add(new MeasuredDataNumberBean(title));
        }
        return measuredDataNumberList;
    }
}
