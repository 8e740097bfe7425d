/*
 * Detail screen for one saved comfort detection, built from an ElevatorDetectionVO passed in the
 * intent under "ElevatorDetectionVO". init fills in the creator, the formatted creation time, the
 * internal number, the direction, the chart image, the comfort verdict and a numbered list of
 * problems with suggested checks. The verdict and direction rows are shown only when the "type"
 * extra is 1. The share action copies the chart ImageView into a bitmap, saves it through
 * ScreenUtils, registers it in MediaStore and offers the resulting URI to a chooser. The chart
 * field is assigned later in init, before any click can reach the share listener.
 */
package com.zenvilin.uppercomputer.modle.more.comfort;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.modle.more.comfort.vo.ElevatorDetectionVO;
import com.zenvilin.uppercomputer.utils.DateUtils;
import com.zenvilin.uppercomputer.utils.ImageLoader;
import com.zenvilin.uppercomputer.utils.ScreenUtils;
import com.zenvilin.uppercomputer.views.TitleBarView;

import java.io.FileNotFoundException;
import java.util.List;

/**
 * 舒适度检测详情界面
 */

public class ComfortRecordDetailActivity extends BaseActivity {
    private ImageView iv_chart;
    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_comfort_record_detail;
    }

    @Override
    protected void init() {
        TitleBarView titleBarView = (TitleBarView) findViewById(R.id.titlebarview);
        titleBarView.setLeftOnClickListener(view -> finish());
        findViewById(R.id.btn_return).setOnClickListener((View v) -> finish());
        titleBarView.setRightText("分享");
        titleBarView.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //通过DrawingCache得到这个View对应的Bitmap
                iv_chart.setDrawingCacheEnabled(true);
                // The drawing cache must be enabled before it is read. The bitmap is copied
                // because turning the cache off afterwards releases the cached one.
                Bitmap bitmap = Bitmap.createBitmap(iv_chart.getDrawingCache());
                iv_chart.setDrawingCacheEnabled(false);
                //保存截图到 SDCard
                String path = ScreenUtils.saveBitmapToSdcard("舒适度检测结果.jpg", bitmap);
                // A null or empty URI means the image never reached the media store, so nothing is
                // shared.
                String uri = insertImageToSystem(ComfortRecordDetailActivity.this, path);
                if (uri == null || uri.isEmpty()) {
                    Toast.makeText(ComfortRecordDetailActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                //分享
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
                intent = Intent.createChooser(intent, "分享到：");
                startActivity(intent);
            }

            private String insertImageToSystem(Context context,String imagePath) {
                String url = "";
                try {
                    // insertImage returns null when the insert fails, while a missing file leaves
                    // url as the empty string; the caller treats both as failure.
                    url = MediaStore.Images.Media.insertImage(context.getContentResolver(), imagePath,
                                    "舒适度检测结果.jpg", "舒适度检测结果");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                return url;
            };
        });

        ElevatorDetectionVO data = (ElevatorDetectionVO) getIntent().getSerializableExtra("ElevatorDetectionVO");
        // Only type 1 shows the comfort verdict and direction rows. A missing extra defaults to 0
        // and hides them.
        int type = getIntent().getIntExtra("type", 0);
        LinearLayout ll_shushidu = (LinearLayout) findViewById(R.id.ll_shushidu);
        LinearLayout ll_shangxiaxing = (LinearLayout) findViewById(R.id.ll_shangxiaxing);
        if(type == 1){
            ll_shushidu.setVisibility(View.VISIBLE);
            ll_shangxiaxing.setVisibility(View.VISIBLE);
        }else{
            ll_shushidu.setVisibility(View.GONE);
            ll_shangxiaxing.setVisibility(View.GONE);
        }
        titleBarView.setTvTitleText("舒适度检测");
        ((TextView) findViewById(R.id.tv_name1)).setText(data.getCreatorName());
        String strDate = DateUtils.formatMillisStringMinute("" + data.getCreateAt());
        ((TextView) findViewById(R.id.tv_time1)).setText(strDate);
        ((TextView) findViewById(R.id.tv_hetong)).setText( data.getInternalNumber());
        ((TextView) findViewById(R.id.tv_shangxiaxing)).setText((data.getDirection() != null &&  data.getDirection().equals(1))? "上行": "下行");
        iv_chart = (ImageView) findViewById(R.id.iv_chart);
        // Without a file path, the chart view keeps whatever the layout gives it.
        if (data.getFilePath() != null) {
            ImageLoader.loadImage(this, data.getFilePath(), iv_chart);
        }
        TextView tv_shushidu = (TextView) findViewById(R.id.tv_shushidu);
        // A conclusion of 0 reads 差 and 1 reads 优秀, and any other value falls through to 良好; 差 and
        // 良好 share one color. A null conclusion leaves the view as the layout set it.
        if (data.getConclusion() != null) {
            if (data.getConclusion().equals(0)) {
                tv_shushidu.setText("差");
                tv_shushidu.setTextColor(Color.parseColor("#ecb974"));
            } else if (data.getConclusion().equals(1)) {
                tv_shushidu.setText("优秀");
                tv_shushidu.setTextColor(Color.parseColor("#b9cf8d"));
            } else {
                tv_shushidu.setText("良好");
                tv_shushidu.setTextColor(Color.parseColor("#ecb974"));
            }
        }
        LinearLayout layout = (LinearLayout) findViewById(R.id.ll_advice);
        // The advice section becomes visible only when at least one problem exists; otherwise it
        // stays as the layout sets it.
        if (data.getProblems() != null && data.getProblems().size() > 0) {
            layout.setVisibility(View.VISIBLE);
            for (int i = 0; i < data.getProblems().size(); i++) {
                View loadingView = LayoutInflater.from(this).inflate(R.layout.dynamic_item_problem,  null);
                LinearLayout linearLayout = loadingView.findViewById(R.id.ll_dynamic_item_problem);
                TextView tv_1 = (TextView) linearLayout.findViewById(R.id.tv_1);
                // Problems are numbered from 1, so the third entry reads "3." followed by its
                // phenomenon.
                tv_1.setText((i + 1) + "."+ data.getProblems().get(i).getPhenomena());
                TextView tv_2 = (TextView) linearLayout.findViewById(R.id.tv_2);
                List<String> suggests =  data.getProblems().get(i).getSuggest();
                // Each suggestion becomes a bulleted line under a fixed heading. For example, two
                // suggestions give the heading plus two "· " lines, each ending in a newline. With
                // no suggestions, tv_2 keeps its layout text.
                if (suggests != null && suggests.size() > 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("建议采取如下检测：\n");
                    for (int j = 0; j < suggests.size(); j++) {
                        stringBuilder.append("· " + suggests.get(j));
                        stringBuilder.append("\n");
                    }
                    tv_2.setText(stringBuilder.toString());
                }
                layout.addView(linearLayout);
            }
        }
    }
}
