package com.zenvilin.uppercomputer.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void savedFilesAreReadBackAndFoldersAreMadeOnTheWay() {
        String path = StorageUtils.getRootPath() + "/参数备份/2/逻辑参数/a.txt";
        FileUtil.writeFile(context, path, "{\"save_type\":1}\n");
        assertEquals("{\"save_type\":1}\n", FileUtil.readFile(context, path));
        assertNull(FileUtil.readFile(context, path + ".missing"));

        String nested = FileUtil.resolvePath(StorageUtils.getRootPath() + "/x/y/z.bin");
        assertTrue(new File(nested).getParentFile().isDirectory());

        FileUtil.deleteFile(StorageUtils.getRootPath() + "/参数备份");
        assertFalse(new File(path).exists());
    }
}
