/*
 * Event carrying a chosen PoiItem and a selected flag, with no setters. PoiItemAdapter posts it
 * with the flag set to true.
 */
package map;

import com.amap.api.services.core.PoiItem;

/**
 * 事件
 */

public class PoiSelectedEvent {

    public PoiSelectedEvent(boolean poiSelected, PoiItem poiItem) {
        selected = poiSelected;
        this.poiItem = poiItem;
    }

    private boolean selected;
    private PoiItem poiItem;

    public PoiItem getPoiItem() {
        return poiItem;
    }

    public boolean isSelected() {
        return selected;
    }
}
