/*
 * Connects AccelerometerActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's matching field, and gives the five buttons listeners that all call
 * onViewClicked. unbind reverses this by nulling those fields and detaching the listeners from the
 * views kept in this object, and it can succeed only once per binding. The constructor must run
 * before the activity reads any of these fields.
 */
package com.zenvilin.uppercomputer.modle.more.speed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class AccelerometerActivity_ViewBinding implements Unbinder {
    private AccelerometerActivity target;

    /**
     * Kept only so unbind can remove the click listeners from these buttons.
     */
    private View stopView;
    private View startView;
    private View clearView;
    private View createSpeedView;
    private View createMoveView;

    /**
     * Binds against the window's decor view, so the activity's layout must already be set when
     * this runs.
     */
    public AccelerometerActivity_ViewBinding(AccelerometerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AccelerometerActivity_ViewBinding(final AccelerometerActivity target, View source) {
        this.target = target;

        // Each findRequired call throws if the id is absent from source, and the AsType variants
        // also fail if the view is not of the given class. The quoted text names the field in that
        // error.
        target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
        target.mChart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'mChart'", LineChart.class);
        target.mChart2 = Utils.findRequiredViewAsType(source, R.id.chart2, "field 'mChart2'", LineChart.class);
        target.mChart3 = Utils.findRequiredViewAsType(source, R.id.chart3, "field 'mChart3'", LineChart.class);

        View view;
        // Each button is stored in its field and given a listener that forwards to onViewClicked,
        // which switches on the view id.
        view = Utils.findRequiredView(source, R.id.btn_stop, "field 'btn_stop' and method 'onViewClicked'");
        target.btn_stop = Utils.castView(view, R.id.btn_stop, "field 'btn_stop'", Button.class);
        stopView = view;
        // Butterknife's debouncing listener ignores further clicks on any such listener until a
        // re-enable it posts to the main thread has run, and only then calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The layout's btn_choose_operation id is bound to the btn_start field, which
        // onViewClicked treats as the start button.
        view = Utils.findRequiredView(source, R.id.btn_choose_operation, "field 'btn_start' and method 'onViewClicked'");
        target.btn_start = Utils.castView(view, R.id.btn_choose_operation, "field 'btn_start'", Button.class);
        startView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btn_clear' and method 'onViewClicked'");
        target.btn_clear = Utils.castView(view, R.id.btn_clear, "field 'btn_clear'", Button.class);
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_creat_speed, "field 'btn_creat_speed' and method 'onViewClicked'");
        target.btn_creat_speed = Utils.castView(view, R.id.btn_creat_speed, "field 'btn_creat_speed'", Button.class);
        createSpeedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_creat_move, "field 'btn_creat_move' and method 'onViewClicked'");
        target.btn_creat_move = Utils.castView(view, R.id.btn_creat_move, "field 'btn_creat_move'", Button.class);
        createMoveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });


        target.tv_xmax = Utils.findRequiredViewAsType(source, R.id.tv_xmax, "field 'tv_xmax'", TextView.class);
        target.tv_xmin = Utils.findRequiredViewAsType(source, R.id.tv_xmin, "field 'tv_xmin'", TextView.class);
        target.tv_ymax = Utils.findRequiredViewAsType(source, R.id.tv_ymax, "field 'tv_ymax'", TextView.class);
        target.tv_ymin = Utils.findRequiredViewAsType(source, R.id.tv_ymin, "field 'tv_ymin'", TextView.class);
        target.tv_zmax = Utils.findRequiredViewAsType(source, R.id.tv_zmax, "field 'tv_zmax'", TextView.class);
        target.tv_zmin = Utils.findRequiredViewAsType(source, R.id.tv_zmin, "field 'tv_zmin'", TextView.class);

        target.tv_average_zdown = Utils.findRequiredViewAsType(source, R.id.tv_average_zdown, "field 'tv_average_zdown'", TextView.class);
        target.tv_average_zup = Utils.findRequiredViewAsType(source, R.id.tv_average_zup, "field 'tv_average_zup'", TextView.class);
        target.tv_zaverage = Utils.findRequiredViewAsType(source, R.id.tv_zaverage, "field 'tv_zaverage'", TextView.class);
        target.tv_speed_z = Utils.findRequiredViewAsType(source, R.id.tv_speed_z, "field 'tv_speed_z'", TextView.class);
        target.tv_move_z = Utils.findRequiredViewAsType(source, R.id.tv_move_z, "field 'tv_move_z'", TextView.class);


    }

    @Override
    public void unbind() {
        AccelerometerActivity target = this.target;
        // A second unbind throws rather than doing nothing, because the first one nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Drops the activity's references to its views, so the activity must not read these fields
        // after unbinding.
        target.titleBarView = null;
        target.mChart = null;
        target.mChart2 = null;
        target.mChart3 = null;

        target.btn_stop = null;
        target.btn_start = null;
        target.btn_clear = null;
        target.btn_creat_speed = null;
        target.btn_creat_move = null;

        target.tv_xmax = null;
        target.tv_xmin = null;
        target.tv_ymax = null;
        target.tv_ymin = null;
        target.tv_zmax = null;
        target.tv_zmin = null;

        target.tv_average_zdown = null;
        target.tv_average_zup = null;
        target.tv_zaverage = null;
        target.tv_speed_z = null;
        target.tv_move_z = null;

        // Detaching the listeners releases their hold on target, since each anonymous listener
        // captured it.
        stopView.setOnClickListener(null);
        stopView = null;
        startView.setOnClickListener(null);
        startView = null;
        clearView.setOnClickListener(null);
        clearView = null;
        createSpeedView.setOnClickListener(null);
        createSpeedView = null;
        createMoveView.setOnClickListener(null);
        createMoveView = null;
    }
}
