/*
 * Stand-in for OkGo's file download callback (see com.lzy.okgo.OkGo): writes the answer's body to
 * destFileDir/destFileName (making folders on the way) and reports the progress on the main thread.
 */
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        File file = new File(destFileDir, destFileName);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        ResponseBody body = response.body();
        Handler main = new Handler(Looper.getMainLooper());
        long total = body.contentLength();
        long done = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
            }
        }
        // Progress is posted once, after the whole body is written; OkGo's FileCallback posts it
        // repeatedly while downloading.
        Progress progress = new Progress();
        progress.currentSize = done;
        progress.totalSize = total < 0 ? done : total;
        progress.fraction = 1f;
        main.post(() -> downloadProgress(progress));
        return file;
    }
}
