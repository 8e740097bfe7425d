/*
 * Stateless singleton whose two methods pass the type string straight to OssController and return
 * its answer unchanged, so the naming and bucket rules live only there.
 */
package com.zenvilin.uppercomputer.aliyun;

/**
 * 上传对象的命名：按类型（oss_image / oss_video / oss_file）给出桶名和新的对象名。
 * 命名规则与桶名对照在 OssController 里，这里只是给上传页面用的入口。
 */
public class OssClientFactory {

    private static final OssClientFactory INSTANCE = new OssClientFactory();

    private OssClientFactory() {
    }

    public static OssClientFactory getInstance() {
        return INSTANCE;
    }

    /** 新的对象名，如 "ap2&lt;userId&gt;_bit-ev-img_&lt;时间&gt;.jpg"。 */
    public String buildObjectKey(String type) {
        return OssController.getInstance().getObjectKey(type);
    }

    /** 类型对应的桶名；不认识的类型返回空串。 */
    public String bucketFor(String type) {
        return OssController.getInstance().getBucket(type);
    }
}
