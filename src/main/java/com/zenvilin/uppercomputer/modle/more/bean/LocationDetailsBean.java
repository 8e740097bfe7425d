package com.zenvilin.uppercomputer.modle.more.bean;

import java.io.Serializable;

/**
 * 当前定位服务保存的定位详情（按定位服务名存在 PreferenceUtils 里）。目前没有代码读取其中的字段。
 */
public class LocationDetailsBean implements Serializable {
}
