/*
 * Posts user-behaviour events to a statistics endpoint and chains the events of each module into
 * numbered steps. lastEventMap keeps the last parameter map sent for each module. eventPendingMap
 * records whether that chain's first step got a response, and BehaviourResponseListener is what
 * sets it. A chain starts at step 1 and waits for that response before later steps go out; each
 * later step carries the previous title as parent and the first title as top.
 */
package com.tormeren.broadcast;

import android.os.Build;
import android.util.Log;

import com.tormeren.floating.FloatingConfig;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户行为上报接口实现
 */
public class BehaviourReporter {

    /**
     * 提交过的事件
     */
    static Map lastEventMap = new HashMap();
    /**
     * Keys are module ids; a value turns true once the step-1 report for that module has been
     * answered.
     */
    static Map eventPendingMap = new HashMap();
    public static final String[] popupEvents = {
            "自动弹出", "手动弹出",};
    // 激活的方式
    public static final String[] activationEvents = {
            "小游激活", "我已root", "电脑激活",};

    /**
     * 用户行为统计
     *
     * @param moduleId 模块ID
     * @param eventName 统计事件名称
     */
    public static void reportEvent(int moduleId, String eventName) {
        Log.e("mydatatest", "onEvent moduleID:" + moduleId + "  eventName:" + eventName);
        // Reports only when deviceStatus is "0", but module 106 is always reported.
        if (AppState.deviceStatus.equals("0")
                || moduleId == 106) {
            boolean special = false;
            // Checked against the caller's module id, before 10001 is remapped below.
            if (isSpecialEvent(moduleId, eventName)) {
                special = true;
            }
            switch (moduleId) {
                case 10001:
                    // Module 10001 is split by the current game's package prefix into ids 102 to
                    // 105; any other game keeps 10001.
                    if (FloatingConfig.currentMode.startsWith("com.netease.hyxd")) {
                        moduleId = 102;
                    } else if (FloatingConfig.currentMode.startsWith("com.tencent.tmgp.cf")) {
                        moduleId = 103;
                    } else if (FloatingConfig.currentMode.startsWith("com.netease.zjz")) {
                        moduleId = 104;
                    } else if (FloatingConfig.currentMode.startsWith("com.tencent.cldts")) {
                        moduleId = 105;
                    }
                    break;
                default:
                    break;
            }

            Map params = new HashMap();
            params.put("os", "Android");
            params.put("manufacture", Build.MANUFACTURER);
            params.put("model", Build.MODEL);
            params.put("firmware_revision", DeviceExtras.gamepadVersion);
            params.put("sys_version", Build.VERSION.RELEASE);
            params.put("driver_version", AppUtils.toDottedVersion(DeviceExtras.driverType));
            params.put("game", FloatingConfig.currentMode);
            // 具体手柄名称
            params.put("gamepad", DeviceExtras.gamepadName);
            params.put("version", AppUtils.getAppVersion());
            params.put("imei", AppUtils.getMac(AppState.appContext));
            // 设备ID
            params.put("device_id", DeviceExtras.deviceMac);
            params.put("title", eventName);
            params.put("uid", String.valueOf(1));
            params.put("appid", String.valueOf(moduleId));
            params.put("apiversion", "1.10");

            // 激活类型
            if (DeviceExtras.driverType > 0) {
                params.put("activate_type", DeviceExtras.rootState == 1 ? "Root" : "激活");
            } else {
                params.put("activate_type", "");
            }

            // 连接类型
            if (DeviceExtras.connectState) {
                params.put("connect_type", DeviceExtras.bondState ? "系统连接" : "大厅连接");
            } else {
                params.put("connect_type", "");
            }

            // Continues the chain: a previous step "2" titled "A" gives step "3" with parent "A"
            // and the same top. A special or first event restarts at step 1 with its own title as
            // top and clears the module's stored state.
            if (lastEventMap.get(moduleId) != null && !special) {
                params.put("step", String.valueOf(Integer.parseInt((String) ((Map) lastEventMap.get(moduleId)).get("step")) + 1));
                params.put("parent", (String) ((Map) lastEventMap.get(moduleId)).get("title"));
                params.put("top", (String) ((Map) lastEventMap.get(moduleId)).get("top"));
            } else {
                params.put("step", String.valueOf(1));
                params.put("parent", "");
                params.put("top", eventName);
                eventPendingMap.put(moduleId, false);
                lastEventMap.put(moduleId, null);
            }

            BehaviourRequest request = new BehaviourRequest(1, "http://data.stats-service.example/pandora/addBehaviour",
                    new BehaviourResponseListener(moduleId), new BehaviourErrorListener(), params);

            // A restarted chain is always queued, while later steps are dropped until the step-1
            // response sets the pending flag. Modules 100, 110, 111, 112, 115, 116 and 118 are
            // never sent or stored, so each of their events starts again at step 1.
            if ((lastEventMap.get(moduleId) == null || (boolean) eventPendingMap.get(moduleId)) && moduleId != 100
                    && moduleId != 110 && moduleId != 111 && moduleId != 112
                    && moduleId != 115 && moduleId != 116 && moduleId != 118) {
                AppState.requestQueue.add(request);
                lastEventMap.put(moduleId, params);
            }
        }
    }

    private static boolean containsString(String[] data, String key) {
        return Arrays.asList(data).contains(key);
    }

    /**
     * Marks popup titles under 10001 and activation titles under 112 as special, which forces a
     * new chain.
     */
    private static boolean isSpecialEvent(int tmp, String title) {
        boolean isSpecial = false;
        switch (tmp) {
            case 10001:
                isSpecial = containsString(popupEvents, title);
                break;
            case 112:
                isSpecial = containsString(activationEvents, title);
                break;
        }
        return isSpecial;
    }
}
