package com.zenvilin.printtools.dialog;

import android.view.View;

/**
 * Receives the inflated content view so callers can fill it before display.
 */
public interface ViewInitializer {   //初始化回调接口
  void onViewReady(View contentView);
}
