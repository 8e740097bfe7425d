/*
 * Edits the "other problems" section of an elevator check-up: a free-text problem with up to five
 * photos, or a "no problem" marker. handleIntent reads the elevator id, the reinspection flag and
 * an OthersBean, creating an empty bean when none is passed, and init fills the views from that
 * bean. Photos live in three lists that stay aligned by index. selectList holds the media items
 * the adapter shows, sitePhotos holds local paths and sitePhotosOss holds object keys. Taking a
 * photo appends to all three, and removing one deletes the same index from each. Saving stores the
 * bean through CheckUpCacheUtils, posts a CacheUpdateEvent and closes the screen.
 */
package com.zenvilin.uppercomputer.modle.more.elevatorCheckUp;

import com.zenvilin.uppercomputer.camera.CameraLauncher;

import android.Manifest;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.modle.more.bean.OthersBean;
import com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.event.CacheUpdateEvent;
import com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.utils.CheckUpCacheUtils;
import com.zenvilin.uppercomputer.utils.PreferenceUtils;
import com.zenvilin.uppercomputer.views.FullyGridLayoutManager;
import com.zenvilin.uppercomputer.views.TitleBarView;

import com.zenvilin.uppercomputer.utils.EventBusHelper;
import com.zenvilin.uppercomputer.utils.MediaPicker;
import com.zenvilin.uppercomputer.utils.PermissionRequest;
import com.zenvilin.uppercomputer.utils.MediaTypeUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenvilin.uppercomputer.aliyun.OssClientFactory;
import com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.adapter.PictureAdapter;

import java.util.ArrayList;
import java.util.List;

public class CheckUpOtherActivity extends BaseActivity {

    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;
    @BindView(R.id.et_problem)
    EditText etProblem;
    @BindView(R.id.tv_problem_length)
    TextView tvProblemLength;
    @BindView(R.id.rc_picture)
    RecyclerView rcPicture;
    @BindView(R.id.ll_problem)
    LinearLayout llProblem;
    @BindView(R.id.tv_problem)
    TextView tvProblem;

