/*
 * Base fragment for the user module that inflates a subclass layout once, wires a shared back
 * button and title view, and offers toast, alert and progress helpers. Subclasses get
 * startRefreshData only while the fragment is marked active through setActiveState and is attached
 * or started. They get stopRefreshData on deactivation or onStop. The inflated root view and a
 * single alert dialog are kept across view recreation, and the dialog is dismissed and dropped in
 * onDestroyView.
 */
package com.velrodor.user.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.base2.ui.widget.UPAlertDialog;
import com.velrodor.common.widget.UPProgressDialog;
import com.velrodor.user.ViewIds;

/**
 * <p>标题: 用户模块基础Fragment，提供提示工具、子class继承接口等功能。</p>
 */
public abstract class UserBaseFragment extends Fragment {

	public boolean mIsActiveState = false;
	public boolean mIsStarted = false;

	private View mRootView;
	private TextView mTitleView;

	private UPAlertDialog mAlertDialog;

	/**
	 * 布局id
	 *
	 * @return 布局资源id
	 */
	public abstract int getFragmentLayoutId();
	/**
	 * 初始化 view
	 *
	 * @param view 主视图
	 */
	public abstract void initView(View view);
	/**
	 * 开始刷新数据，子类按需实现
	 */
	public void startRefreshData(){
	}
	public void stopRefreshData(){
	}
	public String getFragmentTitle(Context context) {
		return null;
	}


	public void setActiveState(boolean activeState){
		// Repeated calls with the same value do nothing, so start and stop are not fired twice in
		// a row from here.
		if (mIsActiveState == activeState){
			return;
		}
		mIsActiveState = activeState;
		// Before the fragment is added only the flag changes, and onStart later starts refreshing
		// if the flag is still true.
		if (isAdded()){
			if (activeState){
				startRefreshData();
			}else {
				stopRefreshData();
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		mIsStarted = true;
		if (mIsActiveState){
			startRefreshData();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		mIsStarted = false;
		// Stops regardless of the active flag, so subclasses must tolerate stopRefreshData without
		// a matching start.
		stopRefreshData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.d("FragmentManager", "Displayed " + getClass().getName());
		// The root view is inflated and initialized only once per instance, so initView does not
		// run again when the view is recreated from the back stack.
		if (mRootView == null) {
			mRootView = inflater.inflate(getFragmentLayoutId(), container, false);
			initActionBar(mRootView);
			initView(mRootView);
			return mRootView;
		}
		ViewParent parent = mRootView.getParent();
		// A reused view may still be attached to its previous container, and Android throws when a
		// view that has a parent is added again, so it is detached first.
		if (parent != null) {
			((ViewGroup) parent).removeView(mRootView);
		}
		return mRootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (mAlertDialog != null && mAlertDialog.isShowing()) {
			mAlertDialog.dismiss();
		}
		// Cleared so the next showAlert builds a fresh dialog.
		mAlertDialog = null;
	}


	private void initActionBar(View rootView) {

		mTitleView = rootView.findViewById(ViewIds.up_user_title);
		View flBack = rootView.findViewById(ViewIds.up_user_back_btn);

		if (flBack != null) {
			flBack.setOnClickListener(mOnClickListener);
		}
	}
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == ViewIds.up_user_back_btn) {
                finish();
			}
		}
	};


	private UPProgressDialog mProgressDialog;

	/**
	 * 显示进度条dialog
	 */
	public void showProgress() {
		mProgressDialog = new UPProgressDialog(getContext());
		mProgressDialog.show();
	}

	/**
	 * 隐藏进度条dialog
	 */
	public void hideProgress() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			// Nulled so a second hideProgress call does nothing.
			mProgressDialog = null;
		}
	}


	/**
	 * 设置 action bar 标题文本
	 *
	 * @param titleTxt 标题文本
	 */
	public void setActionBarTitle(String titleTxt) {
		if (mTitleView != null) {
			mTitleView.setText(titleTxt);
		}
	}
	/**
	 * 设置 action bar 标题文本
	 *
	 * @param titleId 标题文本Id
	 */
	public void setActionBarTitle(int titleId) {
		if (mTitleView != null) {
			mTitleView.setText(titleId);
		}
	}

	/**
	 * 消息提示窗
	 * @param msg 提示消息
	 */
	public void showToast(String msg) {
		if (isAdded()) {
			ToastBuilder.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 消息提示窗
	 * @param resId 提示消息资源id
	 */
	public void showToast(int resId) {
		if (isAdded()) {
			ToastBuilder.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 消息提示窗
	 * @param msg 提示消息
	 */
	public void showAlert(String msg) {
		if (isAdded()) {
			if (mAlertDialog == null) {
				mAlertDialog = new UPAlertDialog(getContext());
				mAlertDialog.setConfirmButton(getString(android.R.string.ok), null);
			}
			// The one shared dialog is dismissed before its message is replaced, so a second alert
			// shows alone with the new text.
			if (mAlertDialog.isShowing()) {
				mAlertDialog.dismiss();
			}
			mAlertDialog.setMessage(msg);
			mAlertDialog.show();
		}
	}

	/**
	 * 消息提示窗
	 * @param resId 提示消息资源id
	 */
	public void showAlert(int resId) {
		if (isAdded()) {
			if (mAlertDialog == null) {
				mAlertDialog = new UPAlertDialog(getContext());
				mAlertDialog.setConfirmButton(getString(android.R.string.ok), null);
			}
			if (mAlertDialog.isShowing()) {
				mAlertDialog.dismiss();
			}
			mAlertDialog.setMessage(getString(resId));
			mAlertDialog.show();
		}
	}

	/**
	 * 关闭 fragment
	 */
	public void finish() {
		int count = getFragmentManager().getBackStackEntryCount();

		Activity activity = getActivity();
		// With exactly one back-stack entry the host activity is closed instead of popping to an
		// empty container. With 2 entries the top one is popped and the fragment beneath shows. A
		// count of 0 also goes to popBackStackImmediate, which then has nothing to pop.
		if (count == 1 && activity != null) {
			activity.finish();
		} else {
			getFragmentManager().popBackStackImmediate();
		}
	}

	/**
	 * 关闭当前包含 fragment 的 activity
	 */
	public void finishActivity() {
		Activity activity = getActivity();
		if (activity != null) {
			activity.finish();
		}
	}
}
