/*
 * Keeps a queue, saved on disk, of local images waiting to be uploaded, and hands them to
 * ImageUploader on a background thread. recordBeUploaded appends entries to the queue and
 * remembers them as the last batch. upLoadAllImage or upLoadLastImage then puts a batch in sending
 * and passes it, with the handler, to the uploader. The handler trims the queue by matching image
 * paths against sending, then reports to the single stored callBack, or shows a toast when there
 * is none. lockObj guards each read-change-write of the saved queue.
 */
package com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.utils;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.zenvilin.uppercomputer.aliyun.ImageUploader;

/**
 * 本地图片上传工具
 */
public class ImageLocalUploadUtil {
    /**
     * Only one CallBack is held at a time, and it gets at most one call, because the handler
     * clears it after reporting.
     */
    public interface CallBack {
        void upLoadSuccess();

        void upLoadFail(String errorMsg);
    }

    /**
     * Handler() binds to the Looper of the thread that builds the singleton, so getInstance must
     * first be called on a thread that has one. What 0 to 3 do: 0 reports failure and leaves the
     * queue alone; 1 drops the entries just sent; 2 and 3 drop entries marked error or uploaded before
     * reporting.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    String errorMsg = null;
                    if (msg.obj == null) {
                        errorMsg = "图片上传失败！";
                    } else {
                        errorMsg = (String) msg.obj;
                    }
                    if (callBack == null) {
                        ToastUtils.showShort(errorMsg);
                    } else {
                        callBack.upLoadFail(errorMsg);
                        callBack = null;
                    }
                    break;
                case 1:
                    removeAllList();
                    if (callBack == null) {
                        ToastUtils.showShort("图片上传成功");
                    } else {
                        callBack.upLoadSuccess();
                        callBack = null;
                    }
                    break;
                case 2:
                    removeSuccessOrErrorImage();
                    String errorMsg2 = null;
                    if (msg.obj == null) {
                        errorMsg2 = "图片上传失败！";
                    } else {
                        errorMsg2 = (String) msg.obj;
                    }
                    if (callBack == null) {
                        ToastUtils.showShort(errorMsg2);
                    } else {
                        callBack.upLoadFail(errorMsg2);
                        callBack = null;
                    }
                    break;
                case 3:
                    removeSuccessOrErrorImage();
                    String errorMsg3 = null;
                    if (msg.obj == null) {
                        errorMsg3 = "图片数据异常，请检查后重新操作!";
                    } else {
                        errorMsg3 = (String) msg.obj;
                    }
                    if (callBack == null) {
                        ToastUtils.showShort(errorMsg3);
                    } else {
                        callBack.upLoadFail(errorMsg3);
                        callBack = null;
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Set by each upload call. If a second upload starts before the first reports, it replaces
     * this callback, and the next report goes to the newer one.
     */
    private CallBack callBack = null;
    private static ImageLocalUploadUtil instance = null;
    private static final Object lockObj = new Object();
    /**
     * Key of the saved queue inside the "Image_upload" disk cache.
     */
    private static final String localUploadImages = "localUploadImages";
    /**
     * Held only in memory. After the process restarts it is null until recordBeUploaded runs
     * again, while the queue saved on disk survives.
     */
    private List<UploadImageModel> lastLocalPaths;
    /** The entries of the last upload started; the uploader marks on them what became of each. */
    private List<UploadImageModel> sending = new ArrayList<>();