    private PictureAdapter adapter;
    /**
     * Media items shown in the grid; item clicks index into this list, so it must match the
     * adapter's order.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private boolean isReinspection;

    /**
     * Local file paths of the photos, in the same order as sitePhotosOss.
     */
    private List<String> sitePhotos = new ArrayList<>();
    /**
     * Object keys built for each photo, one per entry of sitePhotos.
     */
    private List<String> sitePhotosOss = new ArrayList<>();
    /**
     * Sentinel question text meaning "no problem"; a bean whose question equals it hides the
     * problem input.
     */
    private String noProblem = "无问题";
    private String elevatorId;
    private OthersBean othersBean;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_check_up_other;
    }

    private PermissionRequest rxPermissions;

    @Override
    protected void handleIntent(Intent intent) {

        elevatorId = intent.getStringExtra("elevator_id");
        isReinspection = intent.getBooleanExtra("is_reinspection", false);
        // init dereferences othersBean, so a missing extra is replaced with an empty bean rather
        // than left null.
        othersBean = intent.getParcelableExtra("others_bean");
        if (othersBean == null) {
            othersBean = new OthersBean();
        }

    }

    @Override
    protected void init() {

        titleBarView.setTvTitleText("其他问题");
        titleBarView.setLeftOnClickListener(view -> {
            finish();
        });
        titleBarView.setRightText("保存");
        titleBarView.setRightOnClickListener(view -> {
            // noProblem is itself non-empty, so complete is true whenever the question has any
            // text, including the marker; a null or empty question gives false.
            if (noProblem.equals(othersBean.getQuestion()) || !TextUtils.isEmpty(othersBean.getQuestion())) {
                othersBean.setComplete(true);
            } else {
                othersBean.setComplete(false);
            }
            // The cache entry is chosen by elevator id and by whether this is a reinspection.
            CheckUpCacheUtils.getInstance(mActivity).updateOthersBean(elevatorId, othersBean, isReinspection);
            CacheUpdateEvent event = new CacheUpdateEvent();
            event.setUpdateCache(true);
            // Tells subscribers that the cached check-up data changed before this screen closes.
            EventBusHelper.getInstance().post(event);
            finish();
        });

        etProblem.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit is copied into the bean at once, so saving needs no extra read of the
                // field.
                othersBean.setQuestion(s.toString());
                // The counter shows the current length against 200, e.g. "12/200"; nothing here
                // stops longer input.
                tvProblemLength.setText(etProblem.getText().toString().length() + "/200");
            }
        });

        rxPermissions = new PermissionRequest(mActivity);

        FullyGridLayoutManager manager = new FullyGridLayoutManager(mActivity,
                3, GridLayoutManager.VERTICAL, false);
        rcPicture.setLayoutManager(manager);
        adapter = new PictureAdapter(mActivity, onAddPicClickListener);

        // The saved lists are copied into the activity's own lists, which are later set back onto
        // the bean whenever photos change.
        if (othersBean.getSitePhotosLocation() != null && othersBean.getSitePhotosLocation().size() > 0) {
            sitePhotos.addAll(othersBean.getSitePhotosLocation());
        }

        if (othersBean.getSitePhotos() != null && othersBean.getSitePhotos().size() > 0) {
            sitePhotosOss.addAll(othersBean.getSitePhotos());
        }

        // changeMediaList appends to selectList and returns it, so both setData calls pass the
        // same list.
        adapter.setData(changeMediaList(sitePhotos));
        adapter.setData(selectList);
        // Caps the grid at five photos.
        adapter.setMaxCount(5);
        adapter.setAddIcon(R.mipmap.add_picture_and_text);
        rcPicture.setAdapter(adapter);

        adapter.setOnItemClickListener((position, v) -> {
            // Only media of type 1 opens the preview; other types are ignored.
            int mediaType = MediaTypeUtils.getMediaType(selectList.get(position).getPath());
            switch (mediaType) {
                case 1:
                    //预览图片
                    MediaPicker.from(mActivity).preview(position, selectList);
                    break;
                default:
                    break;
            }
        });

        adapter.setOnSelectChangedListener((position, view, selected) -> {
            // The adapter hands back its remaining items, and the same position is removed from
            // both path lists when in range. For example, deleting index 1 of paths [a, b, c]
            // leaves [a, c], with the matching key removed too.
            selectList = selected;
            if (sitePhotos.size() > position) {
                sitePhotos.remove(position);
            }
            if (sitePhotosOss.size() > position) {
                sitePhotosOss.remove(position);
            }
            othersBean.setSitePhotosLocation(sitePhotos);
            othersBean.setSitePhotos(sitePhotosOss);
        });

        // Restores the toggle state: the marker hides the input and highlights the toggle, while
        // any other value is put back into the input.
        if (noProblem.equals(othersBean.getQuestion())) {
            llProblem.setVisibility(View.GONE);
            tvProblem.setBackgroundResource(R.drawable.horn_theme_bg_15dp);
        } else {
            etProblem.setText(othersBean.getQuestion());
            llProblem.setVisibility(View.VISIBLE);
            tvProblem.setBackgroundResource(R.drawable.horn_gray_cc_bg_15dp);

            if (othersBean.getQuestion() != null) {
                // Puts the cursor after the restored text; the null check covers a new bean whose
                // question was never set.
                etProblem.setSelection(othersBean.getQuestion().length());
            }
        }

    }

    /**
     * Wraps each path in a LocalMedia appended to selectList and returns selectList itself. Null
     * or empty input returns it unchanged, and a second call with the same paths would add
     * duplicates.
     */
    private List<LocalMedia> changeMediaList(List<String> list) {
        if (list == null || list.size() <= 0) {
            return selectList;
        }
        for (String path : list) {
            LocalMedia mediaItem = new LocalMedia();
            mediaItem.setPath(path);
            selectList.add(mediaItem);
        }
        return selectList;
    }

    // 添加图片：申请权限后拍照
    private PictureAdapter.AddPicClickListener onAddPicClickListener = new PictureAdapter.AddPicClickListener() {
        @Override
        public void onAddPicClick() {
            rxPermissions.request(Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(granted -> {
                        if (granted) {
                            // 用户已经同意该权限
                            String userName = PreferenceUtils.getInstance().getString("user_name");
                            // Request code 188 is the value onActivityResult checks to recognise a
                            // returned photo; the stored user name is passed to the camera.
                            CameraLauncher.start(mActivity, userName, 188);
                        }
                    });
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed captures leave all three lists untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 188) {//188 表示本地拍照
            // A new key is built for each photo and appended at the same index as the local path
            // added below.
            String objectValue = OssClientFactory.getInstance().buildObjectKey("oss_image");
            sitePhotosOss.add(objectValue);
            LocalMedia mediaItem = new LocalMedia();
            mediaItem.setPath(data.getStringExtra("pic_path"));
            selectList.add(mediaItem);
            sitePhotos.add(mediaItem.getPath());
            // Both lists are set on the bean again so a later save includes the new photo.
            othersBean.setSitePhotosLocation(sitePhotos);
            othersBean.setSitePhotos(sitePhotosOss);
            adapter.setData(selectList);
        }
    }

    @OnClick({R.id.tv_problem})
    public void onViewClicked() {
        // The toggle flips between the "no problem" marker and the text currently in the input.
        if (noProblem.equals(othersBean.getQuestion())) {
            // Switching back to a problem restores the typed text and the photo keys and local
            // paths still held in sitePhotosOss and sitePhotos.
            othersBean.setQuestion(etProblem.getText().toString());
            othersBean.setSitePhotos(sitePhotosOss);
            othersBean.setSitePhotosLocation(sitePhotos);
            llProblem.setVisibility(View.VISIBLE);
            tvProblem.setBackgroundResource(R.drawable.horn_gray_cc_bg_15dp);
        } else {
            // Marking "no problem" empties the bean's photo keys and local paths but keeps the
            // list fields, so toggling back restores them.
            othersBean.setQuestion(noProblem);
            othersBean.setSitePhotos(new ArrayList<>());
            othersBean.setSitePhotosLocation(new ArrayList<>());
            llProblem.setVisibility(View.GONE);
            tvProblem.setBackgroundResource(R.drawable.horn_theme_bg_15dp);
        }

    }

}
