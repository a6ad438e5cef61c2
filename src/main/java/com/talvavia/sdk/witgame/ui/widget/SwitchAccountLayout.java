/*
 * Shows account info with three actions (switch account, enter game and close) and forwards each
 * tap to the SwitchAccountListener set with setCallBack. One click handler serves all three views
 * and tells them apart by comparing the tapped view's id with resource ids looked up by name.
 */
package com.talvavia.sdk.witgame.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.talvavia.sdk.witgame.common.annotation.ClassInject;
import com.talvavia.sdk.witgame.common.annotation.FieldInject;
import com.talvavia.sdk.witgame.common.annotation.ResInjectType;

@ClassInject(value = "shunbsdk_witgame_layout_switch_account")
public class SwitchAccountLayout extends BaseRelativeLayout implements View.OnClickListener {

	@FieldInject(name = "shunbsdk_witgame_switch_account_tview_accountInfo", type = ResInjectType.VIEW)
	private TextView accountInfoView;

	private SwitchAccountListener callback;

	public SwitchAccountLayout(Context context) {
		super(context);
	}

	public SwitchAccountLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SwitchAccountLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void initView(Context context) {
		super.initView(context);
		findViewByName("shunbsdk_witgame_switch_account_btn_switch_account").setOnClickListener(this);
		findViewByName("shunbsdk_witgame_switch_account_btn_enter_game").setOnClickListener(this);
		findViewByName("shunbsdk_witgame_switch_account_iview_close").setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// A tap on any other view, or any tap while no callback is set, does nothing.
		int viewId = v.getId();
		if (viewId == getResId("shunbsdk_witgame_switch_account_btn_switch_account")) {
			// 切换账号
			if (callback != null) {
				callback.onSwitchAccountClick(v);
			}
		} else if (viewId == getResId("shunbsdk_witgame_switch_account_btn_enter_game")) {
			// 进入游戏
			if (callback != null) {
				callback.onEnterGameClick(v);
			}
		}else if(viewId == getResId("shunbsdk_witgame_switch_account_iview_close")){
			//关闭 弹窗
			if(callback != null){
				callback.onCloseClick(v);
			}
		}
	}

	/**
	 * 设置账号信息
	 */
	public void setAccountInfo(String accountInfo) {
		// Null or blank text is ignored, so the info already shown stays.
		if (accountInfo != null && accountInfo.trim().length() != 0) {
			accountInfoView.setText(accountInfo);
		}
	}

	public void setCallBack(SwitchAccountListener callback) {
		this.callback = callback;
	}

	public interface SwitchAccountListener {
		/**
		 * 切换账号
		 */
		public void onSwitchAccountClick(View v);

		/**
		 * 进入游戏
		 */
		public void onEnterGameClick(View v);

		/**
		 * 关闭按钮
		 */
		public void onCloseClick(View v);
	}
}
