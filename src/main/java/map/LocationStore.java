/*
 * Looks up the stored object under the key AppSingleton gives as the location service name and
 * casts it to LocationDetailsBean.
 */
package map;

import com.zenvilin.uppercomputer.modle.more.bean.LocationDetailsBean;
import com.zenvilin.uppercomputer.utils.PreferenceUtils;

import config.AppSingleton;

public class LocationStore {

    public static LocationDetailsBean getCurrentLocationDetails() {
        String serviceName = AppSingleton.getInstance().getLocationServiceName();
        Object o = PreferenceUtils.getInstance().getObject(serviceName);
        return (LocationDetailsBean) o;
    }
}
