/*
 * Runs the hub's home status screen: cards for gamepad connection, key-mapping driver state and an
 * optional keyboard entry, plus a grid of help links, device details and server-supplied tips.
 * onCreateView binds views and queues the tips request. onResume registers the fragment as
 * Activity_Home's refresh listener, redraws and may open one-time guide screens. Both onResume and
 * refresh() funnel into refreshGamepadState, which rereads the static fields of DeviceExtras and
 * AppState on every call. The filterMappingTestMessage flag links a mapping_go click that starts
 * the driver to a later refresh that opens the mapping tutorial.
 */
package com.tormeren.android.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.tormeren.helper.PermissionChecks;
import com.tormeren.android.tutorial.connect.Activity_Gamepad_Connect_Q1;
import com.tormeren.android.tutorial.connect.Activity_Gamepad_Connect_Wee2;
import com.tormeren.android.tutorial.flymapping.ActivityTutorialFlymapping;
import com.tormeren.broadcast.AppState;
import com.tormeren.broadcast.AppUtils;
import com.tormeren.broadcast.Analytics;
import com.tormeren.broadcast.DeviceChecks;
import com.tormeren.broadcast.DeviceExtras;
import com.tormeren.floating.layout.ScreenMetrics;
import com.tormeren.layout.TVLinearLayout;
import com.game.motionelf.ApplicationApp;
import com.game.motionelf.R;
import com.game.motionelf.activity.manager.ActivityAndroid8Tips_Other;
import com.game.motionelf.activity.manager.ActivityMiGodMode;
import com.game.motionelf.activity.manager.ActivityVivoX21FullScreen;
import com.game.motionelf.activity.manager.Activity_Unavailable_Tcpip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick switch on view id serves every card button, and OnRefreshListener lets Activity_Home
 * ask this fragment to redraw.
 */
public class FragmentA extends Fragment implements View.OnClickListener, OnRefreshListener {

    private View rootView;
    private ImageView backView;
    private TextView manufactureView;

    private TVLinearLayout layout_tips;
    /**
     * Holds every tip view added by loadTips in server order; it only grows and is never cleared
     * in this class.
     */
    private List tipHolderList = new ArrayList();

    private ImageView gamepadTipImageView;
    private TextView gamepadTipTextView1;
    private TextView gamepadTipTextView2;
    private TextView gamepadActionView;

    private ImageView mappingTipImageView;
    private TextView mappingTipTextView1;
    private TextView mappingTipTextView2;
    private TextView mappingActionView;
    private ProgressBar mappingProgressBar;

    private TextView appVersionView;
    private TextView phoneBrandView;
    private TextView phoneVersionView;
    private TextView macAddressView;

    private SimpleAdapter adapter;
    private GridView gridView;
    /**
     * names, urls and images are parallel arrays read by the same index in initViews, so they must
     * keep the same order; the loop is bounded by names, so a shorter urls or images array would
     * throw ArrayIndexOutOfBoundsException.
     */
    private String names[] = {"升级手柄", "常见问题", "产品手册", "其他"};
    String urls[] = {"http://www.gamepad-hub.example/a/u.php?u=1516700960",
            "http://www.gamepad-hub.example/a/u.php?u=1516701027",
            "http://www.gamepad-hub.example/a/u.php?u=1516700772",
            "http://www.gamepad-hub.example/a/u.php?u=1516701180"};
    private int[] images = {R.drawable.home_gridview_1, R.drawable.home_gridview_2,
            R.drawable.home_gridview_3, R.drawable.home_gridview_4};

    private View cloudSyncIconView;

