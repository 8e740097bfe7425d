/*
 * Shows up to five inspection photos for one ResultBean in a three-column grid and keeps the
 * bean's photo lists in step with the grid. init seeds two parallel lists from the bean: local
 * paths in sitePhotos and object keys in sitePhotosOss. It then turns the paths into LocalMedia
 * for the adapter. The add callback asks for permissions and opens the camera with request code
 * 188. onActivityResult appends the new photo to all three lists, and the selection listener
 * removes one index from both string lists. The bean must be set through newInstance before init
 * runs.
 */
package com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.fragmet;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseFragment;
import com.zenvilin.uppercomputer.modle.more.bean.ResultBean;
import com.zenvilin.uppercomputer.utils.PreferenceUtils;
import com.zenvilin.uppercomputer.views.FullyGridLayoutManager;

import com.zenvilin.uppercomputer.camera.CameraLauncher;
import com.zenvilin.uppercomputer.utils.PermissionRequest;
import com.zenvilin.uppercomputer.utils.MediaPicker;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenvilin.uppercomputer.aliyun.OssClientFactory;
import com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.adapter.PictureAdapter;

import java.util.ArrayList;
import java.util.List;

public class OperationPictureFragment extends BaseFragment {
    @BindView(R.id.rc_picture)
    RecyclerView rcPicture;
    private ResultBean resultBean;
    private PermissionRequest rxPermissions;
    /**
     * Backs both the adapter and the preview. changeMediaList appends into this list and returns
     * it, and the selection listener replaces it with the adapter's list.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Local file paths, kept parallel by index with sitePhotosOss. Both grow together in
     * onActivityResult and lose the same index on removal, and both are written back to the bean
     * each time.
     */
    private List<String> sitePhotos = new ArrayList<>();
    private List<String> sitePhotosOss = new ArrayList<>();
    private PictureAdapter adapter;

    public static OperationPictureFragment newInstance(ResultBean resultBean) {
        OperationPictureFragment fragment = new OperationPictureFragment();
        fragment.setItemsBean(resultBean);
        return fragment;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_operation_picture;
    }

    @Override
    protected void init(View view) {
        rxPermissions = new PermissionRequest(mActivity);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mActivity, 3, GridLayoutManager.VERTICAL, false);
        rcPicture.setLayoutManager(manager);
        adapter = new PictureAdapter(mActivity, onAddPicClickListener);
        // Null or empty bean lists leave the working lists empty, so the grid starts with no
        // photos.
        if (resultBean.getSitePhotosLocation() != null && resultBean.getSitePhotosLocation().size() > 0) {
            sitePhotos.addAll(resultBean.getSitePhotosLocation());
        }
        if (resultBean.getSitePhotos() != null && resultBean.getSitePhotos().size() > 0) {
            sitePhotosOss.addAll(resultBean.getSitePhotos());
        }
        adapter.setData(changeMediaList(sitePhotos));
        adapter.setMaxCount(5);
        adapter.setAddIcon(R.mipmap.add_picture_and_text);
        rcPicture.setAdapter(adapter);
        adapter.setOnItemClickListener((position, v) -> MediaPicker.from(getActivity()).preview(position, selectList));

        // The listener's index i is dropped from both string lists and both are written back to
        // the bean. For example, removing i=1 from three photos keeps the entries that were at 0
        // and 2.
        adapter.setOnSelectChangedListener((i, v, mediaList) -> {
            selectList = mediaList;
            // The size check skips a list shorter than i+1, so an index past its end is ignored
            // instead of throwing.
            if (sitePhotos.size() > i) {
                sitePhotos.remove(i);
            }
            if (sitePhotosOss.size() > i) {
                sitePhotosOss.remove(i);
            }
            resultBean.setSitePhotosLocation(sitePhotos);
            resultBean.setSitePhotos(sitePhotosOss);
        });
    }
    /**
     * Appends one LocalMedia per path to selectList and returns selectList itself, so each further
     * call appends the same paths again.
     */
    private List<LocalMedia> changeMediaList(List<String> sitePhotos) {
        if (sitePhotos!=null&&sitePhotos.size()>0){
            for (String photo:sitePhotos){
                LocalMedia mediaItem=new LocalMedia();
                mediaItem.setPath(photo);
                selectList.add(mediaItem);
            }
        }
        return selectList;
    }

    /**
     * Requests camera, storage and location permissions each time the adapter's add callback
     * fires. The request code 188 passed below must match the one checked in onActivityResult.
     */
    private PictureAdapter.AddPicClickListener onAddPicClickListener = () -> rxPermissions
            .request(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION)
            .subscribe(granted -> {
                if (granted) {
                    // The user name stored under "user_name" in preferences is handed to the
                    // camera.
                    String username = PreferenceUtils.getInstance().getString("user_name");
                    CameraLauncher.start(mActivity, username, 188);
                }
            });

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed captures return here, leaving all lists and the bean untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == 188) {
            // The object key built here is recorded in sitePhotosOss at the same position as the
            // local path, which is read from the "pic_path" extra.
            String photo = OssClientFactory.getInstance().buildObjectKey("oss_image");
            LocalMedia media = new LocalMedia();
            media.setPath(data.getStringExtra("pic_path"));
            selectList.add(media);
            sitePhotosOss.add(photo);
            sitePhotos.add(media.getPath());
            resultBean.setSitePhotosLocation(sitePhotos);
            resultBean.setSitePhotos(sitePhotosOss);
            // selectList is handed to the adapter again after the append, so the grid includes the
            // new photo.
            adapter.setData(selectList);
        }
    }

    /**
     * Must be called before init, which reads the bean without a null check.
     */
    public void setItemsBean(ResultBean itemsBean) {
        this.resultBean = itemsBean;
    }

}
