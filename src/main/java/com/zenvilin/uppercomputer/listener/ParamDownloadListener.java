/*
 * The position indexes the adapter's file list; the page looks the file up.
 */
package com.zenvilin.uppercomputer.listener;

/**
 * 备份文件列表中点击“下载”：把文件所在位置交给页面去写入控制器
 */
public interface ParamDownloadListener {

    void onParamDownloadListener(int position);
}
