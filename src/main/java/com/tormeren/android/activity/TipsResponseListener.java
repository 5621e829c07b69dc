/*
 * Parses the device tips reply. When err is 0, the data field is itself a JSON string, and its
 * tips_1 value goes to the fragment's loadTips. The fragment then refreshes its gamepad state.
 */
package com.tormeren.android.activity;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class TipsResponseListener implements Response.Listener {
    final FragmentA fragment;

    TipsResponseListener(FragmentA fragmentA) {
        fragment = fragmentA;
    }

    @Override
    public void onResponse(Object obj) {
        parseTips((String) obj);
    }

    public void parseTips(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getInt("err") == 0) {
                JSONObject jsonObject2 = new JSONObject(jsonObject.getString("data"));
                fragment.loadTips(jsonObject2.getString("tips_1"));
                fragment.refreshGamepadState();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
