// Stand-in for SmartRefreshLayout v2's OnRefreshListener (io.github.scwang90:refresh-layout-kernel,
// whose served AARs are built against android.support.v4).
package com.scwang.smart.refresh.layout.listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Called when the user pulls down far enough (or autoRefresh() runs) to reload the list.
 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
