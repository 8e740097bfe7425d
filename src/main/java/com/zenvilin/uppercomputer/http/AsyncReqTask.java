/*
 * Runs one request off the main thread and delivers its result back: doInBackground passes the
 * first parameter to the subclass's doRequest, and onPostExecute hands a non-null result to
 * handleResponse. Subclasses may show and hide a loading dialog around the work, and cancelling
 * the task closes that dialog.
 */
package com.zenvilin.uppercomputer.http;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.zenvilin.uppercomputer.dialog.DialogLoading;

public abstract class AsyncReqTask extends AsyncTask<BaseReq, Void, BaseRes> {

	protected DialogLoading mProgressDialog = null;

	protected Context mContext;
	private Handler mHandler;

	@Override
	protected BaseRes doInBackground(BaseReq... params) {
		// Only the first request is used, so execute must be given at least one.
		return doRequest(params[0]);
	}

	/**
	 * 响应数据
	 * @param res
	 */
	protected abstract void handleResponse(BaseRes res);

	/**
	 * 请求数据
	 * @param req
	 */
	protected abstract BaseRes doRequest(BaseReq req);

	public AsyncReqTask(Context context) {
		this.mContext = context;
	}

	@Override
	public void onPostExecute(BaseRes res) {
		// A null result from doRequest is dropped here, so handleResponse never receives null.
		if (res == null) {
			return;
		}
		handleResponse(res);

	}

	public void displayProgressDialog() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
		mProgressDialog = new DialogLoading(mContext);
		mProgressDialog.setCancelable(true);
		mProgressDialog.show();
	}

	public void closeProgressDialog() {
		if (mProgressDialog != null && mContext != null) {
			if (mContext instanceof Activity) {
				if (!((Activity) mContext).isFinishing()) {
					mProgressDialog.dismiss();
				}
			}
		}
		mProgressDialog = null;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();

		closeProgressDialog();

	}

	public void setHandler(Handler hander) {
		this.mHandler = hander;
	}

	public Handler getHandler() {
		return this.mHandler;
	}

}
