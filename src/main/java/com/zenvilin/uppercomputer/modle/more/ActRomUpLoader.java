/*
 * Lets the user upload a main-control program file: they pick a .bin file through a file browser,
 * pick an elevator type from a list fetched at startup, and type an elevator number and a version.
 * init wires the clicks and text watchers and starts the type-list request. onActivityResult
 * stores the chosen path, and the upload button runs couldbeUploder and then uploaderRom. The
 * upload makes two chained HTTP calls: a multipart file POST, then addMpVersion posts the metadata
 * with the returned file record and finishes the activity on success. elevatorTypes, elevatorType
 * and choosedFilePath are the state filled in by the earlier steps and read by the upload.
 */
package com.zenvilin.uppercomputer.modle.more;

import android.content.Intent;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.dialog.DialogProgress;
import com.zenvilin.uppercomputer.http.ErrorResponse;
import com.zenvilin.uppercomputer.modle.more.bean.ElevatorTypeBean;
import com.zenvilin.uppercomputer.modle.more.dialog.DialogChooseEleType;
import com.zenvilin.uppercomputer.modle.more.dialog.DialogRomComfire;
import com.zenvilin.uppercomputer.modle.more.feedback.response.FileBean;
import com.zenvilin.uppercomputer.modle.more.filebrower.ActivityFileBrowser;
import com.zenvilin.uppercomputer.modle.more.request.AddWbMcpVersionReq;
import com.zenvilin.uppercomputer.modle.more.response.UploadMcpVersionRes;
import com.zenvilin.uppercomputer.utils.FileUtil;
import com.zenvilin.uppercomputer.utils.HexUtils;
import com.zenvilin.uppercomputer.utils.JsonUtils;
import com.zenvilin.uppercomputer.utils.LogUtils2;
import com.zenvilin.uppercomputer.utils.StringUtils2;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.TitleBarView;

