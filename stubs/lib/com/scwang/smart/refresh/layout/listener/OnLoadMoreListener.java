// Stand-in for SmartRefreshLayout v2's OnLoadMoreListener (io.github.scwang90:refresh-layout-kernel,
// whose served AARs are built against android.support.v4).
package com.scwang.smart.refresh.layout.listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Called when the user pulls up at the end of the list to load the next page.
 */
public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
