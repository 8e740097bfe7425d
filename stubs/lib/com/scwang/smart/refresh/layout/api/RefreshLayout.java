// Stand-in for SmartRefreshLayout v2's RefreshLayout interface (io.github.scwang90:refresh-layout-kernel):
// the served kernel AARs (2.0.5, 2.0.6, 2.1.0) are compiled against android.support.v4, not AndroidX.
package com.scwang.smart.refresh.layout.api;

/**
 * The refresh layout as the refresh / load-more callbacks receive it.
 */
public interface RefreshLayout {

    /**
     * Ends a running load-more and hides the footer again.
     */
    RefreshLayout finishLoadMore();

    /**
     * Marks that all data is loaded: pulling up then only shows the "no more data" footer.
     */
    RefreshLayout setNoMoreData(boolean noMoreData);
}
