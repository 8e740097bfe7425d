/*
 * Lets the user pick a date and time for querying the historical vibration curve. One Calendar
 * holds the choice: both pickers open at its current value and write back into it, and the two
 * labels show it formatted. The confirm button sends the label texts as "date" and "time" extras
 * to HistoricalCurveActivity.
 */
package com.zenvilin.uppercomputer.modle.more.curve;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.views.TitleBarView;

import java.util.Calendar;

/**
 * 描述：选择查询历史震动曲线时间页面
 */
public class CurveSelectTimeActivity extends BaseActivity {

    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;
    @BindView(R.id.tv_select_date)
    TextView tvSelectDate;
    @BindView(R.id.tv_select_time)
    TextView tvSelectTime;
    private Calendar calendar = Calendar.getInstance();

    private void showDatePickerDialog() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                (view, year, month, day) -> {
                    // The picker's month is zero-based like Calendar's, so it passes straight to
                    // set; an hour and minute chosen earlier are kept.
                    calendar.set(year, month, day);
                    // Three y's print the full year, the same as four.
                    tvSelectDate.setText(DateFormat.format("yyy-MM-dd", calendar));
                }, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    private void showTimePickerDialog() {
        // The final true argument selects 24-hour mode, matching the HH:mm label format.
        TimePickerDialog timePickerDialog = new TimePickerDialog(this,
                (view, hour, minute) -> {
                    calendar.set(Calendar.HOUR_OF_DAY, hour);
                    calendar.set(Calendar.MINUTE, minute);
                    tvSelectTime.setText(DateFormat.format("HH:mm", calendar));
                }, calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), true
        );
        timePickerDialog.show();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_curve_select_time;
    }

    @Override
    protected void init() {
        titleBarView.setTvTitleText("历史震动曲线");
        titleBarView.setLeftOnClickListener(v -> finish());
        // The labels start at the current date and time, so confirming without picking sends the
        // present moment.
        tvSelectDate.setText(DateFormat.format("yyy-MM-dd", calendar));
        tvSelectTime.setText(DateFormat.format("HH:mm", calendar));
    }

    @OnClick({R.id.btn_select_date, R.id.btn_select_time, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_select_date:
                showDatePickerDialog();
                break;
            case R.id.btn_select_time:
                showTimePickerDialog();
                break;
            case R.id.btn_confirm:
                Intent intent = new Intent(this, HistoricalCurveActivity.class);
                // The receiver gets the trimmed, formatted label strings rather than the Calendar
                // itself.
                intent.putExtra("date", tvSelectDate.getText().toString().trim());
                intent.putExtra("time", tvSelectTime.getText().toString().trim());
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
