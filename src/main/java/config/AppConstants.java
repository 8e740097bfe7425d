/*
 * Holds shared static lists: two file extensions and three-entry label lists for the mode, debug
 * status and activation status choices.
 */
package config;

import java.util.ArrayList;
import java.util.List;

/**
 * AppConstants - 资源常量类
 * <p>
 * 说明：
 * - 集中存放只读的静态常量（模式、状态标签、文件扩展名）
 */
public class AppConstants {

    // 文件扩展名常量
    public static final String[] fileExtensions = {".bin", ".S19"};

    // 模式标签
    public static final List<String> modeLabels = new ArrayList<String>() {{
        // Each mode label starts with its own list index before the colon, so position and prefix
        // must stay in step.
        add("0:直接");
        add("1:间接");
        add("2:门机");
    }};

    // 调试状态标签
    public static final List<String> debugStatusLabels = new ArrayList<String>() {{
        // Index 0 is the all-states entry in both status lists.
        add("全部状态");
        add("已调试");
        add("未调试");
    }};

    // 激活状态标签
    public static final List<String> activationStatusLabels = new ArrayList<String>() {{
        add("全部状态");
        add("已激活");
        add("未激活");
    }};
}
