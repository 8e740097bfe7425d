/*
 * Collects the photo locations and photo paths from an inspection's details and hands both lists
 * to a callback. The isReinspection flag picks between reinspection info with review results and
 * initial inspection info with initial results. Entries are appended in a fixed order: photos of
 * emphasised items, then the "others" photos, then the signature. The callback runs synchronously
 * on the caller's thread. It also runs with two empty lists when data is null.
 */
package com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.utils;

import android.text.TextUtils;

import com.zenvilin.uppercomputer.modle.more.bean.ItemsBean;
import com.zenvilin.uppercomputer.modle.more.bean.ModelListBean;
import com.zenvilin.uppercomputer.modle.more.bean.MouldDetailsBean;
import com.zenvilin.uppercomputer.modle.more.bean.OthersBean;
import com.zenvilin.uppercomputer.modle.more.bean.ResultBean;

import java.util.ArrayList;
import java.util.List;

public class PicturesCountUtils {

    public static void getMouldDetailsPictures(MouldDetailsBean data,boolean isReinspection,PicturesInterface interFace) {
        List<String> location = new ArrayList<>();
        List<String> path = new ArrayList<>();

        if (data != null) {
            List<ModelListBean> modelList = new ArrayList<>();
            // Defaults used when the selected info block is null. The checks below then run
            // against these fresh beans.
            OthersBean others = new OthersBean();
            ResultBean result = new ResultBean();
            if (isReinspection) {
                if (data.getReinspectionInfo() != null) {
                    modelList = data.getReinspectionInfo().getModelList();
                    others = data.getReinspectionInfo().getOthers();
                    result = data.getReinspectionInfo().getResult();
                }
            } else {
                if (data.getInspectionInfo() != null) {
                    modelList = data.getInspectionInfo().getModelList();
                    others = data.getInspectionInfo().getOthers();
                    result = data.getInspectionInfo().getResult();
                }
            }
            // A null or empty model list skips the item loop, but the others and signature steps
            // still run.
            if (modelList != null && modelList.size() > 0) {

                for (ModelListBean modelListBean : modelList) {
                    List<ItemsBean> items = modelListBean.getItems();
                    if (items != null && items.size() > 0) {
                        for (ItemsBean itemsBean : items) {
                            // Only items whose emphasis equals 1 add photos. Other items are
                            // passed over even when they have results.
                            if(itemsBean.getEmphasis() == 1){

                                ResultBean resultBean;
                                if (isReinspection) {
                                     resultBean = itemsBean.getReviewResult();
                                } else {
                                     resultBean = itemsBean.getInitialResult();
                                }
                                // Locations and paths are appended in separate checks, each
                                // guarded for a null result and an empty list.
                                if(resultBean != null && resultBean.getSitePhotosLocation() != null && resultBean.getSitePhotosLocation().size() > 0){
                                    location.addAll(resultBean.getSitePhotosLocation());
                                }
                                if(resultBean != null && resultBean.getSitePhotos() != null && resultBean.getSitePhotos().size() > 0){
                                    path.addAll(resultBean.getSitePhotos());
                                }
                            }
                        }
                    }
                }
            }

            // The others photo paths are added only when others has at least one location. With no
            // locations, its paths are skipped as well.
            if (others != null && others.getSitePhotosLocation() != null && others.getSitePhotosLocation().size() > 0) {
                location.addAll(others.getSitePhotosLocation());
                if (others.getSitePhotos() != null) {
                    path.addAll(others.getSitePhotos());
                }
            }

            // The signature comes last. For example, two emphasised items with 2 and 1 locations,
            // plus 1 in others and a signature, give five locations with the signature at index 4.
            if (result != null && !TextUtils.isEmpty(result.getSignLocation())) {
                location.add(result.getSignLocation());
                path.add(result.getSign());
            }
        }
        // Called in every case, so the caller always gets a response, even if empty.
        interFace.callback(location, path);
    }
}
