/*
 * Shows and saves a ride-comfort report built from three acceleration series passed in through the
 * launching Intent. init draws the raw series on a line chart and starts a worker thread that runs
 * analyseData. FFT transforms each axis. For any type other than 0, FFTBack scales the spectra
 * band by band, transforms them back and sends one level per axis to the main-thread handler. The
 * handler turns the levels into the vertical and horization grades, and after the last axis it
 * fills in the rating and advice panels through showAdvice. Saving asks for a contract number,
 * uploads a screenshot of the report through OssManager, then posts the image path and the results
 * to one of two endpoints chosen by type.
 */
package com.zenvilin.uppercomputer.modle.more.comfort;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.zenvilin.printtools.dialog.ImageAlertDialog;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.bean.OssUploadListBean;
import com.zenvilin.uppercomputer.modle.more.comfort.model.ComfortRecortProblemModel;
import com.zenvilin.uppercomputer.modle.more.comfort.fft.Complex;
import com.zenvilin.uppercomputer.modle.more.comfort.fft.FFT;
import com.zenvilin.uppercomputer.modle.more.comfort.vo.ElevatorDetectionVO;
import com.zenvilin.uppercomputer.net.BaseMap;
import com.zenvilin.uppercomputer.net.BaseNetUtils;
import com.zenvilin.uppercomputer.net.DateCallBack;
import com.zenvilin.uppercomputer.net.ServiceException;
import com.zenvilin.uppercomputer.utils.DateUtils;
import com.zenvilin.uppercomputer.utils.HexUtils;
import com.zenvilin.uppercomputer.utils.KeyboardUtils;
import com.zenvilin.uppercomputer.utils.LogUtils2;
import com.zenvilin.uppercomputer.utils.OssManager;
import com.zenvilin.uppercomputer.utils.ScreenUtils;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.CircleView;
import com.zenvilin.uppercomputer.views.LoadingDialog;
import com.zenvilin.uppercomputer.views.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class ComfortReportActivity extends BaseActivity {

    private TextView tv_save;
    private TextView tv_cancel;
    private LinearLayout ll_part1;
    private LinearLayout ll_part2;
    private LinearLayout ll_part3;
    private LinearLayout ll_advice;
    private LineChart mChart;
    private int type;
    /**
     * 0 is the "poor" grade, so getCheckResult returns "差" until the levels have been computed.
     * For type 0 they never are, but conclusion is never sent for type 0.
     */
    private int vertical = 0;
    private int horization = 0;
    private TextView tv_level;
    private LinearLayout ll_wave;
    private ScrollView scroll_view;
    private RelativeLayout rl_chart;
    private LoadingDialog uploadDialog;
    private long checkTime;
    private String blueMac;
    private String diretion;
    private String speed;
    private ImageAlertDialog saveDialog;
    /**
     * Acceleration series, replaced from the Intent extras in init. FFT indexes xlist and ylist by
     * zlist's size, and setData indexes all three by xlist's size, so the three lists must have
     * the same length.
     */
    ArrayList<Float> xlist=new ArrayList<>();
    ArrayList<Float> ylist=new ArrayList<>();
    ArrayList<Float> zlist=new ArrayList<>();
    /**
     * Filled in parallel by FFT: the magnitude of each rfft bin of the z series, and the frequency
     * of that bin. FFTBack reads fftime by the same index to choose a band.
     */
    ArrayList<Float> fftz=new ArrayList<>();
    ArrayList<Float> fftime=new ArrayList<>();
    /**
     * Spectra from FFT.rfft, scaled in place by FFTBack before they are transformed back.
     */
    Complex[] resultz ;
    Complex[] resultx;
    Complex[] resulty ;
    /**
     * Sliding window of up to 32 samples used by FFTBack. It is reused for all three axes and
     * cleared between them.
     */
    ArrayList<Float> ioslist=new ArrayList<>();
    /**
     * Running extremes widened by maxMin. Because both start at 0, max never drops below 0 and min
     * never rises above 0, so the measured spread always includes zero.
     */
    private Float max=0f;
    private Float min=0f;

    /**
     * Per-axis levels from FFTBack, written only by the handler on the main thread. Case 3 grades
     * horization with whatever levelY holds at that moment, and case 4 grades it again once both
     * values are set.
     */
    double levelX = 0;
    double levelY = 0;
    double levelZ = 0;

    /**
     * Spacing in Hz between adjacent bins, set by FFT and used to fill fftime.
     */
    double deltaFrequency;

    /**
     * Cached upload item. The screenshot is taken on the first save attempt only, so a retry after
     * a failed upload sends the same image.
     */
    private OssUploadListBean ossUploadListBean;
    private String cameraOssPath;
    /**
     * Labels for the chart's x axis, looked up by sample position in the axis formatter.
     */
    private ArrayList<String> timeList;

    /**
     * Created while the activity is constructed on the main thread, so its callback runs there
     * even though FFTBack sends from a worker thread. what 0 shows text in the upload dialog. 2, 3
     * and 4 carry the z, x and y levels as Double, in that order, and only 4 refreshes the advice
     * UI.
     */
    private Handler  handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    String content = (String) message.obj;
                    uploadDialog.showMessage(content);
                    break;
                case 2:
                    // Vertical grade: below 20 gives 1, 20 to 30 inclusive gives 2, and above 30
                    // gives 0. For example, 25 gives 2.
                    levelZ = (double) message.obj;
                    if (levelZ < 20) {
                        vertical = 1;
                    } else if (levelZ >= 20 && levelZ <= 30) {
                        vertical = 2;
                    } else if (levelZ > 30) {
                        vertical = 0;
                    }
                    break;
                case 3:
                    levelX = (double) message.obj;
                    // Horizontal grade from both axes: 1 when both are under 15, 0 when either
                    // exceeds 20, otherwise 2. With levelX 12 and levelY 18, neither of the first
                    // two tests holds, so horization becomes 2.
                    if (levelX < 15 && levelY < 15) {
                        horization = 1;
                    } else if (levelX > 20 || levelY > 20) {
                        horization = 0;
                    } else {
                        horization = 2;
                    }
                    break;
                case 4:
                    levelY = (double) message.obj;
                    if (levelX < 15 && levelY < 15) {
                        horization = 1;
                    } else if (levelX > 20 || levelY > 20) {
                        horization = 0;
                    } else {
                        horization = 2;
                    }
                    // Runs only here, after all three levels have arrived, because z, x and y are
                    // sent in that order from one thread.
                    showAdvice();
                    break;
            }
            return true;
        }
    });


    /**
     * Copies each series into a double array and runs FFT.rfft on each. The loop bound is zlist's
     * size, so shorter x or y lists would throw. deltaFrequency is 128 divided by one less than
     * the bin count: if rfft returns 513 bins, it is 128/512 = 0.25, so bin 4 sits at 1.0 Hz.
     */
    private void FFT(){
        double[] x = new double[xlist.size()];
        double[] y = new double[ylist.size()];
        double[] time = new double[zlist.size()];
        for (int i=0;i < zlist.size();i++){
            x[i]=(double) xlist.get(i);
            y[i]=(double) ylist.get(i);
            time[i]=(double) zlist.get(i);
        }
        resultx = FFT.rfft(x);
        resulty = FFT.rfft(y);
        resultz = FFT.rfft(time);
         deltaFrequency=(double) (256/2)/(resultz.length-1);
        // fftz gets each bin's abs() and fftime gets i times deltaFrequency, so fftime.get(i) is
        // the frequency FFTBack uses to pick the band for bin i.
        for (int i=0;i<resultz.length;i++){
            //FFT后各频点的幅值
            fftz.add((float) resultz[i].abs());
            //计算FFT的频率
            fftime.add((float) HexUtils.multiply( deltaFrequency,i));
        }
    }
    /**
     * Applies a per-band gain to every bin of all three spectra, inverts them with FFT.irfft, and
     * reduces each time signal to one level sent to the handler. It must run after FFT, which
     * fills resultx, resulty, resultz and fftime. It changes those arrays in place, so a second
     * run would apply the gains twice.
     */
    private void FFTBack(){
        // Records the parity of the z sample count. The same flag is passed with all three spectra
        // to FFT.irfft.
        boolean odd=false;
        //判断z轴数组长度是奇数还是偶数
        if(zlist.size()%2 == 1){
            odd=true;
        }
        //按频率乘以计权系数
        for (int i=0;i<resultz.length;i++){
            if (fftime.get(i)<=0.1){
                resultz[i]=resultz[i].times(0.02494);
                resultx[i]=resultx[i].times(0.06242);
                resulty[i]=resulty[i].times(0.06242);
            }else if (fftime.get(i)>0.1&&fftime.get(i)<=0.1259){
                resultz[i]=resultz[i].times(0.03941);
                resultx[i]=resultx[i].times(0.09867);
                resulty[i]=resulty[i].times(0.09867);
            }else if (fftime.get(i)>0.1259&&fftime.get(i)<=0.1585){
                resultz[i]=resultz[i].times(0.06198);
                resultx[i]=resultx[i].times(0.1553);
                resulty[i]=resulty[i].times(0.1553);
            }else if (fftime.get(i)>0.1585&&fftime.get(i)<=0.1995){
                resultz[i]=resultz[i].times(0.09645);
                resultx[i]=resultx[i].times(0.242);
                resulty[i]=resulty[i].times(0.242);
            }else if (fftime.get(i)>0.1995&&fftime.get(i)<=0.2512){
                resultz[i]=resultz[i].times(0.1464);
                resultx[i]=resultx[i].times(0.3682);
                resulty[i]=resulty[i].times(0.3682);
            }else if (fftime.get(i)>0.2512&&fftime.get(i)<=0.3162){
                resultz[i]=resultz[i].times(0.2113);
                resultx[i]=resultx[i].times(0.5330);
                resulty[i]=resulty[i].times(0.5330);
            }else if (fftime.get(i)>0.3162&&fftime.get(i)<=0.3981){
                resultz[i]=resultz[i].times(0.2800);
                resultx[i]=resultx[i].times(0.7097);
                resulty[i]=resulty[i].times(0.7097);
            }else if (fftime.get(i)>0.3981&&fftime.get(i)<=0.5012){
                resultz[i]=resultz[i].times(0.3347);
                resultx[i]=resultx[i].times(0.8540);
                resulty[i]=resulty[i].times(0.8540);
            }else if (fftime.get(i)>0.5012&&fftime.get(i)<=0.6310){
                resultz[i]=resultz[i].times(0.3666);
                resultx[i]=resultx[i].times(0.9443);
                resulty[i]=resulty[i].times(0.9443);
            }else if (fftime.get(i)>0.6310&&fftime.get(i)<=0.7943){
                resultz[i]=resultz[i].times(0.3808);
                resultx[i]=resultx[i].times(0.9914);
                resulty[i]=resulty[i].times(0.9914);
            }else if (fftime.get(i)>0.7943&&fftime.get(i)<=1){
                resultz[i]=resultz[i].times(0.3853);
                resultx[i]=resultx[i].times(1.0110);
                resulty[i]=resulty[i].times(1.0110);
            }else if (fftime.get(i)>1&&fftime.get(i)<=1.259){
                resultz[i]=resultz[i].times(0.3864);
                resultx[i]=resultx[i].times(1.0070);
                resulty[i]=resulty[i].times(1.0070);
            }else if (fftime.get(i)>1.259&&fftime.get(i)<=1.585){
                resultz[i]=resultz[i].times(0.3916);
                resultx[i]=resultx[i].times(0.9707);
                resulty[i]=resulty[i].times(0.9707);
            }else if (fftime.get(i)>1.585&&fftime.get(i)<=1.995){
                resultz[i]=resultz[i].times(0.4168);
                resultx[i]=resultx[i].times(0.8913);
                resulty[i]=resulty[i].times(0.8913);
            }else if (fftime.get(i)>1.995&&fftime.get(i)<=2.512){
                resultz[i]=resultz[i].times(0.4960);
                resultx[i]=resultx[i].times(0.7733);
                resulty[i]=resulty[i].times(0.7733);
            }else if (fftime.get(i)>2.512&&fftime.get(i)<=3.162){
                resultz[i]=resultz[i].times(0.6653);
                resultx[i]=resultx[i].times(0.6398);
                resulty[i]=resulty[i].times(0.6398);
            }else if (fftime.get(i)>3.162&&fftime.get(i)<=3.981){
                resultz[i]=resultz[i].times(0.8850);
                resultx[i]=resultx[i].times(0.5143);
                resulty[i]=resulty[i].times(0.5143);
            }else if (fftime.get(i)>3.981&&fftime.get(i)<=5.012){
                resultz[i]=resultz[i].times(1.0260);
                resultx[i]=resultx[i].times(0.4081);
                resulty[i]=resulty[i].times(0.4081);
            }else if (fftime.get(i)>5.012&&fftime.get(i)<=6.310){
                resultz[i]=resultz[i].times(1.0540);
                resultx[i]=resultx[i].times(0.3226);
                resulty[i]=resulty[i].times(0.3226);
            }else if (fftime.get(i)>6.310&&fftime.get(i)<=7.943){
                resultz[i]=resultz[i].times(1.0260);
                resultx[i]=resultx[i].times(0.2550);
                resulty[i]=resulty[i].times(0.2550);
            }else if (fftime.get(i)>7.943&&fftime.get(i)<=10){
                resultz[i]=resultz[i].times(0.9745);
                resultx[i]=resultx[i].times(0.2017);
                resulty[i]=resulty[i].times(0.2017);
            }else if (fftime.get(i)>10&&fftime.get(i)<=12.59){
                resultz[i]=resultz[i].times(0.9042);
                resultx[i]=resultx[i].times(0.1597);
                resulty[i]=resulty[i].times(0.1597);
            }else if (fftime.get(i)>12.59&&fftime.get(i)<=15.85){
                resultz[i]=resultz[i].times(0.8144);
                resultx[i]=resultx[i].times(0.1266);
                resulty[i]=resulty[i].times(0.1266);
            }else if (fftime.get(i)>15.85&&fftime.get(i)<=19.95){
                resultz[i]=resultz[i].times(0.7088);
                resultx[i]=resultx[i].times(0.1004);
                resulty[i]=resulty[i].times(0.1004);
            }else if (fftime.get(i)>19.95&&fftime.get(i)<=25.12){
                resultz[i]=resultz[i].times(0.5973);
                resultx[i]=resultx[i].times(0.07958);
                resulty[i]=resulty[i].times(0.07958);
            }else if (fftime.get(i)>25.12&&fftime.get(i)<=31.62){
                resultz[i]=resultz[i].times(0.4906);
                resultx[i]=resultx[i].times(0.06299);
                resulty[i]=resulty[i].times(0.06299);
            }else if (fftime.get(i)>31.62&&fftime.get(i)<=39.81){
                resultz[i]=resultz[i].times(0.3950);
                resultx[i]=resultx[i].times(0.04965);
                resulty[i]=resulty[i].times(0.04965);
            }else if (fftime.get(i)>39.81&&fftime.get(i)<=50.12){
                resultz[i]=resultz[i].times(0.3118);
                resultx[i]=resultx[i].times(0.03872);
                resulty[i]=resulty[i].times(0.03872);
            }else if (fftime.get(i)>50.12&&fftime.get(i)<=63.10){
                resultz[i]=resultz[i].times(0.2389);
                resultx[i]=resultx[i].times(0.02946);
                resulty[i]=resulty[i].times(0.02946);
            }else if (fftime.get(i)>63.10&&fftime.get(i)<=79.43){
                resultz[i]=resultz[i].times(0.1734);
                resultx[i]=resultx[i].times(0.02130);
                resulty[i]=resulty[i].times(0.02130);
            }else if (fftime.get(i)>79.43&&fftime.get(i)<=100){
                resultz[i]=resultz[i].times(0.1154);
                resultx[i]=resultx[i].times(0.01414);
                resulty[i]=resulty[i].times(0.01414);
            }else if (fftime.get(i)>100&&fftime.get(i)<=125.9){
                resultz[i]=resultz[i].times(0.06929);
                resultx[i]=resultx[i].times(0.008478);
                resulty[i]=resulty[i].times(0.008478);
            }else if (fftime.get(i)>125.9){
                resultz[i]=resultz[i].times(0.03818);
                resultx[i]=resultx[i].times(0.004668);
                resulty[i]=resulty[i].times(0.004668);
            }
        }
        // All three inverses use the parity taken from zlist, so the x and y series are expected
        // to match z's length.
        double[] zData=FFT.irfft(resultz, odd);
        double[] xData = FFT.irfft(resultx, odd);
        double[] yData = FFT.irfft(resulty, odd);
        // Once the window holds 32 values, maxMin scans them all before the oldest is dropped and
        // the new one added, so each scan covers 32 consecutive samples ending just before the
        // current one. With 32 or fewer samples maxMin never runs, and the level comes from max
        // and min still at 0.
        for (double data : zData) {
            if (ioslist.size() >= 32) {
                maxMin(ioslist);
                ioslist.remove(0);
            }
            ioslist.add((float) data);
        }
        // The level is the spread between max and min, computed with HexUtils, times 100. Handler
        // case 2 grades it into vertical.
        Message msg = new Message();
        msg.what = 2;
        msg.obj = HexUtils.multiply(HexUtils.subtract(max, min), 100);
        Log.e("zzzzzz",HexUtils.multiply(HexUtils.subtract( max,min),100)+"");
        handler.sendMessage(msg);
        // Window and extremes are reset so the x level is not widened by z values.
        ioslist.clear();
        max=0f;
        min=0f;
        for (double data:xData){
            if (ioslist.size() >= 32) {
                maxMin(ioslist);
                ioslist.remove(0);
            }
            ioslist.add((float) data);
        }
        Message msg1 = new Message();
        msg1.what=3;
        msg1.obj = HexUtils.multiply(HexUtils.subtract( max,min),100);
        Log.e("xxxxxx",HexUtils.multiply(HexUtils.subtract( max,min),100)+"");
        handler.sendMessage(msg1);
        // Same reset before the y pass, so y starts from an empty window and zero extremes.
        ioslist.clear();
        max=0f;
        min=0f;
        for (double data:yData){
            if (ioslist.size() >= 32) {
                maxMin(ioslist);
                ioslist.remove(0);
            }
            ioslist.add((float) data);
        }
        // Sent last, so handler case 4 can show the advice with all three levels in place.
        Message msg2 = new Message();
        msg2.what=4;
        msg2.obj = HexUtils.multiply(HexUtils.subtract( max,min),100);
        Log.e("yyyyyyy",HexUtils.multiply(HexUtils.subtract( max,min),100)+"");
        handler.sendMessage(msg2);
    }

    /**
     * Widens the max and min fields to cover every value in the list. It never narrows them, so
     * they hold the extremes of every scan since the last reset.
     */
    private void maxMin(List<Float> oddlist) {
        for (int i = 0; i < oddlist.size(); i++) {
            if (oddlist.get(i) > max) {
                max = oddlist.get(i);
            }
            if (oddlist.get(i) < min) {
                min = oddlist.get(i);
            }
        }
    }

    /**
     * Runs on the worker thread started in init. For type 0 only the spectra are computed and no
     * levels are sent, so the handler never grades and the save dialog does not wait for a rating.
     */
    private void analyseData() {
        FFT();
        if (type != 0) {
            FFTBack();
        }
    }

    /**
     * Any grade of 0 gives 差, both grades 1 give 优秀, and any other mix of 1 and 2 gives 良好.
     * Example: vertical 2 with horization 1 gives 良好.
     */
    private String getCheckResult() {
        if (vertical == 0 || horization == 0) {
            return "差";
        } else if (vertical == 1 && horization == 1) {
            return "优秀";
        } else {
            return "良好";
        }
    }

    /**
     * Binds views, reads the Intent, draws the raw chart and starts the analysis thread. The wave
     * animation is given 5000 ms, and the report view is shown 50 ms after that. The series must
     * be read before initChart, because setData and the axis formatter use xlist, ylist, zlist and
     * timeList.
     */
    @Override
    protected void init() {
        uploadDialog = new LoadingDialog(this);
        TitleBarView titlebarview = (TitleBarView) findViewById(R.id.titlebarview);
        ll_wave = findViewById(R.id.ll_wave);
        CircleView wave_view = findViewById(R.id.wave_view);
        scroll_view = findViewById(R.id.scroll_view);
        mChart=findViewById(R.id.chart);
        rl_chart = findViewById(R.id.rl_chart);
        ll_advice = findViewById(R.id.ll_advice);
        ll_part1 = findViewById(R.id.ll_part1);
        ll_part2 = findViewById(R.id.ll_part2);
        ll_part3 = findViewById(R.id.ll_part3);
        TextView tv_direction = findViewById(R.id.tv_direction);
        TextView tv_time = findViewById(R.id.tv_time);
        tv_level = findViewById(R.id.tv_level);
        tv_save = findViewById(R.id.tv_save);
        tv_cancel = findViewById(R.id.tv_cancel);
        titlebarview.setTvTitleText("检测报告");
        titlebarview.setLeftOnClickListener(view -> finish());
        wave_view.startWave(100,5000,0);
        new Handler().postDelayed(() -> {
            ll_wave.setVisibility(View.GONE);
            scroll_view.setVisibility(View.VISIBLE);
        },5050);
        xlist= (ArrayList<Float>)getIntent().getSerializableExtra("xlist");
        ylist= (ArrayList<Float>)getIntent().getSerializableExtra("ylist");
        zlist=(ArrayList<Float>)getIntent().getSerializableExtra("zlist");
        timeList=(ArrayList<String>) getIntent().getSerializableExtra("timelist");
        // from_type defaults to 0. Type 0 reads blueMac, later sends it as acceleratorMacAddress,
        // and skips the comfort grading.
        type = getIntent().getIntExtra("from_type", 0);
        if(type==0){
            blueMac=getIntent().getStringExtra("blueMac");
        }
        diretion=getIntent().getStringExtra("Comfort-direction");
        speed=getIntent().getStringExtra("Comfort-speed");
        tv_direction.setText(diretion+"加速度");
        // The same timestamp is shown here and later sent as createAt.
        checkTime = System.currentTimeMillis();
        tv_time.setText(DateUtils.formatDateMinuteOrEmpty(checkTime));
        initChart();
        // Analysis runs off the main thread, and its results come back through handler.
        new Thread(() -> {
            analyseData();
        }).start();
        tv_save.setOnClickListener(view -> {
            saveDialog();
        });
        tv_cancel.setOnClickListener(view -> {
            // Cancel opens the result screen with success false and closes this one.
            startActivity(new Intent(this,SaveResultActivity.class).putExtra("success",false));
            finish();
        });

    }

    /**
     * Sets up touch, zoom, axes and an empty dataset, then setData replaces the data with the
     * three series. Only the left Y axis is shown, and the legend is hidden.
     */
    private void initChart() {
        mChart.setOnChartValueSelectedListener(null);

// enable touch gestures
        mChart.setTouchEnabled(true);
        mChart.setDescription(null);

// enable scaling and dragging
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);
        mChart.setScaleYEnabled(true);

        mChart.setDrawGridBackground(false);
        mChart.setPinchZoom(true);

        mChart.setBackgroundColor(Color.WHITE);
        LineData data = new LineData();
        data.setValueTextColor(Color.WHITE);
        mChart.setData(data);
        mChart.getLegend().setEnabled(false); // 图例

        XAxis xAxis = mChart.getXAxis();
        xAxis.setTextColor(Color.BLACK);
        xAxis.setDrawGridLines(false);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setEnabled(true);
        // Maps an x value to a label from timeList by modulo, so positions past the end of the
        // list wrap around. With 100 labels, 105 shows the label at index 5. An empty list shows
        // 0.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                if (timeList.size()>0) {
                    return (timeList.get((int) value % timeList.size()));
                }
                return ("0");
            }
        });


        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTextColor(Color.BLACK);
        leftAxis.setDrawGridLines(true);

        // Forces exactly six evenly spaced x labels.
        xAxis.setLabelCount(6, true);

        mChart.getAxisRight().setEnabled(false);
        setData();

    }
    /**
     * Builds one LineDataSet per axis, with x as the sample index and y as the value. All three
     * use the left axis and differ only in color. Values are drawn in white text on the white
     * chart background.
     */
    private void setData() {

        ArrayList<Entry> xdata = new ArrayList<>();
        ArrayList<Entry> ydata = new ArrayList<>();
        ArrayList<Entry> zdata = new ArrayList<>();
        for (int i = 0; i < xlist.size(); i++) {
            xdata.add(new Entry(i, (float) xlist.get(i)));
            ydata.add(new Entry(i, (float) ylist.get(i)));
            zdata.add(new Entry(i, (float) zlist.get(i)));
        }
        LineDataSet Xset = new LineDataSet(xdata, "");
        Xset.setAxisDependency(YAxis.AxisDependency.LEFT);
        Xset.setColor(getResources().getColor(R.color.comfort_chart_x));
        Xset.setLineWidth(0.5f);
        Xset.setDrawCircles(false);
        Xset.setDrawValues(true);
        Xset.setValueTextColor(Color.WHITE);
        Xset.setValueTextSize(9f);
        Xset.setMode(LineDataSet.Mode.LINEAR);
        Xset.setDrawFilled(false);
        LineDataSet Yset = new LineDataSet(ydata, "");
        Yset.setAxisDependency(YAxis.AxisDependency.LEFT);
        Yset.setColor(getResources().getColor(R.color.comfort_chart_y));
        Yset.setLineWidth(0.5f);
        Yset.setDrawCircles(false);
        Yset.setDrawValues(true);
        Yset.setValueTextColor(Color.WHITE);
        Yset.setValueTextSize(9f);
        Yset.setMode(LineDataSet.Mode.LINEAR);
        Yset.setDrawFilled(false);

        LineDataSet Zset = new LineDataSet(zdata, "");
        Zset.setAxisDependency(YAxis.AxisDependency.LEFT);
        Zset.setColor(getResources().getColor(R.color.comfort_chart_z));
        Zset.setLineWidth(0.5f);
        Zset.setDrawCircles(false);
        Zset.setDrawValues(true);
        Zset.setValueTextColor(Color.WHITE);
        Zset.setValueTextSize(9f);
        Zset.setMode(LineDataSet.Mode.LINEAR);
        Zset.setDrawFilled(false);


        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(Xset);
        dataSets.add(Yset);
        dataSets.add(Zset);

        LineData allData = new LineData(dataSets);
        mChart.setData(allData);
    }
    /**
     * Asks for a contract number and starts the upload on confirm. The builder's click listener
     * does nothing; both buttons are wired in the initializer.
     */
    private void saveDialog(){
        saveDialog=new ImageAlertDialog.Builder(this)
                .setLayoutId(R.layout.dialog_common_imput)
                .setIgnoreLayoutClick(false)
                .setShowCloseIcon(false)
                .setClickListener(view -> {
                })
                .setInitializer(view -> {
                    TextView tvTitle=view.findViewById(R.id.tv_dialog_title);
                    EditText tvMsg=view.findViewById(R.id.et_dialog_tips);
                    Button btnLeft=view.findViewById(R.id.btn_dialog_cancel);
                    Button btnRight=view.findViewById(R.id.btn_dialog_comfire);
                    tvTitle.setText("电梯合同号");
                    btnLeft.setText("取消");
                    btnLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            saveDialog.dismiss();
                        }
                    });
                    btnRight.setText("确认");
                    btnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // For any type other than 0, tv_level is empty until the handler's case 4 has run.
                            // This blocks saving before a rating exists.
                            if (type!=0&&tv_level.getText().toString().trim().equals("")){
                                ToastUtils2.showToastText("计算中...请稍后再保存！");
                                return;
                            }
                            // The number must be non-empty and at most 12 characters after
                            // trimming. The untrimmed text is what is passed to uploadImage.
                            if (tvMsg.getText().toString().trim().equals("")){
                                ToastUtils2.showToastText("请输入合同号");
                                return;
                            }else if (tvMsg.getText().toString().trim().length()>12){
                                ToastUtils2.showToastText("合同号不超过12位");
                                return;
                            }
                            KeyboardUtils.hideSoftInput(saveDialog);
                            saveDialog.dismiss();
                            // Save and cancel are disabled while the dialog closes. They are
                            // enabled again after uploadImage returns, in a task posted 200 ms
                            // later on the main looper.
                            tv_save.setClickable(false);
                            tv_cancel.setClickable(false);
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    uploadImage(tvMsg.getText().toString());
                                    tv_save.setClickable(true);
                                    tv_cancel.setClickable(true);
                                }
                            },200);

                        }
                    });
                })
                .build();
        saveDialog.show();
    }

    /**
     * Shows the loading dialog and uploads the report screenshot. On success it continues to
     * submitComfortRepoat with the first stored path; on failure it dismisses the dialog and shows
     * the upload's message. Both branches switch to the UI thread before touching views.
     */
    private void uploadImage(String testStr) {
        LogUtils2.log("ComfortReportActivity", "图片开始上传");
        uploadDialog.showLoading("上传图片中...");

        if (ossUploadListBean == null) {
            // captureScrollRegion is given the scroll view and the chart container. The result is
            // kept in ossUploadListBean and reused by later attempts.
            ossUploadListBean = OssManager.getInstance().addUploadItem(null, ScreenUtils.captureScrollRegion(this, scroll_view,rl_chart));
        }
        OssManager.getInstance().upload(this, ossUploadListBean, new OssManager.UploadResultCallback() {
            @Override
            public void OnUploadImageBack(OssUploadListBean ossUploadListBean) {
                if (ossUploadListBean.isUploadSuccess()) {
                    String successImage = (String) ossUploadListBean.getUpLoadServiceList().get(0);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils2.log("ComfortReportActivity", "图片上传成功：" + successImage);
                            submitComfortRepoat(testStr, successImage);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils2.log("ComfortReportActivity", "图片上传失败");
                            uploadDialog.dismiss();
                            ToastUtils2.showToastText(ossUploadListBean.getUploadResultMessage());
                        }
                    });

                }
            }
        }, false);

    }
    /**
     * Posts the report. Both types send createAt, filePath, internalNumber, direction and
     * limitedSpeed. Type 0 adds acceleratorMacAddress; any other type adds conclusion and, when
     * any part applies, problems.
     */
    private void submitComfortRepoat(String testStr,String successImage) {
        String url = type == 0 ? "http://api.example/v1/elevator-detection/car/add"
                : "http://api.example/v1/elevator-detection/comfort-level/add";
        BaseMap params = new BaseMap();
        params.put("createAt", String.valueOf(checkTime));
        params.put("filePath", successImage);
        params.put("internalNumber",testStr);
        if(type!=0){
            // conclusion is 0 for 差, 1 for 优秀 and 2 for 良好, covering each of getCheckResult's
            // three strings.
            String checkResult = getCheckResult();
            if (checkResult.equals("差")) {
                params.put("conclusion", "0");
            } else if (checkResult.equals("优秀")) {
                params.put("conclusion", "1");
            } else {
                params.put("conclusion", "2");
            }
            ArrayList problems=new ArrayList();
            if (isPart1()) {
                ComfortRecortProblemModel part = new ComfortRecortProblemModel();
                part.setPhenomena(getResources().getString(R.string.part_1_phenomena));
                ArrayList<String> partList = new ArrayList<>();
                // The first line of each part string is skipped, and "· " is removed from the
                // rest. Text made of a heading line, then "· a" and "· b", yields the suggestions
                // a and b.
                String[] part1 = getResources().getString(R.string.part_1).split("\n");
                for (int i = 0; i < part1.length; i++) {
                    if (i != 0) {
                        partList.add(part1[i].replace("· ", ""));
                    }
                }
                part.setSuggest(partList);
                problems.add(part);
            }
            if (isPart2()) {
                ComfortRecortProblemModel part = new ComfortRecortProblemModel();
                part.setPhenomena(getResources().getString(R.string.part_2_phenomena));
                ArrayList<String> partList = new ArrayList<>();
                String[] part2 = getResources().getString(R.string.part_2).split("\n");
                for (int i = 0; i < part2.length; i++) {
                    if (i != 0) {
                        partList.add(part2[i].replace("· ", ""));
                    }
                }
                part.setSuggest(partList);
                problems.add(part);
            }
            if (isPart3()) {
                ComfortRecortProblemModel part = new ComfortRecortProblemModel();
                part.setPhenomena(getResources().getString(R.string.part_3_phenomena));
                ArrayList<String> partList = new ArrayList<>();
                String[] part3 = getResources().getString(R.string.part_3).split("\n");
                for (int i = 0; i < part3.length; i++) {
                    if (i != 0) {
                        partList.add(part3[i].replace("· ", ""));
                    }
                }
                part.setSuggest(partList);
                problems.add(part);
            }
            // problems is left out entirely when no part applies, rather than sent as an empty
            // list.
            if(problems.size()>0){
            params.put("problems", problems);}
        }else{
            params.put("acceleratorMacAddress", blueMac);
        }
        // Any direction other than 上行 is sent as 2.
        if (diretion.equals("上行")){
            params.put("direction","1");
        }else{
            params.put("direction","2");
        }
        params.put("limitedSpeed",speed);

        new BaseNetUtils(mActivity).post(url, params, new DateCallBack<ElevatorDetectionVO>() {

            @Override
            public void onFailure(int code, ServiceException exception) {
                super.onFailure(code, exception);
                uploadDialog.dismiss();
                ToastUtils2.showToastText(getErrorMsg());
            }

            @Override
            public void onSuccess(int code, ElevatorDetectionVO data) {
                super.onSuccess(code, data);
                // Only codes 2 and 3 close the loading dialog here. Code 2 opens the success
                // screen and finishes this one; code 3 shows the error message.
                switch (code) {
                    case 2:
                        uploadDialog.dismiss();
                        startActivity(new Intent(ComfortReportActivity.this, SaveResultActivity.class).putExtra("success", true));
                        finish();
                        break;
                    case 3:
                        uploadDialog.dismiss();
                        ToastUtils2.showToastText(getErrorMsg());
                        break;
                }
            }
        });
    }
    /**
     * Shows the rating in tv_level and reveals the advice box only for 差. Visible parts are
     * numbered from 1 in order: with horization 0 and a nonzero vertical grade, only part 2 shows,
     * as "1.". The number is prepended to the current text, which relies on this running once,
     * from handler case 4.
     */
    private void showAdvice() {
        String checkResult = getCheckResult();
        tv_level.setText(checkResult);
        if (checkResult.equals("差")) {
            tv_level.setTextColor(getResources().getColor(R.color.comfort_result_wrong));
            ll_advice.setVisibility(View.VISIBLE);
        } else {
            tv_level.setTextColor(getResources().getColor(R.color.comfort_result_good));
        }
        int firstOut = 1;
        if (isPart1()) {
            ll_part1.setVisibility(View.VISIBLE);
            TextView tv_part1 = findViewById(R.id.tv_part1);
            tv_part1.setText(firstOut + "." + tv_part1.getText());
            firstOut++;
        }
        if (isPart2()) {
            ll_part2.setVisibility(View.VISIBLE);
            TextView tv_part2 = findViewById(R.id.tv_part2);
            tv_part2.setText(firstOut + "." + tv_part2.getText());
            firstOut++;
        }
        if (isPart3()) {
            ll_part3.setVisibility(View.VISIBLE);
            TextView tv_part3 = findViewById(R.id.tv_part3);
            tv_part3.setText(firstOut + "." + tv_part3.getText());
        }
    }

    /**
     * Part 1 applies when the vertical grade is 0.
     */
    private boolean isPart1() {
        if (vertical == 0) {
            return true;
        }
        return false;
    }

    /**
     * Part 2 applies when the horizontal grade is 0.
     */
    private boolean isPart2() {
        if (horization == 0) {
            return true;
        }
        return false;
    }

    /**
     * Part 3 applies when the vertical grade is 0, the same test as part 1.
     */
    private boolean isPart3() {
        if (vertical == 0) {
            return true;
        }
        return false;
    }


    /**
     * Report layout whose views init looks up by id.
     */
    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_comfort_report;
    }
}