    /**
     * Set true when mapping_go starts the driver while driverType is negative; the next refresh
     * that still sees a negative driverType opens the mapping tutorial and clears it, and a
     * positive driverType clears it as well.
     */
    private boolean filterMappingTestMessage = false;
    /**
     * True until the first onResume of this fragment instance finishes, so the API 23+ god-mode
     * prompt is offered at most once per instance.
     */
    private boolean firstResume = true;

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflation must come first because initViews and loadDeviceInfo both look up views in
        // rootView.
        rootView = inflater.inflate(R.layout.fragment_a, container, false);
        initViews();
        loadDeviceInfo();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering on every resume keeps Activity_Home pointing at this instance, so its
        // refresh calls reach refreshGamepadState.
        Activity_Home.getInstance().setListener(this);
        refreshGamepadState();
        // The god-mode prompt needs all of: the global flag, the first resume, a device that
        // requires it and a missing floating-window permission.
        if (com.common.helper.AppUtils.enabled && firstResume && DeviceChecks.requiresMiGodMode()
                && !PermissionChecks.hasFloatingPermission()) {
            // On API 23 and above it opens on each qualifying first resume with nothing stored;
            // below 23 the "showed" key in the MiGodMode preferences limits it to once per
            // install.
            if (Build.VERSION.SDK_INT >= 23) {
                Intent intent = new Intent(getActivity(), ActivityMiGodMode.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
            } else {
                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("MiGodMode", Context.MODE_PRIVATE);
                if (!sharedPreferences.getBoolean("showed", false)) {
                    Intent intent = new Intent(getActivity(), ActivityMiGodMode.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
                    sharedPreferences.edit().putBoolean("showed", true).commit();
                }
            }
        }

        // The Android 8 tip only appears while the mapping driver is on (positive driverType) on
        // API 26 and above, and its own "showed" flag limits it to one display.
        if (DeviceExtras.driverType > 0) {
            if ((DeviceChecks.requiresAndroid8Tips1() || DeviceChecks.requiresAndroid8Tips2()) && Build.VERSION.SDK_INT >= 26) {
                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("AndroidOther8", Context.MODE_PRIVATE);
                if (!sharedPreferences.getBoolean("showed", false)) {
                    Intent intent = new Intent(getActivity(), ActivityAndroid8Tips_Other.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
                    sharedPreferences.edit().putBoolean("showed", true).commit();
                }
            }
        }

        // Each guide uses a separate preferences file, so their "showed" flags are independent;
        // commit() writes synchronously, so the flag is stored before the method goes on.
        if (AppUtils.isVivoModel()) {
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("VivoX21FullScreen", Context.MODE_PRIVATE);
            if (!sharedPreferences.getBoolean("showed", false)) {
                Intent intent = new Intent(getActivity(), ActivityVivoX21FullScreen.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
                sharedPreferences.edit().putBoolean("showed", true).commit();
            }
        }

        // Cleared only after every check has run, so just the first resume can pass the god-mode
        // gate.
        firstResume = false;
    }

    private void initViews() {
        backView = (ImageView) rootView.findViewById(R.id.back);
        backView.setOnClickListener(this);

        manufactureView = (TextView) rootView.findViewById(R.id.tv_manufacture);
        manufactureView.setText(Build.MANUFACTURER);
        // The manufacturer is shown as reported unless it matches xiaomi or huawei
        // case-insensitively; those two are replaced by their Chinese names.
        if (Build.MANUFACTURER.toLowerCase().equals("xiaomi")) {
            manufactureView.setText("小米");
        } else if (Build.MANUFACTURER.toLowerCase().equals("huawei")) {
            manufactureView.setText("华为");
        }

        layout_tips = (TVLinearLayout) rootView.findViewById(R.id.layout_tips);
        gamepadTipImageView = (ImageView) rootView.findViewById(R.id.gamepad_image);
        gamepadTipTextView1 = (TextView) rootView.findViewById(R.id.gamepad_text_1);
        gamepadTipTextView2 = (TextView) rootView.findViewById(R.id.gamepad_text_2);
        gamepadActionView = (TextView) rootView.findViewById(R.id.gamepad_go);
        gamepadActionView.setOnClickListener(this);

        mappingTipImageView = (ImageView) rootView.findViewById(R.id.mapping_image);
        mappingTipTextView1 = (TextView) rootView.findViewById(R.id.mapping_text_1);
        mappingTipTextView2 = (TextView) rootView.findViewById(R.id.mapping_text_2);
        mappingActionView = (TextView) rootView.findViewById(R.id.mapping_go);
        mappingActionView.setOnClickListener(this);
        mappingProgressBar = (ProgressBar) rootView.findViewById(R.id.mapping_progressbar);

        appVersionView = (TextView) rootView.findViewById(R.id.value_app_version);
        phoneBrandView = (TextView) rootView.findViewById(R.id.value_phone_brand);
        phoneVersionView = (TextView) rootView.findViewById(R.id.value_android_version);
        macAddressView = (TextView) rootView.findViewById(R.id.value_phone_mac);

        keyboardLayout = rootView.findViewById(R.id.layout_keyboard);
        keyboardImage = (ImageView) rootView.findViewById(R.id.keyboard_image);
        keyboardText1 = (TextView) rootView.findViewById(R.id.keyboard_text_1);
        keyboardText2 = (TextView) rootView.findViewById(R.id.keyboard_text_2);
        keyboardGoText = (TextView) rootView.findViewById(R.id.keyboard_go);
        keyboardGoText.setOnClickListener(this);

        gridView = (GridView) rootView.findViewById(R.id.gridview);
        // Each grid row is a map keyed image, name and url; the adapter binds only image and name
        // to iv_image and tv_name, so url stays in the row data without being bound to any view.
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("image", images[i]);
            map.put("name", names[i]);
            map.put("url", urls[i]);
            list.add(map);
        }
        adapter = new SimpleAdapter(getActivity(), list, R.layout.item_fragment_a_question, new String[]{"image", "name"}, new int[]{R.id.iv_image, R.id.tv_name});
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new WebItemClickListener(this));

        cloudSyncIconView = rootView.findViewById(R.id.cloud_sync);
        cloudSyncIconView.setOnClickListener(this);
        // The cloud sync icon is made visible here whatever its layout default is.
        cloudSyncIconView.setVisibility(View.VISIBLE);
    }

    /**
     * Parses response as a JSON array of objects with string keys url, title and desc, and
     * inflates one item_home_tips view per object into layout_tips. A missing key or a non-array
     * response throws JSONException, which is only printed; tips added before the failing entry
     * stay on screen. Each call appends, so a second call duplicates the tips.
     */
    final void loadTips(String response) {
        try {
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String url = jsonObject.getString("url");
                String title = jsonObject.getString("title");
                String desc = jsonObject.getString("desc");

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The margin scales with screen density and the cast truncates: scale 1.5 gives 30
                // px, scale 1.33 gives 26.
                params.leftMargin = (int) (20 * ScreenMetrics.scale);

                // Inflated with the app context and no parent, so the first tip has no layout
                // params of its own and addView gives it the container's defaults.
                View tag = View.inflate(AppState.appContext, R.layout.item_home_tips, null);
                ((TextView) tag.findViewById(R.id.title)).setText(title);
                ((TextView) tag.findViewById(R.id.desc)).setText(desc);
                // Every tip after the first gets a left margin.
                if (i > 0) {
                    tag.setLayoutParams(params);
                }

                // The tip's url is kept as the view tag, and the click listener receives both this
                // fragment and the view.
                tag.setTag(url);
                tag.setOnClickListener(new WebTagClickListener(this, tag));
                layout_tips.addView(tag);
                tipHolderList.add(tag);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the four device info rows, then adds a DeviceTipsRequest to the app-wide request queue
     * with response and error listeners bound to this fragment. The reply comes back
     * asynchronously, after onCreateView has returned.
     */
    private void loadDeviceInfo() {
        appVersionView.setText("大厅版本：" + com.tormeren.broadcast.AppUtils.getAppVersion());
        phoneBrandView.setText("手机型号：" + Build.MODEL);
        phoneVersionView.setText("系统版本：" + Build.VERSION.RELEASE);
        macAddressView.setText("MAC地址：" + com.tormeren.broadcast.AppUtils.getMacAddress3());
        DeviceTipsRequest deviceTipsRequest = new DeviceTipsRequest(
                this, 1, "https://api.gamepad-hub.example/api/android",
                new TipsResponseListener(this), new TipsErrorListener(this));
        ApplicationApp.getRequestQueue().add(deviceTipsRequest);
    }

    private TextView keyboardGoText;
    private TextView keyboardText2;
    private TextView keyboardText1;
    private ImageView keyboardImage;
    private View keyboardLayout;

    /**
     * Redraws the gamepad, keyboard and mapping cards from current static state. A gamepad counts
     * as connected only when x9Type and x9tyType are both 1 and connectState is true.
     * peripheralType 0 is treated as a gamepad and any other value as keyboard and mouse.
     */
    final void refreshGamepadState() {

        boolean gamepadConnected = DeviceExtras.x9Type == 1 && DeviceExtras.x9tyType == 1 && DeviceExtras.connectState;

        if (AppState.deviceStatus.equals("1") && DeviceExtras.gamepadName.contains("2")) {
            keyboardLayout.setVisibility(View.VISIBLE);
        }

        if (gamepadConnected) {
            if (DeviceExtras.peripheralType == 0) {
                gamepadTipImageView.setBackgroundResource(R.drawable.gamepad_connect);

                if (AppUtils.getDeviceType() == 5) {
                    gamepadTipTextView1.setText("Q1已连接");
                } else {
                    gamepadTipTextView1.setText("手柄已连接");
                }

                // The second line joins the gamepad name and the connection source with four
                // spaces, e.g. "X    系统连接" (system connection) for a bonded pad named X, otherwise
                // the hub-connection label.
                gamepadTipTextView2.setText(
                        DeviceExtras.gamepadName + "    " + (DeviceExtras.bondState ? "系统连接" : "大厅连接"));
                gamepadActionView.setText("按键测试");

                // The keyboard entry is shown for device type 5, or for type 4 when the status is "1".
                if (!AppState.deviceStatus.equals("1") || com.tormeren.broadcast.AppUtils.getDeviceType() != 4) {
                    if (com.tormeren.broadcast.AppUtils.getDeviceType() != 5) {
                        keyboardLayout.setVisibility(View.GONE);
                    } else {
                        keyboardLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    keyboardLayout.setVisibility(View.VISIBLE);
                }

            } else {
                gamepadTipImageView.setBackgroundResource(R.drawable.keyboard_connect);
                gamepadTipTextView1.setText("键鼠已连接");
                gamepadTipTextView2.setText(
                        DeviceExtras.gamepadName + "    " + (DeviceExtras.bondState ? "系统连接" : "大厅连接"));
                gamepadActionView.setText("按键测试");
                keyboardLayout.setVisibility(View.GONE);
            }
        } else {
            gamepadTipImageView.setBackgroundResource(R.drawable.gamepad_disconnect);
            gamepadTipTextView1.setText("手柄未连接");
            gamepadTipTextView2.setText("仅支持星云手柄");
            gamepadActionView.setText("连接手柄");
            keyboardLayout.setVisibility(View.GONE);
        }

        // driverType is treated as three-state: positive means mapping is on and its formatted
        // version is shown, negative means off, and zero leaves the mapping card as it was.
        if (DeviceExtras.driverType > 0) {
            // While mapping is on, any open TCP/IP-unavailable screen is closed through its static
            // instance.
            if (Activity_Unavailable_Tcpip.instance != null) {
                Activity_Unavailable_Tcpip.instance.finish();
            }
            mappingProgressBar.setVisibility(View.GONE);
            filterMappingTestMessage = false;
            mappingTipImageView.setBackgroundResource(R.drawable.mapping_active);
            mappingTipTextView1.setText("映射已开启");
            mappingTipTextView2.setText("驱动版本：" + com.common.helper.AppUtils.formatVersion(DeviceExtras.driverType));
            mappingActionView.setText("映射测试");
        } else if (DeviceExtras.driverType < 0) {
            // A pending start request from mapping_go that still finds the driver off ends the
            // spinner and opens the flymapping tutorial instead of drawing the inactive card.
            if (filterMappingTestMessage) {
                mappingProgressBar.setVisibility(View.GONE);
                filterMappingTestMessage = false;
                Intent intent = new Intent(getActivity(), ActivityTutorialFlymapping.class);
                startActivity(intent);
            } else {
                mappingTipImageView.setBackgroundResource(R.drawable.mapping_inactive);
                mappingTipTextView1.setText("映射未开启");
                mappingTipTextView2.setText("开启后才能用手柄哦");
                mappingActionView.setText("开启映射");
            }
        }

        if (DeviceExtras.driverType < 0 && filterMappingTestMessage) {
            mappingProgressBar.setVisibility(View.GONE);
            filterMappingTestMessage = false;
            Intent intent = new Intent(getActivity(), ActivityTutorialFlymapping.class);
            startActivity(intent);
        }
    }

    @Override
    public void refresh() {
        refreshGamepadState();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.back:
                getActivity().finish();
                break;

            case R.id.gamepad_go: {
                // Uses the same connection test as refreshGamepadState; when not connected, the
                // button opens the connect screen instead of a key test.
                boolean gamepadConnected = DeviceExtras.x9Type == 1
                        && DeviceExtras.x9tyType == 1 && DeviceExtras.connectState;

                if (!gamepadConnected) {
                    Intent intent = new Intent(getActivity(), Activity_Gamepad_Connect.class);
                    startActivity(intent);
                    break;
                }

                if (DeviceExtras.peripheralType == 0) {

                    // Device type 5 pads have no key test here and only get a not-supported toast;
                    // the break leaves the switch.
                    if (AppUtils.getDeviceType() == 5) {
                        AppUtils.showToast("暂不支持");
                        break;
                    }

                    Intent intent = new Intent(getActivity(), Activity_Gamepad_Test_Key.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), Activity_Gamepad_Test_Key_Keyboard.class);
                    startActivity(intent);
                }
            }
            break;

            case R.id.mapping_go:
                if (DeviceExtras.driverType > 0) {
                    boolean gamepadConnected = DeviceExtras.x9Type == 1
                            && DeviceExtras.x9tyType == 1 && DeviceExtras.connectState;

                    if (!gamepadConnected) {
                        AppUtils.showToast("手柄未连接");
                    } else {

                        // && binds tighter than ||, so this blocks device type 5 in every case and
                        // type 4 only when deviceStatus is "0"; the return leaves onClick
                        // directly.
                        if (AppState.deviceStatus.equals("0") && com.tormeren.broadcast.AppUtils.getDeviceType() == 4 || com.tormeren.broadcast.AppUtils.getDeviceType() == 5) {
                            AppUtils.showToast("暂不支持,请在官网下载奇技版大厅");
                            return;
                        }

                        Intent intent = new Intent(getActivity(), Activity_Gamepad_Test_KeyMapping.class);
                        getActivity().startActivity(intent);
                    }
                } else {
                    // With driverType 0 the click does nothing. With a negative value it shows the
                    // spinner, sets the flag and asks AppUtils to start mapping, and a later
                    // refreshGamepadState handles the outcome.
                    if (DeviceExtras.driverType < 0) {
                        mappingProgressBar.setVisibility(View.VISIBLE);
                        filterMappingTestMessage = true;
                        AppUtils.startKeyMapping();
                    }
                }
                break;

            case R.id.keyboard_go: {

                // Only device types 5 and 4 have a connect tutorial; other types ignore the click.
                if (AppUtils.getDeviceType() == 5) {
                    Intent intent = new Intent(getActivity(), Activity_Gamepad_Connect_Q1.class);
                    startActivity(intent);
                } else if (AppUtils.getDeviceType() == 4) {
                    Intent intent = new Intent(getActivity(), Activity_Gamepad_Connect_Wee2.class);
                    startActivity(intent);
                }

            }
            break;

            case R.id.cloud_sync:
                // The event is reported before the login check, so every tap is counted.
                Analytics.reportUmengEvent("ConfigCloudSync_Hall");
                // A null currentUser means nobody is logged in, so the login screen opens instead
                // of cloud sync.
                if (AppState.currentUser != null) {
                    Intent intent = new Intent(getActivity(), Activity_Config_Cloud_Sync.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), Activity_User_Login.class);
                    startActivity(intent);
                }
                break;

            default:
                break;
        }
    }
}
