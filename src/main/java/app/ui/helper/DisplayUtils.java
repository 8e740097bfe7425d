package app.ui.helper;

import android.content.res.Resources;

/**
 * 尺寸换算
 */
public class DisplayUtils {

    /** dp 转 px (按系统屏幕密度，四舍五入) */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
