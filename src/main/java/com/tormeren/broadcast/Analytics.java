/*
 * Collects device, app, driver and screen details into a parameter map and sends them out as
 * analytics events. The mapping-test failure goes out as an app broadcast that carries the map.
 * Other events go straight to the Umeng SDK under an event id the caller gives. Both methods read
 * global state from AppState, DeviceExtras, ConnectionState and GamepadState, and both need
 * AppState.appContext to be set first.
 */
package com.tormeren.broadcast;

import android.content.Intent;

import com.android.motionelf.ConnectionState;
import com.android.motionelf.GamepadState;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 友盟数据统计接口实现
 */
public class Analytics {
    /**
     * 映射测试失败事件
     */
    public static void reportMappingTestFail() {
        HashMap params = new HashMap();
        // 设备厂商
        params.put("factory", android.os.Build.MANUFACTURER);
        // 设备型号
        params.put("model", android.os.Build.MODEL);
        // APP版本号
        params.put("version", AppUtils.getAppVersion());
        // 系统版本号
        params.put("system", android.os.Build.VERSION.RELEASE);
        // 驱动版本号
        params.put("driver", AppUtils.formatVersion(ConnectionState.driverState));
        // 屏幕真实宽度
        params.put("real_width", String.valueOf(GamepadState.screenMaxSize));
        // 屏幕显示宽度
        params.put("display_width", String.valueOf(GamepadState.screenWidth));
        // 屏幕显示模式
        params.put("orientation", String.valueOf(GamepadState.orientation));

        //上报映射测试失败事件
        Intent intent = new Intent("tormeren_gamepad_service_event");
        // Receivers tell events apart by the action extra; the HashMap travels as a Serializable
        // extra under data.
        intent.putExtra("action", "Event_MappingTestFail_To_GameHAll");
        intent.putExtra("data", params);
        AppState.appContext.sendBroadcast(intent);
    }

    /**
     * 上报友盟
     */
    public static void reportUmengEvent(String id) {
        HashMap params = new HashMap();
        // 设备厂商
        params.put("factory", android.os.Build.MANUFACTURER);
        // 设备型号
        params.put("model", android.os.Build.MODEL);
        // APP版本号
        params.put("version", AppUtils.getAppVersion());
        // 系统版本号
        params.put("system", android.os.Build.VERSION.RELEASE);
        // 驱动版本号
        params.put("driver", AppUtils.formatVersion(DeviceExtras.driverType));

        // Unlike the mapping-test event, the driver field here comes from DeviceExtras.driverType
        // and no screen fields are sent.
        MobclickAgent.onEvent(AppState.appContext, id, params);
    }
}
