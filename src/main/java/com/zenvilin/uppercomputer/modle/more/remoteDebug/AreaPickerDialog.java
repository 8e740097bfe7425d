/*
 * A two-level province-then-city picker dialog. The constructor parses province data from an XML
 * asset. showDialog shows the dialog, which runs onCreate to bind views and build the adapter,
 * then loads the provinces and stores the listener. Tapping a province switches the list to its
 * cities and shows the province label. Tapping the label returns to the provinces with the earlier
 * choice highlighted. The right button passes both names to the listener only when both have been
 * chosen.
 */
package com.zenvilin.uppercomputer.modle.more.remoteDebug;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.area.AreaListAdapter;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.area.CityModel;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.area.ProvinceModel;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.area.XmlParserHandler;
import com.zenvilin.uppercomputer.utils.StringUtils2;
import com.zenvilin.uppercomputer.utils.ToastUtils2;

import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import com.zenvilin.uppercomputer.listener.SelectListener;

public class AreaPickerDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_right)
    TextView btnRight;
    @BindView(R.id.tv_provice)
    TextView tvProvice;
    @BindView(R.id.rv_area_list)
    RecyclerView rv_area_list;
    private AreaListAdapter adapter;

    private Context context;
    private List<ProvinceModel> provinceList;
    private SelectListener listener;
    private String mCurrentProviceName;
    private String mCurrentCityName;
    /**
     * Adapter position of the last tapped province, used to highlight it again when returning to
     * the province level.
     */
    private int mCurrentProvicePos;

    private AreaPickerDialog(Context context) {
        super(context, R.style.customDialog_tran);
        this.context = context;
        initProvinceDatas(context);
    }

    private void initRecycleView() {
        rv_area_list.setHasFixedSize(true);
        rv_area_list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new AreaListAdapter(context);
        adapter.setOnItemClickListner(new SelectListener() {
            @Override
            public void OnCallBack(Object pos, Object object) {
                // The adapter reports both levels through one listener, so the clicked item's type
                // decides whether to descend to cities or record a city.
                if (object instanceof ProvinceModel) {
                    // 点击省回来 刷新界面，显示城市
                    adapter.setChoosedId(-1);
                    adapter.setData(((ProvinceModel) object).getCityList());
                    adapter.notifyDataSetChanged();
                    mCurrentProviceName = ((ProvinceModel) object).getName();
                    // Clearing the city forces a fresh city choice after a province change, so
                    // confirmation fails until one is picked.
                    mCurrentCityName = null;
                    // The adapter passes the position as an Object, so it is unboxed here.
                    mCurrentProvicePos = (int)pos;
                    tvProvice.setText(mCurrentProviceName);
                    tvProvice.setVisibility(View.VISIBLE);
                } else if (object instanceof CityModel){
                    mCurrentCityName = ((CityModel) object).getName();
                }
            }
        });
        rv_area_list.setAdapter(adapter);
    }

    private void initView() {
        tvProvice.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        btnRight.setOnClickListener(this);
    }

    private void setCheckedListener(SelectListener listener) {
        this.listener = listener;
    }

    private void setDatas() {
        // provinceList is null if parsing failed, leaving the list empty.
        if (provinceList!=null) {
            adapter.setData(provinceList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * show() must come before setDatas, because onCreate, where the adapter is created, runs on
     * the first show.
     */
    public static AreaPickerDialog showDialog(Context con, SelectListener listener) {
        AreaPickerDialog dialog = new AreaPickerDialog(con);
        dialog.show();
        dialog.setDatas();
        dialog.setCheckedListener(listener);
        return dialog;
    }

    /**
     * Parses the asset with SAX and collects the handler's provinces. Any Throwable is caught and
     * printed, leaving provinceList null.
     */
    protected void initProvinceDatas(Context context) {
        AssetManager asset = context.getAssets();
        InputStream input;
        try {
            input = asset.open("province_data.xml");
            // 创建一个解析xml的工厂对象
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // 解析xml
            SAXParser parser = spf.newSAXParser();
            XmlParserHandler handler = new XmlParserHandler();
            parser.parse(input, handler);
            input.close();
            // 获取解析出来的数据
            provinceList = handler.getDataList();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back: {
                dismiss();
            }
            break;
            case R.id.tv_provice: {
                // Returns to the province level and highlights the previously chosen province.
                tvProvice.setVisibility(View.GONE);
                adapter.setChoosedId(mCurrentProvicePos);
                setDatas();
            }
            break;
            case R.id.btn_right: {
                // Both names must be set, so a province tap alone cannot confirm.
                if (StringUtils2.isEmpty(mCurrentCityName) || StringUtils2.isEmpty(mCurrentProviceName)) {
                    ToastUtils2.showToastText("请选择完整的省市");
                }else {
                    if (listener!=null) {
                        // The province name goes in the first argument and the city name in the
                        // second.
                        listener.OnCallBack(mCurrentProviceName, mCurrentCityName);
                    }
                    dismiss();
                }
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_area_picker);
        // 绑定butterknife
        ButterKnife.bind(this);
        initRecycleView();
        initView();
    }
}
