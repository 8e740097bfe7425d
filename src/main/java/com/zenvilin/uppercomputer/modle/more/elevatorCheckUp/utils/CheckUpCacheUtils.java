/*
 * Keeps each self-check's full detail bean as JSON in a disk cache and edits it there. Each update
 * method reads the whole bean with getCheckUpDetails, changes one part of its initial or
 * re-inspection section, and writes the whole bean back with putCheckUpDetails. Because of that,
 * two edits to the same id keep both changes only if the second read happens after the first
 * write. Reading, writing and removing all build the key the same way, from the check-up details
 * URL in AppSingleton plus the id. If that key rule changes in one place but not the others,
 * entries stored under the old key can no longer be found.
 */
package com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.utils;

import android.app.Activity;
import android.text.TextUtils;

import config.AppSingleton;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.google.gson.Gson;
import com.zenvilin.uppercomputer.modle.more.bean.ElevatorInfoBean;
import com.zenvilin.uppercomputer.modle.more.bean.ItemsBean;
import com.zenvilin.uppercomputer.modle.more.bean.ModelListBean;
import com.zenvilin.uppercomputer.modle.more.bean.MouldDetailsBean;
import com.zenvilin.uppercomputer.modle.more.bean.OthersBean;
import com.zenvilin.uppercomputer.modle.more.bean.ResultBean;
import com.zenvilin.uppercomputer.utils.PermissionHelper;
import com.zenvilin.uppercomputer.utils.StorageUtils;

import java.io.File;
import java.util.List;

import com.zenvilin.uppercomputer.utils.JsonUtils;

public class CheckUpCacheUtils {

    /**
     * Built once when the class loads, from StorageUtils.getRootPath(). The MouldDetails folder
     * under it holds every entry.
     */
    private static final String CACHE_PATH = StorageUtils.getRootPath() + "/cache/";
    private static final String MOULD_DETAILS = "MouldDetails";
    private static CheckUpCacheUtils instance = null;

    /**
     * Storage permission is requested with the Activity that first builds the singleton; later
     * calls to getInstance ignore the Activity they pass.
     */
    private CheckUpCacheUtils(Activity activity) {
        PermissionHelper.getInstance().requestStoragePermissions(activity, null);
    }

    public static CheckUpCacheUtils getInstance(Activity activity) {

        if (instance == null) {
            synchronized (CheckUpCacheUtils.class) {
                if (instance == null) {
                    instance = new CheckUpCacheUtils(activity);
                }
            }
        }
        return instance;
    }

    // 自检内容
    public MouldDetailsBean getCheckUpDetails(String id) {
        CacheDiskUtils cacheUtils = CacheDiskUtils.getInstance(new File(CACHE_PATH, MOULD_DETAILS));
        // The key is the MD5 string of URL plus id, so id "7" is stored under MD5(url + "7"). The
        // same id read under a different URL finds a different entry.
        String checkUpDetailsKey = EncryptUtils.encryptMD5ToString(AppSingleton.getInstance().getCheckUpDetailsUrl() + id);
        String obj = cacheUtils.getString(checkUpDetailsKey);
        // Gson returns null for a null or empty string, so an id with nothing cached gives null
        // here.
        MouldDetailsBean bean = new Gson().fromJson(obj, MouldDetailsBean.class);
        return bean;
    }

    /**
     * 获取自检模板列表
     *
     * @param id             自检ID
     * @param isReinspection true为复检，false为初检
     * @return
     */
    public List<ModelListBean> getModelList(String id, boolean isReinspection) {
        MouldDetailsBean checkUpDetails = getCheckUpDetails(id);
        List<ModelListBean> modelListBeans;
        // The flag picks which section's list comes back. The list belongs to a freshly read bean,
        // so editing it changes nothing on disk until the bean is put back.
        if (isReinspection) {
            modelListBeans = checkUpDetails.getReinspectionInfo().getModelList();
        } else {
            modelListBeans = checkUpDetails.getInspectionInfo().getModelList();
        }
        return modelListBeans;
    }

    /**
     * 具体模板内容，某一个模板类型的具体内容
     *
     * @param id
     * @param isReinspection
     * @param modelKey
     * @return
     */
    public ModelListBean getModelListBean(String id, boolean isReinspection, String modelKey) {
        // An empty key, or no model with that key, returns a new empty ModelListBean instead of
        // null. When several models share a key, the first one wins.
        if (!TextUtils.isEmpty(modelKey)) {
            MouldDetailsBean checkUpDetails = getCheckUpDetails(id);
            List<ModelListBean> modelListBeans;
            if (isReinspection) {
                modelListBeans = checkUpDetails.getReinspectionInfo().getModelList();
            } else {
                modelListBeans = checkUpDetails.getInspectionInfo().getModelList();
            }
            if (modelListBeans != null && modelListBeans.size() > 0) {
                for (ModelListBean modelListBean : modelListBeans) {
                    if (modelKey.equals(modelListBean.getKey())) {
                        return modelListBean;
                    }
                }
            }
        }

        return new ModelListBean();
    }


