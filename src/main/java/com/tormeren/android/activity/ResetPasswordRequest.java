/*
 * Handles the reset-password response. A transport error calls showState(8) and logs the message;
 * a reply hides loadingLayout and acts on its integer "err" code. Code 0 shows a success toast and
 * closes the screen, and four known error codes each put their own message in warningText.
 */
package com.tormeren.android.activity;

import android.content.Context;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tormeren.broadcast.AppUtils;
import com.tormeren.broadcast.BaseRequestCallback;
import com.tormeren.broadcast.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ResetPasswordRequest extends BaseRequestCallback {

    final Activity_User_Forget_Password activity;

    ResetPasswordRequest(Activity_User_Forget_Password activity, Context context, Response.Listener listener, Response.ErrorListener errorListener) {
        super(context, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        this.activity.showState(8);
        LogUtil.logDebug( error.getMessage());
    }

    @Override
    public void onSuccess(String response) {
        // The loading view is hidden before parsing, so it is gone for every reply, even one that
        // fails to parse or has an unknown code.
        this.activity.loadingLayout.setVisibility(View.GONE);
        LogUtil.logDebug( "response: " + response);
        try {
            int code = new JSONObject(response).getInt("err");
            if (code == 0) {
                AppUtils.showToast("重置密码成功,请登录");
                this.activity.finish();
            } else if (code == 20001) {
                this.activity.warningText.setVisibility(View.VISIBLE);
                this.activity.warningText.setText("手机号码不合法");
            } else if (code == 20004) {
                this.activity.warningText.setVisibility(View.VISIBLE);
                this.activity.warningText.setText("验证码错误");
            } else if (code == 20006) {
                this.activity.warningText.setVisibility(View.VISIBLE);
                this.activity.warningText.setText("重置密码失败");
            } else if (code == 20007) {
                this.activity.warningText.setVisibility(View.VISIBLE);
                // Other nonzero codes show nothing beyond hiding the loading view.
                this.activity.warningText.setText("账号不存在");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
