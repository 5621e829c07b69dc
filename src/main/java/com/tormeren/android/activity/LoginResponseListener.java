package com.tormeren.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tormeren.broadcast.AppState;
import com.tormeren.broadcast.AppUtils;
import com.tormeren.broadcast.BaseRequestCallback;
import com.tormeren.broadcast.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseListener extends BaseRequestCallback {

	/* 登录Page */
	final Activity_User_Login owner;
	
	/* 构造函数 */
	LoginResponseListener(final Activity_User_Login activity_User_Login, final Context context, final com.android.volley.Response.Listener listener, final com.android.volley.Response.ErrorListener errorListener) {
		super(context, listener, errorListener);
		owner = activity_User_Login;
	}

	@Override
	public void onSuccess(String response) {
		// Hidden first, so any response, even one that fails to parse, ends the loading state.
		owner.loadingLayout.setVisibility(View.GONE);
		/* 响应内容包含用户登录信息，不写入日志 */
		LogUtil.logDebug("response received");
		try {
			JSONObject object = new JSONObject(response);
			// A missing or non-numeric "err" throws JSONException, which is only printed. The page
			// is otherwise unchanged.
			int err = object.getInt("err");
			if (err == 0) {
				AppUtils.showToast("登录成功");
				// Saved before the cloud sync page starts. finish() then drops the login page from
				// the back stack. A page that asked for the login (the game detail's gifts, request
				// 201) gets RESULT_OK with result 0 instead of cloud sync.
				AppState.saveUserInfo(response);
				if (owner.getCallingActivity() != null) {
					owner.setResult(Activity.RESULT_OK, new Intent().putExtra("result", 0));
				} else {
					Intent intent = new Intent(owner.getApplicationContext(), Activity_Config_Cloud_Sync.class);
					owner.startActivity(intent);
				}
				owner.finish();
			} else if (err == 1) {
				owner.warningText.setVisibility(View.VISIBLE);
				owner.warningText.setText("账号不存在");
			} else if (err == 2) {
				owner.warningText.setVisibility(View.VISIBLE);
				owner.warningText.setText("密码错误");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(com.android.volley.VolleyError error) {
		owner.showState(View.GONE);
		LogUtil.logDebug(error.getMessage());
	}
}
