/*
 * Connects CommunityInfoActivity's layout to its three view fields. The save view is looked up
 * once and serves both as the tvSave field and as the click source for onViewClicked. unbind nulls
 * the fields, detaches the listener, and throws if called twice.
 */
package com.zenvilin.uppercomputer.modle.more.community;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class CommunityInfoActivity_ViewBinding implements Unbinder {
    private CommunityInfoActivity target;
    private View viewTvSave;

    public CommunityInfoActivity_ViewBinding(CommunityInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CommunityInfoActivity_ViewBinding(final CommunityInfoActivity target, View source) {
        this.target = target;

        View view;
        target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
        target.etCommunityName = Utils.findRequiredViewAsType(source, R.id.et_community_name, "field 'etCommunityName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        // castView checks that the view found above is a TextView, so one lookup covers both the
        // field and the click binding.
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        viewTvSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        CommunityInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarView = null;
        target.etCommunityName = null;
        target.tvSave = null;

        // Detaching the listener releases the anonymous listener's hold on the activity.
        viewTvSave.setOnClickListener(null);
        viewTvSave = null;
    }
}
