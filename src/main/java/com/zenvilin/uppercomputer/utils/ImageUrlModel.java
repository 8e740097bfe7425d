/*
 * Glide URL model whose cache key drops the query string, so signed URLs for the same object share
 * one cache entry.
 */
package com.zenvilin.uppercomputer.utils;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * Glide 的图片地址模型：缓存键去掉查询参数，同一张 OSS 图片换了签名（Expires、Signature、token）
 * 仍然命中缓存。
 */
public class ImageUrlModel extends GlideUrl {

    private final String url;

    public ImageUrlModel(String url) {
        super(url);
        this.url = url;
    }

    @Override
    public String getCacheKey() {
        // Example: "a.jpg?Expires=1" gives the key "a.jpg".
        int query = url.indexOf('?');
        return query < 0 ? url : url.substring(0, query);
    }
}
