/*
 * Collects a property company's details for the community passed in through the intent, checks the
 * form, optionally uploads one picked image to object storage, then posts every field to a server
 * endpoint. init fills the community header and sets up a picture grid. The add tile opens a
 * bottom dialog for camera or album, and the picked media comes back through onActivityResult into
 * selectList. The region fields provinceStr, cityStr and areaStr are written either by the
 * three-level picker or by a PoiSelectedEvent from the location screen, and the submit reads them.
 * A submit with an image starts the upload and leaves the post to the handler's success message;
 * without an image it posts at once.
 */
package com.zenvilin.uppercomputer.modle.more.community;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.bit.adapter.lvadapter.CommonAdapter;
import com.bit.adapter.lvadapter.ViewHolder;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.map.LocationActivity;
import com.zenvilin.uppercomputer.modle.more.bean.CommunityListBean;
import com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.utils.UploadImageModel;
import com.zenvilin.uppercomputer.net.BaseMap;
import com.zenvilin.uppercomputer.net.BaseNetUtils;
import com.zenvilin.uppercomputer.net.DateCallBack;
import com.zenvilin.uppercomputer.net.ServiceException;
import com.zenvilin.uppercomputer.utils.DistrictDataUtils;
import com.zenvilin.uppercomputer.utils.KeyboardUtils;
import com.zenvilin.uppercomputer.utils.PicSelectUtils;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.FullyGridLayoutManager;
import com.zenvilin.uppercomputer.views.TitleBarView;

import java.util.ArrayList;
import java.util.List;

import com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.adapter.PictureAdapter;

import com.zenvilin.uppercomputer.views.dialog.BottomDialog;

import com.zenvilin.uppercomputer.views.LoadingDialog;

import map.PoiSelectedEvent;

import com.luck.picture.lib.entity.LocalMedia;

import com.zenvilin.uppercomputer.utils.MediaTypeUtils;

import com.zenvilin.uppercomputer.aliyun.ImageUploader;
import com.zenvilin.uppercomputer.aliyun.OssClientFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.zenvilin.uppercomputer.utils.MediaPicker;

import builder.PickerBuilder;

import picker.PickerView;

/**
 * 物业信息收集
 */
public class PropertyGatherActivity extends BaseActivity {

    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;
    @BindView(R.id.tv_community_name)
    TextView tvCommunityName;//小区名称
    @BindView(R.id.tv_address)
    TextView tvAddress;//小区地址
    @BindView(R.id.et_company_name)
    EditText etCompanyName;//公司名称
    @BindView(R.id.tv_select_district)
    TextView tvSelectDistrict;//选择区县
    @BindView(R.id.et_street)
    EditText etStreet;//街道
    @BindView(R.id.et_contacts)
    EditText etContacts;//联系人
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;//手机号
    @BindView(R.id.et_company_describe)
    EditText etCompanyDescribe;//公司介绍

    @BindView(R.id.rv_result_photo)
    RecyclerView rvResultPhoto;//图片显示

    private PictureAdapter adapter;
    private BottomDialog dialogBottom; // 底部Dialog
    /**
     * The picked media, shared with the adapter and the pickers; the field is replaced by the
     * adapter's change callback and by onActivityResult, so code must read the field at the moment
     * of use.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Object keys built at submit time, in the same order as the local paths; handler case 1 sends
     * them after the upload, so they must stay untouched between the upload and that message.
     */
    private List<String> listPathOSS = new ArrayList<>();
    private LoadingDialog uploadDialog;//底部加载Dialog
    /**
     * Start empty and are sent as they stand; only the district picker or a POI event fills them.
     */
    private String provinceStr = "", cityStr = "", areaStr = "";