    public static ImageLocalUploadUtil getInstance() {
        if (instance == null) {
            synchronized (ImageLocalUploadUtil.class) {
                if (instance == null) {
                    instance = new ImageLocalUploadUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Never returns null: a missing or empty string, or JSON that Gson parses to null, gives a new
     * empty list.
     */
    private List<UploadImageModel> getUploadImageModels(String key) {
        List<UploadImageModel> modelList = null;
        CacheDiskUtils cacheUtils = CacheDiskUtils.getInstance("Image_upload");
        String localUploadImages = cacheUtils.getString(key);
        if (localUploadImages != null && localUploadImages.length() > 0) {
            //  转类类型
            Type listType = new TypeToken<ArrayList<UploadImageModel>>() {
            }.getType();
            modelList = new Gson().fromJson(localUploadImages, listType);
        }
        if (modelList == null) {
            modelList = new ArrayList<>();
        }
        return modelList;
    }

    /**
     * Appends rather than replaces, so recording the same path twice queues it twice. It locks on
     * the instance, while its only caller also holds lockObj.
     */
    private synchronized void optionLocalList(String key, List<UploadImageModel> imageModels) {
        List<UploadImageModel> uploadImageModels = getUploadImageModels(key);
        uploadImageModels.addAll(imageModels);
        String modelListString = new Gson().toJson(uploadImageModels);
        CacheDiskUtils cacheUtils = CacheDiskUtils.getInstance("Image_upload");
        cacheUtils.put(key, modelListString);
    }

    private void removeAllList() {
        synchronized (lockObj) {
            List<UploadImageModel> uploadImageModels = getUploadImageModels(localUploadImages);
            // Walks backwards so that remove(i) only shifts entries already visited. Matching is
            // by image path: queue [a, b, c] with sending [b] leaves [a, c], and any queued
            // duplicate of b goes too.
            for (int i = uploadImageModels.size() - 1; i >= 0; i--) {
                for (UploadImageModel sent : sending) {
                    if (TextUtils.equals(sent.getImagePath(), uploadImageModels.get(i).getImagePath())) {
                        uploadImageModels.remove(i);
                        break;
                    }
                }
            }
            String modelListString = new Gson().toJson(uploadImageModels);
            CacheDiskUtils cacheUtils = CacheDiskUtils.getInstance("Image_upload");
            cacheUtils.put(localUploadImages, modelListString);
        }
    }

    /**
     * 移除完全上传成功的或者上传出现异常的
     */
    private void removeSuccessOrErrorImage() {
        synchronized (lockObj) {
            List<UploadImageModel> uploadImageModels = getUploadImageModels(localUploadImages);

            for (int i = uploadImageModels.size() - 1; i >= 0; i--) {
                UploadImageModel model = uploadImageModels.get(i);
                // the queue keeps no results: the entry sent for the same file carries them
                for (UploadImageModel sent : sending) {
                    // There is no break, so if sending holds a path more than once, the last match
                    // supplies the flags. Queued entries whose path is not in sending are judged
                    // by their own saved flags.
                    if (TextUtils.equals(sent.getImagePath(), model.getImagePath())) {
                        model = sent;
                    }
                }
                // An entry marked neither error nor uploaded stays queued for a later try. For
                // example, sent entries a marked uploaded and b with neither flag leave only b.
                if (model.isError() || model.isUploadSuccess()) {
                    uploadImageModels.remove(i);
                }
            }

            String modelListString = new Gson().toJson(uploadImageModels);
            CacheDiskUtils cacheUtils = CacheDiskUtils.getInstance("Image_upload");
            cacheUtils.put(localUploadImages, modelListString);
        }
    }

    /**
     * Counts every saved entry, including ones being sent right now, since the queue is trimmed
     * only when the handler gets a result.
     */
    public int getAllUnUploadCount() {
        synchronized (lockObj) {
            List<UploadImageModel> uploadImageModels = getUploadImageModels(localUploadImages);
            return uploadImageModels.size();
        }
    }

    /**
     * 记录要上传的图片信息
     *
     * @param tag
     * @param paths    本地绝对路径
     * @param ossNames oss文件路径
     */
    public void recordBeUploaded(String tag, List<String> paths, List<String> ossNames) {
        // paths and ossNames pair by index, so both lists must have the same non-zero length. Any
        // mismatch records nothing and leaves lastLocalPaths unchanged.
        if (paths == null || ossNames == null || paths.size() != ossNames.size() || paths.size() == 0) {
            return;
        }
        synchronized (lockObj) {
            List<UploadImageModel> list = new ArrayList<>();
            for (int i = 0; i < ossNames.size(); i++) {
                UploadImageModel imageModel = new UploadImageModel();
                imageModel.setTag(tag);
                imageModel.setImagePath(paths.get(i));
                imageModel.setOssName(ossNames.get(i));
                list.add(imageModel);
            }
            // This batch becomes the one upLoadLastImage sends, replacing any earlier batch even
            // if that one was never sent.
            lastLocalPaths = list;
            optionLocalList(localUploadImages, list);
        }
    }

    /**
     * 在子线程上传库里全部图片
     *
     * @param callBack
     */
    public void upLoadAllImage(CallBack callBack) {
        // The callback is stored on the calling thread before the worker starts. If the queue
        // turns out empty, nothing is handed to the uploader.
        this.callBack = callBack;
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (lockObj) {
                    List<UploadImageModel> allList = getUploadImageModels(localUploadImages);
                    if (allList.size() > 0) {
                        // The handler reads results back through sending, so it is swapped only
                        // while lockObj is held, the same lock the trimming methods take.
                        sending = allList;
                        ImageUploader.getInstance().uploadAll(allList, handler);
                    }
                }
            }
        }).start();
    }

    /**
     * 在子线程上传最后一次批量添加的图片
     *
     * @param callBack
     */
    public void upLoadLastImage(CallBack callBack) {
        this.callBack = callBack;
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (lockObj) {
                    // Sends only the batch from the latest recordBeUploaded. Those entries were
                    // also appended to the queue, so the handler's path matching finds their
                    // queued copies.
                    if (lastLocalPaths != null && lastLocalPaths.size() > 0) {
                        sending = lastLocalPaths;
                        ImageUploader.getInstance().uploadAll(lastLocalPaths, handler);
                    }
                }
            }
        }).start();
    }
}
