/*
 * Loads the device data set (error definitions, IO definitions, parameter groups and terminal
 * constants) into one shared instance and serves its parts to callers. loadDataSource picks a
 * source from the version saved in shared preferences. A saved v1.1.4 reads the bundled v1.1.4
 * asset. Any other version reads JsonData.txt for that version under the storage root and falls
 * back to the bundled v1.1.5 asset. Each getter loads lazily when nothing is cached, and loadState
 * records which branch produced the data.
 */
package app.erroranalysis;

import android.text.TextUtils;
import android.util.Log;

import app.parameter.ParamGroupManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.bean.DataSourceBean;
import com.zenvilin.uppercomputer.bean.ErrorDataSourceBean;
import com.zenvilin.uppercomputer.bean.IODefineBean;
import com.zenvilin.uppercomputer.bean.ResponBean;
import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterGroupBean;
import com.zenvilin.uppercomputer.modle.terminal.bean.TerminalConstantBean_New;
import com.zenvilin.uppercomputer.utils.AssetsUtil;
import com.zenvilin.uppercomputer.utils.StorageUtils;
import com.zenvilin.uppercomputer.utils.StringUtils2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据源加载工具类
 * 负责从文件或assets加载JsonData数据
 */
public class DataSourceLoader {
    private static final String TAG = "DataSourceUtil";

    /**
     * Created on the first getInstance call; every later call returns the same object and its
     * cached dataSource.
     */
    private static DataSourceLoader instance;

    // 数据加载状态
    private int loadState = 0; // 0-未加载, 1-读取到文件数据, 2-从assets加载, 3-从assets加载v1.1.4数据, 4-加载异常
    /**
     * Null means not loaded: each getter calls loadDataSource when it finds null, and a failed
     * load can leave it null so the next getter call tries again.
     */
    private DataSourceBean dataSource; // 缓存的数据源

    private DataSourceLoader() {


    }

    public static DataSourceLoader getInstance() {
        if (instance == null) {
            instance = new DataSourceLoader();
        }
        return instance;
    }

    /**
     * 读取文件内容
     *
     * @param filePath 文件路径
     * @return 文件内容字符串，如果文件不存在则返回null
     */
    private String readFileContent(String filePath) throws IOException {
        File file = new File(filePath);
        // Logs true when the file is missing.
        Log.e(TAG, "readFile: " + !file.exists());
        if (!file.exists()) {
            return null;
        }

        InputStreamReader reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
        BufferedReader bufferedReader = new BufferedReader(reader);
        StringBuilder fileContent = new StringBuilder();

        String line;
        while ((line = bufferedReader.readLine()) != null) {
            // readLine drops line breaks, so the lines are joined with nothing between them; JSON
            // still parses, but a string literal spread over lines would lose its newlines.
            fileContent.append(line);
        }

        bufferedReader.close();
        reader.close();

        return fileContent.toString();
    }

    /**
     * 获取已保存的数据版本
     *
     * @return 数据版本号，默认为v1.1.5
     */
    public String getSavedVersion() {
        // The "_change" key is read first, so a version stored there wins over the plain
        // JSON_DATA_VERSION key; with neither set the result is v1.1.5.
        String jsonDataVersion = StorageUtils.getShareValue(BaseApplication.getInstance().getApplicationContext(),
                "JSON_DATA_VERSION_change");
        if (jsonDataVersion == null) {
            jsonDataVersion = StorageUtils.getShareValue(BaseApplication.getInstance().getApplicationContext(),
                    "JSON_DATA_VERSION");
        }
        if (jsonDataVersion == null) {
            jsonDataVersion = "v1.1.5";
        }
        return jsonDataVersion;
    }

    /**
     * It reads 1 only when the stored file parsed to non-null data, because a missing, empty or
     * unparsable file moves on to 2. It reads 4 when an exception reached the outer catch in
     * loadDataSource.
     */
    public int getLoadState() {
        return loadState;
    }

    /**
     * Maps a version to "1" or "2" by value: "v1.1.4" gives 1*10000+1*100+4 = 10104 and so "1",
     * while "v1.2.0" gives 10200 and "2". Input that is not three all-digit parts, such as "v2",
     * is returned unchanged, still with its v.
     */
    public String resolveVersion(String jsonDataVersion) {
        //判断是哪个版本号的数据
        String filterVersion = jsonDataVersion.replace("v","").replace("V","");
        String version = "";
        if (filterVersion.contains(".")) {
            String[] versions = filterVersion.split("\\.");
            if (versions.length == 3 && StringUtils2.isAllDigits(versions[0]) && StringUtils2.isAllDigits(versions[1])
                    && StringUtils2.isAllDigits(versions[2])) {
                int codeVer = Integer.parseInt(versions[0]) * 10000
                        + Integer.parseInt(versions[1]) * 100
                        + Integer.parseInt(versions[2]);
                if (codeVer <= 10104) {
                    version = "1";
                } else {
                    version = "2";
                }
            } else {
                version = jsonDataVersion;
            }
        } else {
            version = jsonDataVersion;
        }
        return version;
    }

