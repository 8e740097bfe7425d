/*
 * Stand-in for OkGo's POST request (see com.lzy.okgo.OkGo): a multipart form when files or
 * parameters are added, or a JSON body (upJson); upload progress goes to the callback's
 * uploadProgress on the main thread.
 */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final List<Object[]> params = new ArrayList<>();
    private String json;
    private Callback<T> callback;

    public PostRequest(String url) {
        super(url);
    }

    /** Adds a file part to the multipart form. */
    public PostRequest<T> params(String key, File file) {
        params.add(new Object[]{key, file});
        return this;
    }

    /** Sends the object as the JSON body. */
    public PostRequest<T> upJson(JSONObject jsonObject) {
        this.json = jsonObject.toString();
        return this;
    }

    @Override
    public void execute(Callback<T> callback) {
        this.callback = callback;
        super.execute(callback);
    }

    @Override
    protected okhttp3.Request.Builder newBuilder() {
        RequestBody body;
        if (json != null) {
            body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        } else {
            MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Object[] p : params) {
                File file = (File) p[1];
                // Every file part is typed application/octet-stream here, whereas OkGo guesses the
                // type from the file name.
                form.addFormDataPart((String) p[0], file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
            body = params.isEmpty() ? RequestBody.create(null, new byte[0]) : form.build();
        }
        return new okhttp3.Request.Builder().post(new ProgressBody(body));
    }

    /** Counts the bytes written and reports them as upload progress. */
    private final class ProgressBody extends RequestBody {
        private final RequestBody delegate;

        ProgressBody(RequestBody delegate) {
            this.delegate = delegate;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            ForwardingSink counting = new ForwardingSink(sink) {
                long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    final Progress progress = new Progress();
                    progress.currentSize = written;
                    progress.totalSize = total;
                    progress.fraction = total > 0 ? written * 1f / total : 1f;
                    final Callback<T> cb = callback;
                    if (cb != null) {
                        // A progress update is posted for every write here; OkGo throttles upload
                        // progress to a fixed refresh interval.
                        MAIN.post(() -> cb.uploadProgress(progress));
                    }
                }
            };
            BufferedSink buffered = Okio.buffer(counting);
            delegate.writeTo(buffered);
            buffered.flush();
        }
    }
}
