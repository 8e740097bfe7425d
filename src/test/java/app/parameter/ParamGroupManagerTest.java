/*
 * Checks what ParamGroupManager offers once DataSourceLoader has loaded data. With the bundled
 * data, stored groups start with F00, loaded groups start with C00, and there are two default
 * groups. A downloaded file with an empty Parameter list gives the 19 built-in groups, checked row
 * by row. Custom groups are read from JSON saved under getCustomParamKey and matched against the
 * default rows. Each test calls loadDataSource before it reads the manager.
 */
package app.parameter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import app.erroranalysis.DataSourceLoader;

import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterBean;
import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterGroupBean;
import com.zenvilin.uppercomputer.utils.StorageUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ParamGroupManagerTest {
    private final ParamGroupManager manager = ParamGroupManager.getInstance();
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void jsonDataGroupsAreSplitIntoInverterAndLogicGroups() {
        DataSourceLoader.getInstance().loadDataSource();
        // F00 heads the stored list and C00 the loaded list, as the test name's inverter and logic
        // groups.
        assertEquals("F00", manager.getStoredGroups().get(0).getGroupCode());
        assertEquals("C00", manager.getLoadedGroups().get(0).getGroupCode());
        assertEquals(2, manager.getDefaultGroups().size());
    }

    @Test
    public void builtInTablesStandInWhenJsonDataHasNoParameters() throws IOException {
        // The saved version points the loader at the folder written below, whose file holds no
        // parameter groups.
        StorageUtils.setShareValue(context, "JSON_DATA_VERSION", "v1.3.0");
        File dir = new File(StorageUtils.getStorageRoot() + "/AcmeData/v1.3.0");
        dir.mkdirs();
        try (FileWriter out = new FileWriter(new File(dir, "JsonData.txt"))) {
            out.write("{\"data\":{\"Parameter\":[]}}");
        }
        DataSourceLoader.getInstance().loadDataSource();
        List<ParameterGroupBean> groups = manager.getDefaultGroups();
        // 19 built-in groups; index 6 is P03, and its first row is P03.00.
        assertEquals(19, groups.size());
        assertEquals("P03", groups.get(6).getGroupCode());
        assertEquals("P03.00", groups.get(6).getParam().get(0).getCode());
        // C04.38 is main-board output Y1: "no definition", then outputs 3 to 11, then 26
        ParameterBean y1 = groups.get(4).getParam().get(38);
        assertEquals("C04.38", y1.getCode());
        assertEquals(11, y1.getValueRange().size());
        assertEquals(3, y1.getValueRange().get(1).getCode());
        assertEquals(26, y1.getValueRange().get(10).getCode());
        // the last extended function has a register of its own, not C01.32's 0120
        ParameterBean lightCurtain = groups.get(1).getParam().get(61);
        assertEquals("C01.61", lightCurtain.getCode());
        assertEquals("013D", lightCurtain.getAdds());
    }

    @Test
    public void customGroupsPickDefaultRowsByCodeInCodeOrder() {
        DataSourceLoader.getInstance().loadDataSource();
        // Nothing is saved under the custom key yet, so no groups are built.
        assertNull(manager.buildCustomGroups(context));
        // "Mine" lists a lower-case code and a code that exists in no group; "Empty" has no lists
        // at all.
        StorageUtils.setShareValue(context, ParamGroupManager.getCustomParamKey(),
                "{\"Mine\":[{\"c00\":[\"C00.01\",\"c00.00\",\"C09.99\"]}],\"Empty\":[]}");
        List<ParameterGroupBean> custom = manager.buildCustomGroups(context);
        // Only "Mine" becomes a group. Codes match regardless of case, C09.99 is dropped, and the
        // rows are sorted by code, so C00.00 comes before C00.01 although it is listed after it.
        assertEquals(1, custom.size());
        assertEquals("Mine", custom.get(0).getGroupCode());
        assertEquals("C00.00", custom.get(0).getParam().get(0).getCode());
        assertEquals("C00.01", custom.get(0).getParam().get(1).getCode());
        assertEquals(2, custom.get(0).getParam().size());
        // the key list names every stored group, the empty one too
        assertEquals(2, manager.loadCustomKeys(context).size());
    }
}
