/*
 * Acts as a pass-through screen. It re-targets its own launching intent, extras included, to
 * ProductNumScanActivity and relays that scan's result back to whoever started it.
 */
package com.zenvilin.Zxing;

import android.content.Intent;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;

public class ActionJumpActivity extends BaseActivity{
	@Override
	protected int getLayoutResourceId() {
		return R.layout.activity_action_jump;
	}

	@Override
	protected void init() {
		Intent intent = getIntent();
		intent.setClass(mActivity, ProductNumScanActivity.class);
		startActivityForResult(intent, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK && null != data){
			if(requestCode == 0){
				setResult(RESULT_OK, data);
			}
		}

		// Finishes on every outcome, so a cancelled or empty scan leaves the default
		// RESULT_CANCELED for the caller.
		finish();
	}
}
