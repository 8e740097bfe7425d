package com.zenvilin.uppercomputer.modle.more.curve;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.modle.more.filebrower.ActivityFileBrowser;
import com.zenvilin.uppercomputer.views.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：实时曲线页面
 */
public class ActivityRealTimeCurve extends BaseActivity implements View.OnClickListener {
    public static final int COLOR_BLUE = Color.parseColor("#33B5E5");
    public static final int COLOR_BLUE1 = Color.parseColor("#11a4d4");
    public static final int COLOR_VIOLET = Color.parseColor("#AA66CC");
    public static final int COLOR_GREEN = Color.parseColor("#99CC00");
    public static final int COLOR_ORANGE = Color.parseColor("#FFBB33");
    public static final int COLOR_RED = Color.parseColor("#FF4444");

    /**
     * generateData indexes this array by line number, so numberOfLines must stay at or below its
     * six entries.
     */
    public static final int[] COLORS = new int[]{COLOR_BLUE, COLOR_VIOLET, COLOR_GREEN, COLOR_ORANGE, COLOR_RED, COLOR_BLUE1};
    private PopupWindow mPopWindow;
    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;
    @BindView(R.id.cb_one)
    CheckBox cbOne;
    private TextView btnRealTimeDataRun, btnRealTimeDataStop, btnSave, btnImport;
    Runnable countRun = new Runnable() {
        @Override
        public void run() {

        }
    };
    /**
     * Number of lines for which random values are generated.
     */
    private int maxNumberOfLines = 11;

    /**
     * Number of lines currently in use.
     */
    private int numberOfLines = 3;

    /**
     * Number of initial points generated for every line.
     */
    private int numberOfPoints = 10;

    /**
     * Holds one list of y values per line, maxNumberOfLines of them. numberOfLines must not exceed
     * that count, because addValues and generateData call get(i) for each i below it.
     */
    private List<List<Float>> randomNumbers;


    /**
     * Any message runs addValues; returning false lets the Handler's own handleMessage run
     * afterwards as well.
     */
    Handler updataHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {

            addValues();

            return false;
        }
    });

    private void addLineToData() {
        generateData();
    }

    /**
     * Example: after two calls, each of the first three lists holds 12 values, so their lines run
     * from x 0 to 11; the other eight lists stay at 10.
     */
    private void addValues() {
        for (int i = 0; i < numberOfLines; i++) {
            randomNumbers.get(i).add((float) Math.random() * 100f);
        }
        generateData();
    }

    /**
     * Shows the first numberOfLines value lists as lines on the chart, each point's x being its
     * place in its list; 曲线 1 only while cbOne is checked.
     */
    private void generateData() {
        List<ILineDataSet> lines = new ArrayList<>();
        for (int i = 0; i < numberOfLines; ++i) {
            if (i == 0 && !cbOne.isChecked()) {
                continue;
            }
            List<Entry> values = new ArrayList<>();
            for (int j = 0; j < randomNumbers.get(i).size(); ++j) {
                values.add(new Entry(j, randomNumbers.get(i).get(j)));
            }
            LineDataSet line = new LineDataSet(values, "曲线 " + (i + 1));
            line.setColor(COLORS[i]);
            line.setCircleColor(COLORS[i]);
            lines.add(line);
        }
        LineChart chart = findViewById(R.id.chart1);
        chart.setData(new LineData(lines));
        chart.invalidate();
    }

    private void generateValues() {
        randomNumbers = new ArrayList<>();
        for (int i = 0; i < maxNumberOfLines; ++i) {
            List<Float> list = new ArrayList<>();
            for (int j = 0; j < numberOfPoints; ++j) {
                list.add((float) Math.random() * 100f);
            }
            randomNumbers.add(list);
        }
    }

    private void removeLineToData() {
        generateData();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_real_time_curve;
    }

    @Override
    protected void init() {
        titleBarView.setRightOnClickListener(v -> finish());
        titleBarView.setIvRightImage(R.mipmap.icon_nav_more);
        titleBarView.setLeftOnClickListener(v -> showPopwindow());

        cbOne.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (cbOne.isChecked()) {
                addLineToData();
            } else {
                removeLineToData();
            }
        });

        // Values must exist before generateData runs, because it reads randomNumbers for every
        // plotted line.
        generateValues();
        generateData();
    }

    private void showPopwindow() {
        //加载popupWindow显示布局
        View view = LayoutInflater.from(getApplicationContext())
                .inflate(R.layout.pop_real_time_curver, null);
        // Each opening inflates a new popup and replaces mPopWindow; its listeners are set here
        // before any click can reach onClick.
        mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //在标题栏下方显示popupWindow
        mPopWindow.showAsDropDown(titleBarView);

        btnSave = view.findViewById(R.id.btn_save);
        btnImport = view.findViewById(R.id.btn_import);
        btnRealTimeDataRun = view.findViewById(R.id.btn_real_time_data_run);
        btnRealTimeDataStop = view.findViewById(R.id.btn_real_time_data_stop);
        btnRealTimeDataRun.setOnClickListener(this);
        btnRealTimeDataStop.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        btnImport.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                break;
            case R.id.btn_import:
                startActivity(new Intent(ActivityRealTimeCurve.this, ActivityFileBrowser.class));
                break;
            case R.id.btn_real_time_data_run:
                addValues();
                break;
            case R.id.btn_real_time_data_stop:
                break;
            // Unknown ids return without dismissing the popup; every listed button, save and stop
            // included, falls through to the dismiss.
            default:
                return;
        }
        mPopWindow.dismiss();
    }
}
