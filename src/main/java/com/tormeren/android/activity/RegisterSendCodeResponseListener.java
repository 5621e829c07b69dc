/*
 * Handles the reply to the registration page's send code request. Success schedules the countdown
 * and calls showToast; any other err resets the send button and turns known codes into warning
 * text.
 */
package com.tormeren.android.activity;

import android.content.Context;
import android.view.View;

import com.tormeren.broadcast.AppUtils;
import com.tormeren.broadcast.BaseRequestCallback;
import com.tormeren.broadcast.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterSendCodeResponseListener extends BaseRequestCallback {

	/* 宿主注册Page */
	final Activity_User_Register owner;
	
	/* 构造函数 */
	RegisterSendCodeResponseListener(final Activity_User_Register activity_User_Register, final Context context, final com.android.volley.Response.Listener listener, final com.android.volley.Response.ErrorListener errorListener) {
		super(context, listener, errorListener);
		
		owner = activity_User_Register;
	}
	
	/**
	 * A network failure only passes View.GONE to showRegisterState and logs the error message.
	 */
	@Override
	public void onError(com.android.volley.VolleyError error) {
		owner.showRegisterState(View.GONE);
		LogUtil.logDebug(error.getMessage());
	}
	
	@Override
	public void onSuccess(String response) {
		LogUtil.logDebug("response: " + response);
		try {
			JSONObject object = new JSONObject(response);
			// A missing or non-numeric "err" throws JSONException, which is caught below with only
			// a stack trace, so neither branch runs.
			int err = object.getInt("err");
			if (err == 0) {
				// 开始计时倒计时
				owner.countdownHandler.postDelayed(owner.countdownRunnable, 1000L);
				// The countdown begins by posting owner.countdownRunnable one second after the
				// reply.
				AppUtils.showToast("短信发送成功");
			} else {
				// 重置发送按钮
				owner.resetSendCodeButton();
				// Codes other than 20001, 20002, 20003 and 20008 reset the button but show no
				// warning.
				if (err == 20001) {
					owner.warningText.setVisibility(View.VISIBLE);
					owner.warningText.setText("账号输入有误");
				} else if (err == 20002) {
					owner.warningText.setVisibility(View.VISIBLE);
					owner.warningText.setText("该账号已被注册");
				} else if (err == 20003) {
					owner.warningText.setVisibility(View.VISIBLE);
					owner.warningText.setText("短信发送失败");
				} else if (err == 20008) {
					owner.warningText.setVisibility(View.VISIBLE);
					owner.warningText.setText("系统验证码错误");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
