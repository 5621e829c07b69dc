/*
 * Hosts a two-tab home screen: tapping linearlayout_a or linearlayout_b calls selectTab, which
 * greys both tabs, highlights the chosen one in orange and swaps the visible fragment in one
 * transaction. Each fragment is created on its first selection and afterwards only shown or
 * hidden. onCreate publishes the instance through a static field for getInstance and registers a
 * permission-guarded gamepad event receiver, which finish unregisters. AppUtils.pauseMapping runs
 * on resume, and resumeMapping runs on pause and on destroy.
 */
package com.tormeren.android.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormeren.broadcast.AppUtils;
import com.game.motionelf.R;

public class Activity_Home extends FragmentActivity implements View.OnClickListener {
    private View rootView;
    /**
     * Set in onCreate; getInstance returns null until then, and after recreation it points at the
     * newest instance.
     */
    private static Activity_Home ins = null;
    private LinearLayout linearlayout_a;

    private ImageView image_a;
    private TextView text_a;
    private FragmentA hallFragment;
    private FragmentB oemPrivilegeFragment;

    private LinearLayout linearlayout_b;
    private ImageView image_b;
    private TextView text_b;

    ////广播接收器
    BroadcastReceiver receiver =new HomeBroadcastReceiver(this);

    private long click_back_time = 0;

    private FragmentManager fragmentManager;
    OnRefreshListener listener;

    /////设置监听器
    public void setListener(OnRefreshListener listener) {
        // Replaces any earlier listener, so only one is held at a time.
        this.listener = listener;
    }

    /////获取实例
    public static Activity_Home getInstance() {
        return ins;
    }

    /////设备切换显示下面的页卡对应的页面
    private void selectTab(int i) {
        // Resetting first leaves only the chosen tab highlighted; an index other than 0 or 1
        // leaves both tabs grey and every fragment hidden.
        resetTabColors();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        hideFragments(ft);
        switch (i) {
            case 0:
                image_a.setImageResource(R.drawable.ic_launcher);
                text_a.setTextColor(Color.parseColor("#FF8000"));

                // The null check adds the fragment to R.id.content only on its first selection and
                // just shows it afterwards, so the container never holds two copies.
                if (hallFragment == null) {
                    hallFragment = new FragmentA();
                    ft.add(R.id.content, hallFragment);
                } else {
                    ft.show(hallFragment);
                }
                break;

            case 1:
                image_b.setImageResource(R.drawable.ic_launcher);
                text_b.setTextColor(Color.parseColor("#FF8000"));
                if (oemPrivilegeFragment == null) {
                    oemPrivilegeFragment = new FragmentB();
                    ft.add(R.id.content, oemPrivilegeFragment);
                } else {
                    ft.show(oemPrivilegeFragment);
                }
                break;
        }
        // The hide, add and show steps are committed together, so the switch takes effect as one
        // change.
        ft.commit();
    }

    /////隐藏几个fragment
    private void hideFragments(FragmentTransaction ft) {
        if (hallFragment != null) {
            ft.hide(hallFragment);
        }
        if (oemPrivilegeFragment != null) {
            ft.hide(oemPrivilegeFragment);
        }
    }

////绑定按钮和点击事件
    private void bindViews() {
        linearlayout_a= (LinearLayout) findViewById(R.id.linearlayout_a);
        linearlayout_b= (LinearLayout) findViewById(R.id.linearlayout_b);
        image_a= (ImageView) findViewById(R.id.image_a);
        image_b= (ImageView) findViewById(R.id.image_b);
        text_a= (TextView) findViewById(R.id.text_a);
        text_b= (TextView) findViewById(R.id.text_b);
        linearlayout_a.setOnClickListener(this);
        linearlayout_b.setOnClickListener(this);
    }

    private void resetTabColors() {
        image_a.setImageResource(R.drawable.ic_launcher);
        text_a.setTextColor(Color.parseColor("#929292"));
        image_b.setImageResource(R.drawable.ic_launcher);
        text_b.setTextColor(Color.parseColor("#929292"));
    }

    ////取消广播接收器
    private void unregisterGamepadReceiver() {
        try {
            // Swallowing the exception lets finish complete even when the receiver was never
            // registered or has already been removed.
            unregisterReceiver(receiver);
        } catch (Exception e) { }
    }

    ///注册广播接收器
    public void registerGamepadReceiver(){
        try {
            // Exceptions are ignored, so a failed registration leaves the screen running without
            // gamepad events.
            registerReceiver(receiver, new IntentFilter("tormeren_gamepad_service_event"), com.game.motionelf.ApplicationApp.GAMEPAD_EVENT_PERMISSION, null);
        } catch (Exception e) { }
    }

    @Override
    public void finish() {
        super.finish();
        unregisterGamepadReceiver();
    }


    //onclick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linearlayout_a:
                selectTab(0);
                break;

            case R.id.linearlayout_b:
                selectTab(1);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        rootView = getLayoutInflater().inflate(R.layout.activity_home, null);
        setContentView(rootView);
        // Set before selectTab, so fragments created there can already reach this activity through
        // getInstance.
        ins = this;
        bindViews();
        // Must be assigned before selectTab(0), which begins a transaction on it and opens the
        // first tab at startup.
        fragmentManager = getSupportFragmentManager();
        selectTab(0);
        registerGamepadReceiver();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppUtils.resumeMapping();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppUtils.resumeMapping();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause, so mapping is paused only while the home screen is in the
        // foreground.
        AppUtils.pauseMapping();
    }
}
