/*
 * Loads a list of ParameterBean objects from a JSON text asset at the given path.
 */
package com.zenvilin.uppercomputer.utils.paramtojson;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterBean;
import com.zenvilin.uppercomputer.utils.AssetsUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ParameterUtil {
    public static List<ParameterBean> initParameter(String path) {
        String json = AssetsUtil.readTxt(BaseApplication.getInstance(), path);
        if (!TextUtils.isEmpty(json)) {
            // TypeToken keeps the element type that erasure would drop, so Gson builds
            // ParameterBean objects.
            Type type = new TypeToken<ArrayList<ParameterBean>>() {
            }.getType();
            return new Gson().fromJson(json, type);
        }
        // Null or empty text returns null rather than an empty list.
        return null;
    }
}
