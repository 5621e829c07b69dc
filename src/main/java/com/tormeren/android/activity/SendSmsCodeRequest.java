/*
 * Handles the send-SMS-code response. Code 0 starts the resend countdown and shows a success
 * toast. Any other code resets the countdown and, for four known codes, shows a matching warning.
 * A transport error calls showState(8) and logs the message.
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

class SendSmsCodeRequest extends BaseRequestCallback {

    final Activity_User_Forget_Password activity;

    SendSmsCodeRequest(Activity_User_Forget_Password activity, Context context, Response.Listener listener, Response.ErrorListener errorListener) {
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
        LogUtil.logDebug( "response: " + response);
        try {
            int code = new JSONObject(response).getInt("err");
            if (code == 0) {
                // Posting countdownRunnable starts the CountdownHandler loop, whose first tick
                // comes after 1 s.
                this.activity.countdownHandler.postDelayed(this.activity.countdownRunnable, 1000);
                AppUtils.showToast("短信发送成功");
            } else {
                // The reset runs for every nonzero code, listed or not, before any warning is set.
                this.activity.resetCountdown();
                if (code == 20001) {
                    this.activity.warningText.setVisibility(View.VISIBLE);
                    this.activity.warningText.setText("账号输入有误");
                } else if (code == 20007) {
                    this.activity.warningText.setVisibility(View.VISIBLE);
                    this.activity.warningText.setText("该账号不存在");
                } else if (code == 20003) {
                    this.activity.warningText.setVisibility(View.VISIBLE);
                    this.activity.warningText.setText("短信发送失败");
                } else if (code == 20008) {
                    this.activity.warningText.setVisibility(View.VISIBLE);
                    this.activity.warningText.setText("系统验证码错误");
                }
            }
        } catch (JSONException e) {
            // A reply that cannot be parsed neither starts nor resets the countdown.
            e.printStackTrace();
        }
    }
}
