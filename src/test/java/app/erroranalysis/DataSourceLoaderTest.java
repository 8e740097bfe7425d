/*
 * Checks the shared DataSourceLoader under Robolectric. One test loads with no file written and
 * expects the bundled data with load state 2. Another expects a JSON file written for the saved
 * version to win with state 1, then expects a broken file to fall back to the bundled data. The
 * last maps version strings to protocol numbers and checks which saved version key wins. Each test
 * calls loadDataSource before it reads results, so the asserts reflect the latest load.
 */
package app.erroranalysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.zenvilin.uppercomputer.bean.DataSourceBean;
import com.zenvilin.uppercomputer.utils.StorageUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataSourceLoaderTest {
    private final DataSourceLoader loader = DataSourceLoader.getInstance();
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void bundledJsonDataIsLoadedWhenNoFileWasDownloaded() {
        DataSourceBean data = loader.loadDataSource();
        // State 2 goes with the bundled data here and state 1 with a downloaded file, as the
        // second test shows.
        assertEquals(2, loader.getLoadState());
        assertNotNull(data.getERROR());
        assertNotNull(data.getIODefined().getOutputDefined());
        assertEquals("C00", loader.getGroupOneParameters().get(0).getGroupCode());
        assertEquals("F00", loader.getGroupZeroParameters().get(0).getGroupCode());
        assertEquals("X1", loader.getTerminals().get(0).getName());
    }

    @Test
    public void aDownloadedFileWinsAndABrokenOneFallsBackToTheAssets() throws IOException {
        // The saved version names the folder that writeDownloaded fills, so the loader finds the
        // file written next.
        StorageUtils.setShareValue(context, "JSON_DATA_VERSION", "v1.2.0");
        // Minimal valid data: one parameter group, C09, with an empty param list.
        writeDownloaded("v1.2.0", "{\"data\":{\"Parameter\":[{\"groupCode\":\"C09\",\"groupId\":1,\"param\":[]}]}}");
        loader.loadDataSource();
        assertEquals(1, loader.getLoadState());
        assertEquals("C09", loader.getParameters().get(0).getGroupCode());

        // Overwrites the same file with text that is not JSON; loading again must drop back to the
        // bundled groups.
        writeDownloaded("v1.2.0", "not json");
        loader.loadDataSource();
        assertEquals(2, loader.getLoadState());
        assertEquals("C00", loader.getGroupOneParameters().get(0).getGroupCode());
    }

    @Test
    public void versionsUpToV114AreProtocolOneAndLaterOnesTwo() {
        // Up to v1.1.4 gives "1" and later versions give "2", an upper-case V is accepted, and a
        // string that is not a version, such as "beta", comes back unchanged.
        assertEquals("1", loader.resolveVersion("v1.1.4"));
        assertEquals("2", loader.resolveVersion("V1.1.5"));
        assertEquals("beta", loader.resolveVersion("beta"));
        StorageUtils.setShareValue(context, "JSON_DATA_VERSION", "v1.1.4");
        // With both keys saved, getSavedVersion returns the one under the "_change" key.
        StorageUtils.setShareValue(context, "JSON_DATA_VERSION_change", "v1.1.6");
        assertEquals("v1.1.6", loader.getSavedVersion());
    }

    private static void writeDownloaded(String version, String content) throws IOException {
        // Builds the folder from the storage root and the version, then overwrites JsonData.txt
        // with the given content.
        File dir = new File(StorageUtils.getStorageRoot() + "/AcmeData/" + version);
        dir.mkdirs();
        try (FileWriter out = new FileWriter(new File(dir, "JsonData.txt"))) {
            out.write(content);
        }
    }
}
