/*
 * Saves an HTTP response body to a file in a given directory while reporting progress, and funnels
 * failures into one onError(BaseResponse) hook that subclasses override. parseNetworkResponse
 * rejects a missing or zero-length body; otherwise saveFile streams the body to disk in 2048-byte
 * chunks and posts each chunk's running fraction through the OkHttpUtils delivery executor to
 * inProgress.
 */
package com.zenvilin.uppercomputer.http.callback;

import com.zenvilin.uppercomputer.http.BaseResponse;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Response;

public abstract class BaseFileCallBack extends Callback<File> {
    private String destFileDir;//下载保存的目录
    private String destFileName;//下载文件名

    public BaseFileCallBack(String destFileDir,String  destFileName){
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, int id) throws Exception {
        // An empty body is reported through onError and null is returned instead of a file.
        if(response == null || response.body().contentLength() ==0){
            onError(new BaseResponse("fail","response is null"));
            return null;
        }
        return saveFile(response, id);
    }



    @Override
    public void onError(Call call, Exception e, int id) {
        // The request id becomes the error code and the exception text the message.
        onError(new BaseResponse(String.valueOf(id),e.getMessage()));
    }

    public File saveFile(Response response, final int id) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        try {
            is = response.body().byteStream();
            final long total = response.body().contentLength();
            long sum = 0;

            File dir = new File(destFileDir);
            if (!dir.exists()) {
                // Missing parent directories are created; an existing file of the same name is
                // overwritten by the stream below.
                dir.mkdirs();
            }
            File file = new File(dir, destFileName);
            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                // A final copy is needed because the runnable runs later on the delivery thread;
                // with a total of 4096, the first 2048-byte read reports 0.5.
                final long finalSum = sum + len;
                fos.write(buf, 0, len);

                OkHttpUtils.getInstance().getDelivery().execute(new Runnable() {
                    @Override
                    public void run() {
                        inProgress((finalSum * 1.0f / total), total, id);
                    }
                });
                sum += len;
            }
            fos.flush();
            return file;
        } finally {
            try {
                response.body().close();
                if (is != null) is.close();
            } catch (IOException e) {
            }
            try {
                if (fos != null) fos.close();
            } catch (IOException e) {
            }
        }
    }

    public void onError(BaseResponse response) {}
    @Override
    public void onResponse(File file, int id) {

    }

}