    /**
     * 加载数据源
     *
     * @return 加载成功的数据源Bean，失败时返回空对象
     */
    public DataSourceBean loadDataSource() {
        String fileData = null;

        try {
            // Reset first so no data from an earlier call survives, and so the fallback check
            // below sees only this load's result.
            dataSource = null;
            loadState = 0;

            // 获取保存的数据版本
            String jsonDataVersion = getSavedVersion();

            // 从assets加载数据
            if ("v1.1.4".equalsIgnoreCase(jsonDataVersion)) {
                // v1.1.4版本数据
                loadState = 3;
                // The v1.1.4 asset holds a bare DataSourceBean, while the stored file below is
                // wrapped in ResponBean and only its data field is kept.
                String jsonStr = AssetsUtil.readTxt(BaseApplication.getInstance(), "v1.1.4" + File.separator + "JsonData.txt");
                Type type = new TypeToken<DataSourceBean>() {
                }.getType();
                dataSource = new Gson().fromJson(jsonStr, type);

            } else {
                // 从文件加载数据
                try {
                    // Any read error leaves fileData null, which sends the load on to the v1.1.5
                    // asset.
                    fileData = readFileContent(StorageUtils.getStorageRoot() + File.separator + "AcmeData"
                            + File.separator + jsonDataVersion + File.separator + "JsonData.txt");
                } catch (Exception e) {
                    // 文件读取异常，fileData 保持为 null
                }

                // 处理文件数据
                if (!TextUtils.isEmpty(fileData)) {
                    // 解析文件数据
                    loadState = 1;
                    try {
                        Type type = new TypeToken<ResponBean<DataSourceBean>>() {
                        }.getType();
                        // A null bean or a null data field leaves dataSource null, which triggers
                        // the fallback below.
                        ResponBean<DataSourceBean> bean = new Gson().fromJson(fileData, type);
                        if (bean != null) {
                            dataSource = bean.getData();
                        }
                    } catch (JsonSyntaxException e) {
                        // JSON解析失败，使用assets数据
                    }


                }

                // 使用v1.1.5的assets数据
                if (dataSource == null) {
                    // Reached when the file was missing, empty, unparsable or had no data; this
                    // overwrites the 1 set above.
                    loadState = 2;
                    String jsonStr = AssetsUtil.readTxt(BaseApplication.getInstance(), "v1.1.5" + File.separator + "JsonData.txt");
                    Type type = new TypeToken<DataSourceBean>() {
                    }.getType();
                    dataSource = new Gson().fromJson(jsonStr, type);
                }
            }

            // The parameter group cache is cleared only after a load gets this far, so groups
            // built from earlier data are not reused; an exception before this point skips the
            // clear.
            Log.e(TAG, "DataSourceBean>>>>>>>>>>>>>>" + dataSource);

            // 清除参数组缓存
            ParamGroupManager.getInstance().clearCache();

        } catch (Exception e) {
            // 任何其他异常，返回空的数据源
            loadState = 4;
            // The caller gets a fresh empty bean, but the field keeps whatever was assigned before
            // the exception, possibly null, so getters may load again.
            return new DataSourceBean();
        }

        return dataSource;
    }


    /**
     * 获取错误定义数据
     *
     * @return 错误定义Bean，如果数据不存在则返回null
     */
    public ErrorDataSourceBean getErrorDefine() {

        if (dataSource == null) {
            loadDataSource();
        }


        return dataSource != null ? dataSource.getERROR() : null;
    }


    /**
     * 获取组别0的参数列表
     *
     * @return 组别0的参数列表，如果数据不存在则返回null
     */
    public List<ParameterGroupBean> getGroupZeroParameters() {

        if (dataSource == null) {
            loadDataSource();
        }
        // Returns null when there are no parameter groups at all, but an empty list when groups
        // exist and none has id 0; groups with ids 1, 1 and 2 give an empty list.
        if (dataSource != null && dataSource.getParameter().size() != 0) {
            List<ParameterGroupBean> parameterGroupBeanList = dataSource.getParameter();
            List<ParameterGroupBean> parameterGroupBeans = new ArrayList<>();
            for (int i = 0; i < parameterGroupBeanList.size(); i++) {
                if (parameterGroupBeanList.get(i).getGroupId() == 0) {
                    parameterGroupBeans.add(parameterGroupBeanList.get(i));
                }
            }
            return parameterGroupBeans;
        } else {
            return null;
        }
    }

    /**
     * 获取 IO 定义数据
     *
     * @return IO 定义 Bean，如果数据不存在则返回null
     */
    public IODefineBean getIODefine() {
        if (dataSource == null) {
            loadDataSource();
        }
        return dataSource != null ? dataSource.getIODefined() : null;
    }

    /**
     * 获取组别1的参数列表
     *
     * @return 组别1的参数列表，如果数据不存在则返回null
     */
    public List<ParameterGroupBean> getGroupOneParameters() {
        if (dataSource == null) {
            loadDataSource();
        }
        // Same filter as the group 0 method, keeping group id 1.
        if (dataSource != null && !dataSource.getParameter().isEmpty()) {
            List<ParameterGroupBean> parameterGroupBeanList = dataSource.getParameter();
            List<ParameterGroupBean> parameterGroupBeans = new ArrayList<>();
            for (int i = 0; i < parameterGroupBeanList.size(); i++) {
                if (parameterGroupBeanList.get(i).getGroupId() == 1) {
                    parameterGroupBeans.add(parameterGroupBeanList.get(i));
                }
            }
            return parameterGroupBeans;
        } else {
            return null;
        }
    }


    /**
     * 获取完整的参数列表
     *
     * @return 参数列表，如果数据不存在则返回null
     */
    public List<ParameterGroupBean> getParameters() {
        if (dataSource == null) {
            loadDataSource();
        }
        return dataSource != null ? dataSource.getParameter() : null;
    }

    /**
     * 获取完整的终端常量参数
     *
     * @return 终端常量参数列表，如果数据不存在则返回null
     */
    public List<TerminalConstantBean_New> getTerminals() {
        if (dataSource == null) {
            loadDataSource();
        }
        return dataSource != null ? dataSource.getTerminal() : null;
    }
}
