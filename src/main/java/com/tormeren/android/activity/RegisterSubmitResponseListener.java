/*
 * Handles the reply to the registration submit. The loading layout is hidden first; err 0 calls
 * showToast and owner.finish(), and known error codes show a matching warning.
 */
package com.tormeren.android.activity;

import android.content.Context;
import android.view.View;

import com.tormeren.broadcast.AppUtils;
import com.tormeren.broadcast.BaseRequestCallback;
import com.tormeren.broadcast.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterSubmitResponseListener extends BaseRequestCallback {

	/* 宿主注册Page */
	final Activity_User_Register owner;
	
	/* 构造函数 */
	RegisterSubmitResponseListener(final Activity_User_Register activity_User_Register, final Context context, final com.android.volley.Response.Listener listener, final com.android.volley.Response.ErrorListener errorListener) {
		super(context, listener, errorListener);
		
		owner = activity_User_Register;
	}
		
	@Override
	public void onError(com.android.volley.VolleyError error) {
		// Transport errors do not reach onSuccess's loading layout hide; instead View.GONE is
		// passed to showRegisterState and the message is logged.
		owner.showRegisterState(View.GONE);
		LogUtil.logDebug(error.getMessage());
	}

	@Override
	public void onSuccess(String response) {
		// Hidden before parsing, so the loading layout goes away even when the reply cannot be
		// parsed.
		owner.loadingLayout.setVisibility(View.GONE);
		LogUtil.logDebug("response: " + response);
		try {
			JSONObject object = new JSONObject(response);
			// getInt throws JSONException for a missing or non-numeric "err", and that exception
			// is only printed.
			int err = object.getInt("err");
			if (err == 0) {
				AppUtils.showToast("注册成功,请登录");
				owner.finish();
			} else if (err == 20001) {
				owner.warningText.setVisibility(View.VISIBLE);
				owner.warningText.setText("手机号码不合法");
			} else if (err == 20002) {
				owner.warningText.setVisibility(View.VISIBLE);
				owner.warningText.setText("号码已被注册");
			} else if (err == 20004) {
				owner.warningText.setVisibility(View.VISIBLE);
				owner.warningText.setText("验证码错误");
			} else if (err == 20005) {
				owner.warningText.setVisibility(View.VISIBLE);
				owner.warningText.setText("用户名被占用");
			} else if (err == 20006) {
				owner.warningText.setVisibility(View.VISIBLE);
				owner.warningText.setText("注册失败");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
