// Stand-in for SmartRefreshLayout v2's OnRefreshLoadMoreListener (io.github.scwang90:refresh-layout-kernel,
// whose served AARs are built against android.support.v4).
package com.scwang.smart.refresh.layout.listener;

/**
 * Both callbacks in one listener.
 */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
