/*
 * Central OSS setup: a lazily created singleton that builds an OSSClient against a fixed endpoint
 * with an STS credential provider, and names uploaded objects. getObjectKey embeds the bucket name
 * in the key between underscores, and getBucketFromObjectKey splits it back out, so the two must
 * stay in step when keys are signed later. The key counter lives in static fields shared by every
 * caller.
 */
package com.zenvilin.uppercomputer.aliyun;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.utils.IOUtils;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.net.Url;
import com.zenvilin.uppercomputer.utils.PreferenceUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONObject;

public class OssController {

    private static OssController instance;

    public static final String OSS_VIDEO = "oss_video";
    public static final String OSS_FILE = "oss_file";
    public static final String OSS_IMAGE = "oss_image";

    private static final String endpoint = "https://oss-cn-beijing.aliyuncs.com";

    /**
     * Double-checked locking: the lock is taken only while instance is still null.
     */
    public static OssController getInstance() {
        if (instance == null) {
            synchronized (OssController.class) {
                if (instance == null) {
                    instance = new OssController();
                }
            }
        }

        return instance;
    }

    private OssController() {

    }


    /**
     * Builds a new client on every call, each with its own credential provider, so callers keep
     * the returned OSS.
     */
    public OSS init() {

        OSSFederationCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() throws ClientException {
                Log.e("oss token thread name ", Thread.currentThread().getName());
                try {
                    // The token URL goes through Url.resolve, as does the endpoint below. The
                    // reply format matches ElevatorOSSAuthCredentialsProvider: a success flag,
                    // then accessKeyId, accessKeySecret, securityToken and expiration under data.
                    URL stsUrl = new URL(Url.resolve("https://apistore.vendor.example/v1/thirdApp/getAppAssumeRole"));

                    HttpURLConnection conn = (HttpURLConnection) stsUrl.openConnection();

                    conn.setConnectTimeout(10 * 1000);
                    InputStream input = conn.getInputStream();
                    String jsonText = IOUtils.readStreamAsString(input, "utf-8");

                    JSONObject jsonObjs = new JSONObject(jsonText);
                    String status = jsonObjs.optBoolean("success") + "";
                    if(status.equals("true")){
                        JSONObject vstsJsonObject2 = jsonObjs.optJSONObject("data");
                        String ak = vstsJsonObject2.optString("accessKeyId");
                        String sk = vstsJsonObject2.optString("accessKeySecret");
                        String token = vstsJsonObject2.optString("securityToken");
                        String expiration = vstsJsonObject2.optString("expiration");
                        return new OSSFederationToken(ak, sk, token, expiration);
                    } else {
                        String errorCode, errorMessage;
                        errorCode = jsonObjs.optString("errorCode");
                        errorMessage = jsonObjs.optString("errorMsg");
                        throw new ClientException("ErrorCode: " + errorCode + "| ErrorMessage: " + errorMessage);
                    }
                } catch (Exception e) {
                    throw new ClientException(e);
                }
            }
        };

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求，5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次
        OSSLog.enableLog();

        return new OSSClient(BaseApplication.getInstance(), Url.resolve(endpoint), credentialProvider, conf);
    }

    /**
     * Key format is "ap2" + signed-in userId + "_" + bucket + "_" + timestamp + ".jpg", with the
     * timestamp formatted as yyyyMMddHHmmssSSS.
     */
    public String getObjectKey(String bucketType) {
        String bucket = this.getBucket(bucketType);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINESE);
        String abc;
        Long now = System.currentTimeMillis();
        // 同一毫秒内多次调用时追加序号，避免重名
        if(lastTime != now){
            abc = simpleDateFormat.format(now);
            lastTime = now;
            num = 0;
        } else {
            // This branch runs when the call lands in the same millisecond as the last one. If the
            // first call in millisecond T gave stamp(T) and reset num to 0, the second gives
            // stamp(T) plus 0 and the third gives stamp(T) plus 1.
            abc = simpleDateFormat.format(now) + num;
            num++;
        }
        // Every key ends in .jpg, whatever the bucket type, and the userId is read from
        // preferences.
        return "ap2" + PreferenceUtils.getInstance(BaseApplication.getInstance()).getString("userId")+"_"+bucket+"_" + abc + ".jpg";

    }
    /**
     * Shared by all calls: lastTime holds the millisecond of the last fresh stamp, and num holds
     * the next suffix within it.
     */
    private static long lastTime;
    private static int num;

    /**
     * Any other type, including null, leaves bucket empty.
     */
    public String getBucket(String bucketType) {
        String bucket = "";
        if(OSS_VIDEO.equals(bucketType)) {
            bucket = "bit-ev-video";
        } else if(OSS_FILE.equals(bucketType)) {
            bucket = "bit-test";
        } else if(OSS_IMAGE.equals(bucketType)) {
            bucket = "bit-ev-img";
        }
        return bucket;
    }

    /**
     * Reverses getObjectKey: for ap242_bit-ev-img_<stamp>.jpg the split gives three parts, and the
     * middle one, bit-ev-img, is returned.
     */
    public String getBucketFromObjectKey(String objectKey){
        if(TextUtils.isEmpty(objectKey)){
            // Null or empty keys map to bit-test.
            return "bit-test";
        }
        String[] split = objectKey.split("_");
        // Any other part count, for example from a userId containing an underscore, falls back to
        // bit-ev-img. A key made with an empty bucket, such as ap242__<stamp>.jpg, still has three
        // parts and returns an empty bucket.
        if(split.length != 3){
            return "bit-ev-img";
        } else {
            return split[1];
        }
    }
}