    /**
     * 更新电梯信息
     *
     * @param mouldId
     * @param elevatorInfoBean
     */
    public void updateElevatorInfo(String mouldId, ElevatorInfoBean elevatorInfoBean) {
        // Read, replace, write: the old elevator info is overwritten as a whole, not merged.
        MouldDetailsBean mouldItemsBean = getCheckUpDetails(mouldId);
        mouldItemsBean.setElevatorInfo(elevatorInfoBean);
        putCheckUpDetails(mouldId, mouldItemsBean);

    }


    /**
     * 更新模板项结果项
     *
     * @param mouldId
     * @param modelKey
     * @param itemId
     * @param resultBean
     * @param isReinspection false是初检，ture是复检
     */
    public void updateItemResult(String mouldId, String modelKey, String itemId, ResultBean resultBean, boolean isReinspection) {
        MouldDetailsBean mouldItemsBean = getCheckUpDetails(mouldId);
        List<ModelListBean> modelListBeans;
        if (isReinspection) {
            modelListBeans = mouldItemsBean.getReinspectionInfo().getModelList();
        } else {
            modelListBeans = mouldItemsBean.getInspectionInfo().getModelList();
        }


        // Every item with a matching id, in every model with the key, is updated, because neither
        // loop stops at the first hit.
        if (modelListBeans != null && modelListBeans.size() > 0) {
            for (ModelListBean modelListBean : modelListBeans) {
                if (modelListBean.getKey().equals(modelKey)) {
                    if (modelListBean.getItems() != null && modelListBean.getItems().size() > 0) {

                        for (int i = 0; i < modelListBean.getItems().size(); i++) {
                            if (itemId.equals(modelListBean.getItems().get(i).getId())) {
                                ItemsBean itemsBean = modelListBean.getItems().get(i);
                                if (isReinspection) {
                                    itemsBean.setReviewResult(resultBean);
                                } else {
                                    itemsBean.setInitialResult(resultBean);
                                }
                                // The complete flag is recomputed from the result just stored.
                                // isOperationComplete picks the initial or review result from the
                                // item's own re-inspection flag, not from isReinspection.
                                boolean operationComplete = CheckCompleteUtils.isOperationComplete(modelListBean.getItems().get(i));
                                if (operationComplete) {
                                    modelListBean.getItems().get(i).setComplete(true);
                                } else {
                                    modelListBean.getItems().get(i).setComplete(false);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The edited list goes back into the section it came from before the whole bean is
        // written.
        if (isReinspection) {
            mouldItemsBean.getReinspectionInfo().setModelList(modelListBeans);
        } else {
            mouldItemsBean.getInspectionInfo().setModelList(modelListBeans);

        }
        putCheckUpDetails(mouldId, mouldItemsBean);

    }

    /**
     * 更新自检报告内容
     *
     * @param mouldId
     * @param othersBean
     * @param isReinspection
     */
    public void updateOthersBean(String mouldId, OthersBean othersBean, boolean isReinspection) {
        MouldDetailsBean mouldItemsBean = getCheckUpDetails(mouldId);
        // Replaces the whole others bean of the chosen section, in the same read-change-write way.
        if (isReinspection) {
            mouldItemsBean.getReinspectionInfo().setOthers(othersBean);
        } else {
            mouldItemsBean.getInspectionInfo().setOthers(othersBean);
        }
        putCheckUpDetails(mouldId, mouldItemsBean);
    }

    /**
     * 更新自检报告结果
     *
     * @param mouldId
     * @param resultBean
     * @param isReinspection
     */
    public void updateResultBean(String mouldId, ResultBean resultBean, boolean isReinspection) {
        MouldDetailsBean mouldItemsBean = getCheckUpDetails(mouldId);
        if (isReinspection) {
            // 复检
            mouldItemsBean.getReinspectionInfo().setResult(resultBean);
        } else {
            // 初检
            mouldItemsBean.getInspectionInfo().setResult(resultBean);
        }
        putCheckUpDetails(mouldId, mouldItemsBean);
    }


    /**
     * 保存自检内容
     *
     * @param id
     * @param checkUpDetailsBean
     */
    public void putCheckUpDetails(String id, MouldDetailsBean checkUpDetailsBean) {
        CacheDiskUtils cacheUtils = CacheDiskUtils.getInstance(new File(CACHE_PATH, MOULD_DETAILS));
        String checkUpDetailsKey = EncryptUtils.encryptMD5ToString(AppSingleton.getInstance().getCheckUpDetailsUrl() + id);
        // Written with JsonUtils but read back with Gson in getCheckUpDetails, so any change to
        // how the bean is written must stay readable by the other.
        String obj = JsonUtils.toJson(checkUpDetailsBean);
        cacheUtils.put(checkUpDetailsKey, obj);
    }

    /**
     * Uses the same key rule as getCheckUpDetails, so a later read for this id finds nothing.
     */
    public void removeCheckUpDetails(String id) {
        CacheDiskUtils cacheUtils = CacheDiskUtils.getInstance(new File(CACHE_PATH, MOULD_DETAILS));
        String checkUpDetailsKey = EncryptUtils.encryptMD5ToString(AppSingleton.getInstance().getCheckUpDetailsUrl() + id);
        cacheUtils.remove(checkUpDetailsKey);
    }
}