import com.zenvilin.uppercomputer.http.callback.ApiCallback;
import com.zenvilin.uppercomputer.http.ApiResult;
import com.zenvilin.uppercomputer.http.callback.ResponseCallback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import remote.api.WbApi;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ActRomUpLoader extends BaseActivity implements View.OnClickListener {


    private static final String TAG = "ActRomUpLoader";

    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;
    @BindView(R.id.btn_choose_file)
    RelativeLayout btnChooseFile;
    @BindView(R.id.btn_ele_type)
    RelativeLayout btnEleType;
    @BindView(R.id.btn_ele_id_del)
    ImageView btnEleIdDel;
    @BindView(R.id.btn_ele_version_del)
    ImageView btnEleVersionDel;
    @BindView(R.id.btn_uploder)
    TextView btnUploder;
    @BindView(R.id.ed_ele_id)
    EditText edEleId;
    @BindView(R.id.ed_ele_version)
    EditText edEleVersion;

    //选择文件路径
    @BindView(R.id.tv_uploader_file)
    TextView tvUploaderFile;
    @BindView(R.id.tv_ele_type_)
    TextView tvEleType;
    //选中的电梯梯种
    private ElevatorTypeBean elevatorType;
    //电梯梯种集合
    private List<ElevatorTypeBean> elevatorTypes;


    /**
     * Path returned by the file browser. The upload builds its File from this path, while
     * couldbeUploder checks the matching text in tvUploaderFile.
     */
    private String choosedFilePath;
    /**
     * Set to true when the chosen file cannot be read into bytes. It is only carried into the
     * request built by uploaderRominfo.
     */
    private boolean unusualStatus = false;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.act_rom_uploader;
    }

    @Override
    protected void init() {
        titleBarView.setTvTitleText("主控程序上传");
        titleBarView.setLeftOnClickListener(view -> finish());
        btnChooseFile.setOnClickListener(this);
        btnEleType.setOnClickListener(this);
        btnEleIdDel.setOnClickListener(this);
        btnEleVersionDel.setOnClickListener(this);
        btnUploder.setOnClickListener(this);

        // Shows the clear icon once the ID field has text and hides it when the field becomes
        // empty. Visibility is only touched when it actually has to change.
        edEleId.addTextChangedListener(new TextChangeLister(){
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                int length = charSequence.length();
                if (length>0){
                    if (btnEleIdDel.getVisibility() == View.GONE){
                        btnEleIdDel.setVisibility(View.VISIBLE);
                    }else return;
                }else {
                    if (btnEleIdDel.getVisibility() == View.VISIBLE){
                        btnEleIdDel.setVisibility(View.GONE);
                    }else return;
                }
            }
        });

        // Same show/hide rule for the clear icon of the version field.
        edEleVersion.addTextChangedListener(new TextChangeLister(){
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                int length = charSequence.length();
                if (length>0){
                    if (btnEleVersionDel.getVisibility() == View.GONE){
                        btnEleVersionDel.setVisibility(View.VISIBLE);
                    }else return;
                }else {
                    if (btnEleVersionDel.getVisibility() == View.VISIBLE){
                        btnEleVersionDel.setVisibility(View.GONE);
                    }else return;
                }
            }
        });
        // Started on every init so the type list can be ready before the type button is tapped.
        // Until a reply arrives, elevatorTypes stays null.
        getElevatorTypeList();
    }

    /**
     * 获取梯种集合
     *
     */
    private void  getElevatorTypeList(){
        // GET request for the elevator type list. A successful reply replaces elevatorTypes with
        // the response data. An error only shows a re-login toast and leaves the list as it was.
        OkGo.<ApiResult<List<ElevatorTypeBean>>>get("http://203.0.113.10:38080/kt_iot/app/code/PMVERSION/list").tag(this)
                .execute(new ApiCallback<ApiResult<List<ElevatorTypeBean>>>() {

                    @Override
                    public void onError(Response<ApiResult<List<ElevatorTypeBean>>> response) {
                        ToastUtils2.showToastText("请重新登录");
                    }

                    @Override
                    public void onSuccess(Response<ApiResult<List<ElevatorTypeBean>>> response) {
                        elevatorTypes = response.body().data;
                    }

                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without returned data nothing changes, and a previous choice is kept.
        if (data == null) return;
        switch (requestCode) {
            // 201 is the request code used when onClick launches the file browser.
            case 201:
                String file = data.getStringExtra("REQUEST_EXETRA_DATA_CHOOSE_FILE");
                // An empty path keeps the earlier selection and its displayed text.
                if (StringUtils2.isEmpty(file)) return;
                choosedFilePath = file;
                tvUploaderFile.setText(file);
                // The file is read here only to flag an unreadable file and to log its bytes as
                // hex. The upload builds its own File from choosedFilePath.
                byte[] bytes = FileUtil.readBytes(this, file);
                if (null == bytes) {
                    unusualStatus = true;
                    return;
                }
                HexUtils.logHex(bytes);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_choose_file:
                Intent intent = new Intent(this, ActivityFileBrowser.class);
                // COME_FROM carries the same 201 code, and FILE_TYPE passes a one-entry extension
                // list holding ".bin". The request code matches the case in onActivityResult.
                intent.putExtra("COME_FROM", 201);
                intent.putExtra("FILE_TYPE", new String[]{".bin"});
                startActivityForResult(intent, 201);
                break;
            case R.id.btn_ele_type:
                // The dialog needs the fetched list. While the list is null, the user gets the
                // same re-login message that a failed fetch shows.
                if (elevatorTypes != null){
                    DialogChooseEleType.showDialog(elevatorTypes, this, new DialogChooseEleType.ChooseElevatorTypeListenter() {
                        @Override
                        public void choosedEleType(Object elevatorType_) {
                            if (elevatorType_ == null) return;
                            // The dialog hands back an Object, so it is cast. The name shown in
                            // tvEleType is what couldbeUploder and addMpVersion later read.
                            elevatorType = (ElevatorTypeBean)elevatorType_;
                            tvEleType.setText(elevatorType.getElevatorTypeName());

                        }
                    });
                }else {
                    ToastUtils2.showToastText("请重新登录");
                }

                break;
            case R.id.btn_ele_id_del:
                edEleId.setText("");
                btnEleIdDel.setVisibility(View.GONE);
                break;
            case R.id.btn_ele_version_del:
                edEleVersion.setText("");
                btnEleVersionDel.setVisibility(View.GONE);
                break;
            case R.id.btn_uploder:
                //判断是否可以上传
                if (couldbeUploder()){
                    uploaderRom();
                }
                break;

        }
    }
    /**
     * Adapter that gives TextWatcher empty before/after callbacks, so the watchers in init only
     * override onTextChanged.
     */
    abstract  class TextChangeLister implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }


    /**
     * 判断是否可以上去上传
     */
    private boolean couldbeUploder(){
        // Fields are checked in screen order and only the first empty one is reported. For
        // example, with a file chosen but no type, the toast shows the type message and false is
        // returned.
        String tip = "";
        //判断是否已经选择了上传文件
        if (StringUtils2.isEmpty(tvUploaderFile.getText().toString())){
            tip ="上传文件不能为空，请选择上传文件";
        }else if (StringUtils2.isEmpty(tvEleType.getText().toString())){
            //判断是否选择了电梯梯种
            tip ="电梯梯种不能为空";

        }else if (StringUtils2.isEmpty(edEleId.getText().toString())){
            //判断是否输入了电梯编号
            tip ="电梯编号不能为空";

        }else if (StringUtils2.isEmpty(edEleVersion.getText().toString())){
            //判断是否输入了电梯版本
            tip ="版本不能为空";

        }else {
            // All four inputs are filled, so no toast is shown.
            return true;
        }

        ToastUtils2.showToastText(tip);
        return false;
    }

    /**
     * 上传主控程序
     */
    private void  uploaderRom(){

        // Multipart POST that sends the chosen file as form field file1. The reply lists the
        // stored file records.
        OkGo.<ApiResult<List<FileBean>>>post("http://203.0.113.10:38080/kt_iot/file/upload").tag(this)
                .params("file1", new File(choosedFilePath))
                .execute(new ApiCallback<ApiResult<List<FileBean>>>() {
                    // One progress dialog per upload request, created in onStart before any
                    // progress is reported.
                    DialogProgress dialogProgress;

                    @Override
                    public void onStart(Request<ApiResult<List<FileBean>>, ? extends Request> request) {
                        super.onStart(request);
                        dialogProgress = DialogProgress.createDialog(ActRomUpLoader.this, "主控程序上传", null);
                    }

                    @Override
                    public void uploadProgress(Progress downloadProgress) {
                        super.uploadProgress(downloadProgress);
                        // fraction runs from 0 to 1 and is scaled to a whole percent; for example,
                        // 0.427 becomes 42 after the int cast. The dialog is dismissed as soon as
                        // fraction reaches 1, before the server's reply is handled.
                        dialogProgress.showReadProgress((int) -1, (int) (downloadProgress.fraction * 100f), null);
                        if (downloadProgress.fraction == 1) {
                            dialogProgress.dismiss();
                        }
                    }


                    @Override
                    public void onSuccess(final Response<ApiResult<List<FileBean>>> response) {
                        ToastUtils2.showToastText("上传文件成功");
                        // Only the first returned file record is used to register the version.
                        addMpVersion(response.body().data.get(0));
                        dialogProgress.dismiss();
                    }

                    @Override
                    public void onError(Response<ApiResult<List<FileBean>>> response) {
                        super.onError(response);
                        ToastUtils2.showToastText("上传失败");
                        dialogProgress.dismiss();
                    }
                });
    }

    /**
     * 添加电梯信息
     *
     */
    private void addMpVersion(FileBean fileBean){
        // Seven string fields: the trimmed user inputs, the selected type's getElevatorNo value,
        // and the file id, name and path from the upload reply.
        Map<String,String> map = new HashMap<>();
        map.put("elevatorNumber",edEleId.getText().toString().trim());
        map.put("elevatorTypeId",elevatorType.getElevatorNo());
        map.put("elevatorTypeName",tvEleType.getText().toString().trim());
        map.put("version",edEleVersion.getText().toString().trim());
        map.put("fileId",fileBean.getId());
        map.put("fileName",fileBean.getFileName());
        map.put("filePath",fileBean.getPath_());

        // org.json turns each map entry into a string property of the JSON body sent by upJson.
        JSONObject requestBody = new JSONObject(map);

        OkGo.<ApiResult<String>>post("http://203.0.113.10:38080/kt_iot/app/elevator/mpversion/addOrEdit").tag(this)
                .upJson(requestBody)
                .execute(new ApiCallback<ApiResult<String>>() {

                    @Override
                    public void onSuccess(Response<ApiResult<String>> response) {
                        ToastUtils2.showToastText("添加主控程序成功");
                        // Closing the screen once the metadata is stored ends the two-step upload.
                        finish();
                    }
                });
    }

    //暂时不用
    private void uploaderRominfo(UploadMcpVersionRes result){
        // Builds the request from the untrimmed inputs, the type's getElevatorTypeId value and the
        // unreadable-file flag, then attaches the upload reply.
        AddWbMcpVersionReq req = new AddWbMcpVersionReq(edEleId.getText().toString(),elevatorType.getElevatorTypeId(),edEleVersion.getText().toString(),unusualStatus);
        req.setFileVersionInfo(result);
        LogUtils2.log(TAG,JsonUtils.toJson(req));
        WbApi.addMcpVersion(req, new ResponseCallback() {
            @Override
            public void onSuccessed(ErrorResponse o) {
                SpannableStringBuilder dialogContent = new SpannableStringBuilder("文件："+choosedFilePath + " 已经上传成功！");
                // The prefix "文件：" is three characters long, so the span from 3 to 3 plus the path
                // length colours exactly the path. For a path of length 10, it covers indices 3 to
                // 12.
                dialogContent.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme)), 3,3+choosedFilePath.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                DialogRomComfire dialog = DialogRomComfire.showDialog(ActRomUpLoader.this,"主控程序上传");
                dialog.setTvContent(dialogContent);
            }

            @Override
            public void onFailed(ErrorResponse errorResponse) {
                ToastUtils2.showToastText(errorResponse.toString());
            }
        });

    }
}
