package com.zenvilin.uppercomputer.base;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.aliyun.OssClientFactory;
import com.zenvilin.uppercomputer.bean.OssToken;
import com.zenvilin.uppercomputer.config.ConfigHttp;
import com.zenvilin.uppercomputer.net.BaseMap;
import com.zenvilin.uppercomputer.net.BaseNetUtils;
import com.zenvilin.uppercomputer.net.DateCallBack;
import com.zenvilin.uppercomputer.net.ServiceException;
import com.zenvilin.uppercomputer.utils.OssManager;
import com.zenvilin.uppercomputer.utils.PreferenceUtils;

/**
 * 应用交给 OssManager 的对象存储配置：临时令牌向后端申请，图片上传到图片桶
 */
class OssConfig implements OssManager.OssConfigProvider {

    @Override
    public void saveString(String key, String value) {
        PreferenceUtils.getInstance().putString(key, value);
    }

    @Override
    public long getMaxSizeKb() {
        return 500;
    }

    /**
     * OssManager asks for a new token whenever this returns false: a token without credentials
     * cannot sign anything.
     */
    @Override
    public boolean isTokenValid(OssToken token) {
        return token.getAccessKeyId() != null && !token.getAccessKeyId().isEmpty();
    }

    @Override
    public void requestToken(OssManager.TokenCallback callback, boolean lazy) {
        BaseMap params = new BaseMap();
        params.setShowProgress(false);
        BaseNetUtils.getInstance().get(ConfigHttp.OSS_TOKEN_URL, params, new DateCallBack<OssToken>() {
            @Override
            public void onSuccess(int type, OssToken token) {
                callback.onTokenReady(type == TYPE_SUCCESS ? token : null);
            }

            @Override
            public void onFailure(int type, ServiceException e) {
                callback.onTokenReady(null);
            }
        });
    }

    @Override
    public int getDefaultSize() {
        return R.mipmap.ic_launcher;
    }

    @Override
    public String getBucketName() {
        return "bit-ev-img";
    }

    @Override
    public String buildFileName(String bucketName) {
        return OssClientFactory.getInstance().buildObjectKey("oss_image");
    }
}
