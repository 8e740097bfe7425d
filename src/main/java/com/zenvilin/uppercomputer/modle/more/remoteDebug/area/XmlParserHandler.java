/*
 * These SAX callbacks build a list of provinces, each holding the cities nested inside it.
 * startElement opens a province and makes it current. A city element is added to the current
 * province. endElement clears the current province, so a city outside any province is dropped.
 * Read getDataList after parsing has finished.
 */
package com.zenvilin.uppercomputer.modle.more.remoteDebug.area;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * SAX 解析 assets/province_data.xml：&lt;province name="…"&gt;&lt;city name="…"/&gt;&lt;/province&gt;。
 */
public class XmlParserHandler extends DefaultHandler {
    private final List<ProvinceModel> provinceList = new ArrayList<>();
    private ProvinceModel currentProvince;

    public List<ProvinceModel> getDataList() {
        return provinceList;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // Without namespace support the parser can report an empty localName, so qName is used in
        // that case.
        String tag = localName == null || localName.isEmpty() ? qName : localName;
        if ("province".equals(tag)) {
            currentProvince = new ProvinceModel(attributes.getValue("name"));
            provinceList.add(currentProvince);
        } else if ("city".equals(tag) && currentProvince != null) {
            currentProvince.getCityList().add(new CityModel(attributes.getValue("name")));
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        String tag = localName == null || localName.isEmpty() ? qName : localName;
        if ("province".equals(tag)) {
            currentProvince = null;
        }
    }
}
