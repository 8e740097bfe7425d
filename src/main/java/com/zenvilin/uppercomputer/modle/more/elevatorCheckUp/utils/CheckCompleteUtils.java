/*
 * Decides whether a whole self-check, or one item in it, has everything filled in.
 * isCanSubmitInspection walks each model of the initial or re-inspection section and asks
 * isMouldItemComplete about its items. isMouldItemComplete only reads each item's stored complete
 * flag, which CheckUpCacheUtils.updateItemResult sets from isOperationComplete.
 * isOperationComplete in turn combines the photo, measured-data and score checks on the item's
 * result. The methods are static, keep no state, and treat a null or empty list or result as not
 * complete.
 */
package com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.zenvilin.uppercomputer.modle.more.bean.ItemsBean;
import com.zenvilin.uppercomputer.modle.more.bean.MeasuredDataBean;
import com.zenvilin.uppercomputer.modle.more.bean.MeasuredDataNumberBean;
import com.zenvilin.uppercomputer.modle.more.bean.ModelListBean;
import com.zenvilin.uppercomputer.modle.more.bean.MouldDetailsBean;
import com.zenvilin.uppercomputer.modle.more.bean.ResultBean;

import java.util.List;

public class CheckCompleteUtils {
    /**
     * 是否可以提交自检验的整个一次自检来说
     *
     * @param activity
     * @param mouldId        自检Id
     * @param mouldItemsBean 自检模板
     * @param isReinspection false是初检，ture是复检
     * @return
     */
    public static boolean isCanSubmitInspection(Activity activity, String mouldId, MouldDetailsBean mouldItemsBean, boolean isReinspection) {
        List<ModelListBean> modelsBeans;
        ResultBean resultBean;
        // 再检的数据
        if (isReinspection) {
            modelsBeans = mouldItemsBean.getReinspectionInfo().getModelList();
            mouldItemsBean.getReinspectionInfo().getOthers();
            resultBean = mouldItemsBean.getReinspectionInfo().getResult();
        } else {
            modelsBeans = mouldItemsBean.getInspectionInfo().getModelList();
            mouldItemsBean.getInspectionInfo().getOthers();
            resultBean = mouldItemsBean.getInspectionInfo().getResult();
        }

        // Both flags must end true. ModelComplete is set only after the last model passes, so a
        // null or empty model list leaves it false and the whole check fails.
        boolean ModelComplete = false;
        boolean resultComplete = false;

        if (modelsBeans != null && modelsBeans.size() > 0) {

            for (int i = 0; i < modelsBeans.size(); i++) {
                ModelComplete = false;
                List<ItemsBean> itemsBeans = modelsBeans.get(i).getItems();
                // Returns at the first model whose items are incomplete or empty. For example,
                // with three models and the second incomplete, the method returns false without
                // looking at the third.
                boolean isComplete = isMouldItemComplete(itemsBeans);

                if (!isComplete) {
                    return false;
                }
                if (i == modelsBeans.size() - 1) {
                    ModelComplete = true;
                }
            }
        }

        boolean iscom = false;
        // A missing result counts as unfinished. Otherwise the result's own complete flag decides
        // alone; its photos and score are not checked here.
        if (resultBean == null) {
            iscom = false;
        } else {
            iscom = resultBean.getComplete();
        }
        resultComplete = iscom;


        if (ModelComplete && resultComplete) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 自检-轿顶-量测数据是否全部填写
     *
     * @param activity
     * @param mouldId
     * @return
     */
    public static boolean isCompleteMeasure(Activity activity, String mouldId) {
        List<MeasuredDataNumberBean> measuredDataNumberBeans = MeasuredDataCacheUtils.getInstance(activity)
                .getMeasuredNumberData(mouldId);
        boolean isComplete = true;
        // A null or empty list from the measured-data cache counts as incomplete, so having
        // nothing recorded never passes. Otherwise the first entry whose complete flag is false
        // ends the loop.
        if (measuredDataNumberBeans != null && measuredDataNumberBeans.size() > 0) {
            for (int i = 0; i < measuredDataNumberBeans.size(); i++) {
                if (!measuredDataNumberBeans.get(i).getComplete()) {
                    isComplete = false;
                    break;
                }
            }
        } else {
            isComplete = false;
        }

        return isComplete;
    }

    /**
     * 量测数据 需验证的子项，每项是否填写完成
     *
     * @param resultBean 结果项
     * @return 每项内容是否全都填写
     */
    public static boolean isMeasuredDataComplete(ResultBean resultBean) {
        boolean isComplete = false;
        // A null result, null list or empty list gives false. With entries, isComplete turns true
        // only when the last index is reached without an empty value, so the result is true
        // exactly when every value is filled.
        if (resultBean == null
                || resultBean.getMeasuredData() == null
                || resultBean.getMeasuredData().size() <= 0) {
            return isComplete;
        }
        List<MeasuredDataBean> measuredDataBeans = resultBean.getMeasuredData();
        for (int i = 0; i < measuredDataBeans.size(); i++) {
            // TextUtils.isEmpty treats both null and zero-length values as unfilled. For example,
            // values "1.2" then "" stop at the second entry.
            if (TextUtils.isEmpty(measuredDataBeans.get(i).getValue())) {
                return false;
            }
            if (i == measuredDataBeans.size() - 1) {
                isComplete = true;
            }
        }

        return isComplete;
    }

    /**
     * 每个MouldItemsBean条目是否全都填写
     *
     * @param mouldItemsBeans 自检内容
     * @return true是所有内容以及填写完成
     */
    public static boolean isMouldItemComplete(List<ItemsBean> mouldItemsBeans) {
        boolean isComplete = false;
        // Same shape as isMeasuredDataComplete: an empty list means false, and only an unbroken
        // run of items whose complete flag is true gives true.
        if (mouldItemsBeans == null || mouldItemsBeans.size() <= 0) {
            return isComplete;
        }
        for (int i = 0; i < mouldItemsBeans.size(); i++) {
            if (!mouldItemsBeans.get(i).getComplete()) {
                return false;
            }
            if (i == mouldItemsBeans.size() - 1) {
                isComplete = true;
            }
        }

        return isComplete;
    }

    /**
     * 单个MouldItemsBean条目已填写的内容是否完整，判断所有需要填写的必要内容是否填写，
     * 包括如果需要验证并发照片、量测数值、评分等。所有需要验证填写的内容是否都以填写，是否无遗漏
     * 有一个为空或没填写，返回false，为验证不通过
     *
     * @return
     */
    public static boolean isOperationComplete(ItemsBean itemsBean) {
        ResultBean resultBean;
        // Which result is checked follows the item's own re-inspection flag, not the mode of
        // whoever calls this.
        if (itemsBean.getReinspection()) {// 复检
            resultBean = itemsBean.getReviewResult();
        } else {
            resultBean = itemsBean.getInitialResult();
        }

        boolean isc;

        // Photos are required only when emphasis is 1, and measured values only when method is 2;
        // a score is required for every item. For example, emphasis 0, method 2, all values filled
        // but an empty score gives false at the last check.
        if (itemsBean.getEmphasis() == 1) {
            // 是需要在这里验证 检测现场照片是否为空 的

            isc = isPictureComplete(resultBean);
            if (!isc) {
                return false;
            }
        }
        if (itemsBean.getMethod() == 2) {

            // 是需要在这里验证 量测数值是否填写 的
            isc = isMeasuredDataComplete(resultBean);
            if (!isc) {
                return false;
            }
        }

        // 是需要在这里验证 评分是否填写 的
        isc = isScoreComplete(resultBean);
        if (!isc) {
            return false;
        }
        return true;
    }

    /**
     * 检测现场照片是否填写
     *
     * @param resultBean
     * @return
     */
    public static boolean isPictureComplete(ResultBean resultBean) {
        if (resultBean == null) {
            return false;
        }
        List<String> pictures = resultBean.getSitePhotos();
        // One or more photo paths pass; the paths themselves are not looked at.
        if (pictures == null || pictures.size() <= 0) {
            return false;
        }
        return true;
    }


    /**
     * 评分内容是否填写
     *
     * @param resultBean
     * @return
     */
    public static boolean isScoreComplete(ResultBean resultBean) {
        if (resultBean == null
                || TextUtils.isEmpty(resultBean.getScore())) {
            return false;
        }
        return true;
    }
}
