/*
 * Holds this device's identity, created on the first getInstance call. init fills the device id,
 * app version and ROM type from helper utilities. toJson serializes mac, ver, device, type and
 * platform into JSON text, refilling an empty mac from ActivityMotionelf first.
 */
package com.game.motionelf.user;

import android.content.Context;
import android.util.Log;

import com.common.helper.AppUtils;
import com.tormeren.broadcast.AppState;
import com.game.motionelf.activity.ActivityMotionelf;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息 - 单例
 */
public class UserInfo {
    private static UserInfo instance = null;
    private String mac = "";
    private String version = "";
    private int platform = 0;
    /**
     * device and type keep their defaults of 1 and 2, since no method in this class changes them,
     * and both are sent by toJson.
     */
    private int device = 1;
    private int type = 2;
    private String extra = "";
    private int status = 0;
    private boolean loggedIn = false;
    private String deviceId = "";
    private int retryCount = 0;

    public static UserInfo getInstance() {
        if (instance == null) {
            instance = new UserInfo();
        }
        return instance;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void init(Context context) {
        this.mac = AppUtils.getDeviceUniqueIdDefault(context);
        this.version = com.tormeren.broadcast.AppUtils.getAppVersion();
        this.platform = AppUtils.getRomType();
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public int getType() {
        return this.type;
    }

    public String toJson() {
        // Covers toJson being called before init, or init having produced an empty id; version and
        // platform are not refilled and stay "" and 0 in that case.
        if (this.mac.equals("")) {
            this.mac = AppUtils.getDeviceUniqueIdDefault(ActivityMotionelf.getInstance());
        }

        JSONObject json = new JSONObject();
        try {
            json.put("mac", this.mac)
                .put("ver", this.version)
                .put("device", this.device)
                .put("type", this.type)
                .put("platform", this.platform);
        } catch (JSONException e) {
            Log.e("UserInfo.parseToJson", e.toString());
        }

        if (AppState.mappingEnabled) {
            Log.e("AppUserInfo.parseToJson", json.toString());
        }

        return json.toString();
    }
}