    //社区对象
    private CommunityListBean.RecordsBean bean;


    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_property_gather;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // bean stays null when the extra is missing; init then skips the header, and isCanUpdate
        // refuses every submit.
        bean = (CommunityListBean.RecordsBean) intent.getSerializableExtra("community_details_bean");
    }

    @Override
    protected void init() {
        //注册eventBus
        EventBus.getDefault().register(this);

        // One dialog serves both the image upload and the form post, so both paths report their
        // outcome through it.
        uploadDialog = new LoadingDialog(this);
        titleBarView.setTvTitleText("重新上传");
        titleBarView.setLeftOnClickListener(v -> {
            finish();
        });
        if (bean != null) {
            tvCommunityName.setText(bean.getName());
            tvAddress.setText(bean.getAddress());
        }
        // Four thumbnails per row, laid out vertically.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mActivity, 4, GridLayoutManager.VERTICAL, false);
        rvResultPhoto.setLayoutManager(manager);
        adapter = new PictureAdapter(mActivity, onAddPicClickListener);
        adapter.setData(selectList);
        // Only one image can be added; updatePropertyInfo also sends just the first key.
        adapter.setMaxCount(1);
        adapter.setAddIcon(R.mipmap.add_picture);
        rvResultPhoto.setAdapter(adapter);
        adapter.setOnItemClickListener((position, v) -> {
            // Taps on media that is not of type 1 do nothing.
            int mediaType = MediaTypeUtils.getMediaType(selectList.get(position).getPath());
            //只预览图片
            if (mediaType == 1) {
                MediaPicker.from(mActivity).preview(position, selectList);
            }
        });
        // The adapter hands back its list after a removal; adopting it here lets a later submit
        // see the deletion.
        adapter.setOnSelectChangedListener((position, v, selectList1) -> selectList = selectList1);
    }

    /**
     * 选择相片回调
     */
    private PictureAdapter.AddPicClickListener onAddPicClickListener = () -> {
        // Field initializers run before init(), so this listener already exists when the adapter
        // is built with it.
        showCameraDialog();
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Only request code 188 counts as a picker result; the returned list replaces the old
            // one instead of appending, and a null intent, such as after a cancel, leaves the
            // current selection as it is.
            if (requestCode == 188) {
                selectList = MediaPicker.getResult(data);
                adapter.setData(selectList);
            }
        }
    }

    @OnClick({R.id.iv_select_street, R.id.tv_select_district, R.id.tv_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_select_street://选择街道
                // The location screen replies through EventBus (see addressEvent), not through an
                // activity result.
                startActivity(new Intent(mActivity, LocationActivity.class));
                break;
            case R.id.tv_select_district://选择区县
                // Hiding the keyboard first keeps the picker from opening under it.
                if (KeyboardUtils.isKeyboardShown(mActivity)) {
                    KeyboardUtils.hideKeyboard(PropertyGatherActivity.this);
                }
                showPickerView();
                break;
            case R.id.tv_update://修改
                if (isCanUpdate()) {
                    // Without images the form is posted at once, with a null certificate list.
                    if (selectList == null || selectList.isEmpty()) {
                        //不用上传图片
                        updatePropertyInfo(bean.getId(), etCompanyName.getText().toString().trim(), provinceStr, cityStr, areaStr,
                                etStreet.getText().toString().trim(), etContacts.getText().toString().trim(),
                                etPhoneNum.getText().toString(), null, etCompanyDescribe.getText().toString());
                    } else {
                        //需要上传图片
                        uploadDialog.showLoading("上传证件中...");
                        // Builds two parallel lists, a local path and an object key for each
                        // image, so index i in both refers to the same file.
                        List<String> listPathLocal = new ArrayList<>();
                        // Clearing the keys stops a repeated submit from piling up keys from an
                        // earlier attempt.
                        listPathOSS.clear();
                        for (int i = 0; i < selectList.size(); i++) {
                            // The compressed file is uploaded when one exists; otherwise the real
                            // path is used.
                            listPathLocal.add(selectList.get(i).isCompressed() ? selectList.get(i).getCompressPath() : selectList.get(i).getRealPath());
                            String keyName = OssClientFactory.getInstance().buildObjectKey("oss_image");//拼接上传oos的地址
                            listPathOSS.add(keyName);
                        }

                        List<UploadImageModel> list = new ArrayList<>();
                        for (int i = 0; i < listPathOSS.size(); i++) {
                            UploadImageModel uploadImageModel = new UploadImageModel();
                            uploadImageModel.setTag("tag");
                            uploadImageModel.setImagePath(listPathLocal.get(i));
                            uploadImageModel.setOssName(listPathOSS.get(i));
                            list.add(uploadImageModel);
                        }
                        // Upload results arrive as messages on handler; the form is posted only
                        // from its success case.
                        ImageUploader.getInstance().uploadAll(list, handler);
                    }
                }
                break;
        }
    }

    /**
     * 判断是否满足修改的条件
     */
    private boolean isCanUpdate() {
        // Checks run in order and only the first failure is shown; for example, with a company
        // name filled in but no district chosen, the district prompt appears and the street is not
        // checked. Phone and introduction are optional.
        String msg = "";
        if (bean == null || TextUtils.isEmpty(bean.getId())) {
            msg = "暂时无法更新，请稍后";
        } else if (TextUtils.isEmpty(etCompanyName.getText().toString().trim())) {
            msg = "请填写公司名称";
        } else if (TextUtils.isEmpty(tvSelectDistrict.getText())) {
            msg = "请选择所在地区";
        } else if (TextUtils.isEmpty(etStreet.getText().toString().trim())) {
            msg = "请填写详细地址";
        } else if (TextUtils.isEmpty(etContacts.getText().toString().trim())) {
            msg = "请填写联系人";
        } else {
            return true;
        }
        ToastUtils2.showToastText(msg);
        return false;
    }

    //显示拍照或是从相册上传
    private void showCameraDialog() {
        // Not cancelable, so the dialog closes only through its cancel button or a choice in the
        // list.
        dialogBottom = new BottomDialog.BottomDialogBuilder(mActivity)
                .setLayoutRes(R.layout.dialog_select)
                .setCancelable(false)
                .setOnBindView((BottomDialog.OnBindView) bindView -> {

                    final List<String> listStr = new ArrayList<>();
                    listStr.add("拍照");
                    listStr.add("从相册上传");
                    ListView lvDialogSelect = bindView.findViewById(R.id.lv_dialog_select_listview);
                    lvDialogSelect.setAdapter(new CommonAdapter<String>(mActivity, R.layout.dialog_select_listview_item, listStr) {
                        @Override
                        protected void convert(ViewHolder viewHolder, String item, int position) {
                            viewHolder.setText(R.id.tv_dialog_select_item, listStr.get(position));
                        }
                    });

                    TextView tvDialogSelectCancel = (TextView) bindView.findViewById(R.id.tv_dialog_select_cancel);
                    tvDialogSelectCancel.setOnClickListener(view -> dialogBottom.dismiss());

                    lvDialogSelect.setOnItemClickListener((parent, v, position, id) -> {
                        // Row 0 opens the camera and row 1 the album; both receive the current
                        // selection.
                        if (position == 0) {
                            //开启拍照
                            PicSelectUtils.startCamera(mActivity, true, selectList);
                        } else if (position == 1) {
                            //打开相册
                            PicSelectUtils.startPhoto(mActivity, 1, 2, true, false, selectList);
                        }
                        // The dialog closes after either choice.
                        dialogBottom.dismiss();
                    });
                })
                .build();
        dialogBottom.show(getSupportFragmentManager(), getClass().getName());
    }

    //选择城市
    private void showPickerView() {
        PickerView pickerView = new PickerBuilder(this, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            provinceStr = DistrictDataUtils.getInstance().getProvinces().get(options1);
            cityStr = DistrictDataUtils.getInstance().getCities().get(options1).get(options2);
            areaStr = DistrictDataUtils.getInstance().getAreas().get(options1).get(options2).get(options3);
            String tx = "";
            // When the city name already contains the province name, the province is left out so
            // it is not shown twice; for province "X" and city "X", the label is "X" plus the area
            // rather than "XX" plus the area.
            if (cityStr.contains(provinceStr)) {
                tx = cityStr + areaStr;
            } else {
                tx = provinceStr + cityStr + areaStr;
            }
            tvSelectDistrict.setText(tx);
            // The street is cleared because it may belong to the district chosen before.
            etStreet.setText("");
        })
                .setTitleText("城市选择")
                .setTitleColor(getResources().getColor(R.color.black_33))
                .setSubmitColor(0xFF000000)
                .setTextSize(20)
                .build();
        pickerView.setPicker(DistrictDataUtils.getInstance().getProvinces(), DistrictDataUtils.getInstance().getCities(),
                DistrictDataUtils.getInstance().getAreas());
        pickerView.show();
    }

    /**
     * 公司信息收集接口
     */
    private void updatePropertyInfo(String communityId, String companyName,
                                    String province, String city, String district, String address, String contacts,
                                    String contactsPhone, List<String> certificateUrl, String intro) {

        // Company, region, address and contact are always sent, even when a region field is still
        // empty; phone, certificate and introduction are added only when present.
        BaseMap<String, Object> params = new BaseMap<>();
        params.put("communityId", communityId);
        params.put("companyName", companyName);
        params.put("province", province);
        params.put("city", city);
        params.put("district", district);
        params.put("officeAddress", address);
        params.put("contacts", contacts);
        if (!TextUtils.isEmpty(contactsPhone)) {
            // The phone number is trimmed only here; the introduction is sent untrimmed.
            params.put("contactsPhone", contactsPhone.trim());
        }
        if (certificateUrl != null && certificateUrl.size() > 0) {
            // Only the first entry goes out, which is the object key built at submit time.
            params.put("certificateUrl", certificateUrl.get(0));
        }
        if (!TextUtils.isEmpty(intro)) {
            params.put("intro", intro);
        }
        new BaseNetUtils(this).post("http://api.example/v1/communities/companies/information/collect", params,
                new DateCallBack<String>() {
                    @Override
                    public void onFailure(int code, ServiceException exception) {
                        super.onFailure(code, exception);
                        uploadDialog.showMessage(getErrorMsg());
                    }

                    @Override
                    public void onSuccess(int code, String response) {
                        super.onSuccess(code, response);
                        // Only response code 2 is treated as success; any other code shows the
                        // error text.
                        if (code == 2) {
                            uploadDialog.showSuccess("提交成功");
                            // The 500 ms delay leaves the success message on screen before the
                            // activity closes.
                            new Handler().postDelayed(() -> finish(), 500);
                        } else {
                            uploadDialog.showMessage(getErrorMsg());
                        }
                    }
                });
    }

    /**
     * Receives upload outcomes: what 1 posts the form, while 0, 2 and 3 show msg.obj when it is a
     * string or a fallback text. Returning true marks each message as handled, including unknown
     * codes, which are ignored.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1://图片上传完成
                    // Reads the form as it is when the upload finishes, together with the keys
                    // from the submit.
                    updatePropertyInfo(bean.getId(), etCompanyName.getText().toString().trim(), provinceStr, cityStr, areaStr,
                            etStreet.getText().toString().trim(), etContacts.getText().toString().trim(),
                            etPhoneNum.getText().toString(), listPathOSS, etCompanyDescribe.getText().toString());
                    break;
                case 3://图片数据异常
                    String msg2 = (String) msg.obj;
                    if (msg2 == null)
                        msg2 = "图片数据异常，请检查后重新操作!";
                    uploadDialog.showMessage(msg2);
                    break;
                case 2://图片上传失败
                    String failMsg = (String) msg.obj;
                    if (failMsg != null) {
                        uploadDialog.showMessage(failMsg);
                    } else {
                        uploadDialog.showMessage("图片上传失败！");
                    }
                    break;
                case 0://图片上传失败
                    String errorMsg = (String) msg.obj;
                    if (errorMsg != null) {
                        uploadDialog.showMessage(errorMsg);
                    } else {
                        uploadDialog.showMessage("图片上传失败！");
                    }
                    break;
            }
            return true;
        }
    });

    @Override
    protected void onDestroy() {
        // The check skips unregistering when registration never took place.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * 位置选择回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addressEvent(PoiSelectedEvent event) {
        // Only a confirmed selection that carries a POI changes the form.
        if (event != null && event.isSelected() && event.getPoiItem() != null) {
            PoiItem item = event.getPoiItem();
            // Overwrites any region from the picker so that the submitted region matches the
            // chosen place.
            provinceStr = item.getProvinceName();
            cityStr = item.getCityName();
            areaStr = item.getAdName();
            String emptyStr = provinceStr + cityStr + areaStr;
            // The detail address joins the POI snippet and title with "-".
            String detailAddressStr = item.getSnippet() + "-" + item.getTitle();

            tvSelectDistrict.setText(emptyStr);
            etStreet.setText(detailAddressStr);
            // The cursor moves to the end of the filled street text.
            etStreet.setSelection(etStreet.getText().length());
        }
    }
}
