/*
 * Builds a full-screen overlay menu in its own window, switches its buttons between two sets
 * according to the current mode, and hides the menu either on toggle or after a countdown. addMenu
 * must run first. It inflates the view, finds the buttons, adds the window and hands the caller's
 * Handler to bindListeners, whose click listeners report an analytics event and post message codes
 * to that Handler. Each message delivered to messageHandler calls tickAutoHide, which counts
 * autoHideCountdown down and hides the menu at zero. Showing and hiding also pause or restore the
 * helper view of FloatingWindow.instance when that static instance exists.
 */
package com.tormeren.floating;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.tormeren.broadcast.AppUtils;
import com.game.motionelf.LayoutIds;
import com.game.motionelf.ViewIds;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class FloatingMenu {
    public Button strategyButton;
    public Button smobaStrategyButton;
    public Button moreGameButton;
    public Button showHideConfigButton;
    public Button editConfigButton;
    public Button heroConfigButton;
    public Button importButton;
    public TextView normalTextView;
    public View rootView;
    boolean autoHide;
    /**
     * Remaining auto-hide ticks, where 0 means none is pending; delayAutoHide sets it to 6, each
     * tickAutoHide takes one off, and the toggle, show-if-enabled, hide-if-enabled and
     * makeInvisible paths reset it to 0.
     */
    public int autoHideCountdown;
    /**
     * Target of the click messages; it is null until bindListeners runs, and each listener ignores
     * its click while it is null.
     */
    Handler callbackHandler;
    public Context context;
    /**
     * Gates toggleMenu, showIfEnabled and hideIfEnabled; in this class it is only ever set to
     * true.
     */
    boolean enabled;
    boolean hidden;
    View helpLayout;
    View menuLayout;
    /**
     * Every message it receives, whatever its code, drives one tickAutoHide step.
     */
    public Handler messageHandler;
    View menuView;
    boolean pending;
    boolean shown;
    TextView toastView;
    private WindowManager windowManager;

    public FloatingMenu(Context ctx) {
        this.context = null;
        this.helpLayout = null;
        this.menuLayout = null;
        this.toastView = null;
        this.enabled = true;
        this.autoHide = true;
        this.hidden = false;
        this.shown = false;
        this.pending = false;
        this.autoHideCountdown = 0;
        this.callbackHandler = null;
        this.messageHandler = new MenuHandler(this);
        this.context = ctx;
    }

    /**
     * Sends one analytics event named MenuFloating whose Type value is a fixed label chosen by
     * index; 0 to 6 each have their own label and any other index gets the fallback label, while
     * the listeners shown pass 0, 3 and 4.
     */
    void reportMenuEvent(int type) {
        Map<String, String> map = new HashMap();
        switch (type) {
            case 0:
                map.put("Type", "调整配置");
                break;
            case 1:
                map.put("Type", "隐藏图标");
                break;
            case 2:
                map.put("Type", "回到大厅");
                break;
            case 3:
                map.put("Type", "王者秘籍");
                break;
            case 4:
                map.put("Type", "游戏攻略");
                break;
            case 5:
                map.put("Type", "英雄配置");
                break;
            case 6:
                map.put("Type", "导入配置");
                break;
            default:
                map.put("Type", "未知");
                break;
        }
        MobclickAgent.onEvent(this.context, "MenuFloating", map);
    }

    /**
     * Does nothing before addMenu or after removeMenu, because menuView is null then, and it
     * leaves autoHideCountdown and enabled untouched.
     */
    public void showMenu() {
        if (this.menuView != null) {
            this.menuView.setVisibility(View.VISIBLE);
            // the sgame package gets its own strategy and hero config buttons
            if (FloatingConfig.currentMode.startsWith("com.tencent.tmgp.sgame")) {
                this.smobaStrategyButton.setVisibility(View.VISIBLE);
                this.strategyButton.setVisibility(View.GONE);
                this.heroConfigButton.setVisibility(View.VISIBLE);
                this.normalTextView.setVisibility(View.GONE);
                return;
            }
            // Any mode without the checked prefix shows the general strategy button and text and
            // hides the hero config button.
            this.smobaStrategyButton.setVisibility(View.GONE);
            this.strategyButton.setVisibility(View.VISIBLE);
            this.heroConfigButton.setVisibility(View.GONE);
            this.normalTextView.setVisibility(View.VISIBLE);
        }
    }

    private void resetMenuState() {
    }

    /**
     * Must run before showMenu, bindListeners or any click path, since it alone assigns menuView,
     * the buttons and windowManager; each call inflates and adds a fresh window and overwrites
     * those fields, so it pairs with one removeMenu.
     */
    public void addMenu(Handler handler) {
        this.menuView = View.inflate(this.context, LayoutIds.service_floating_help_portrait, null);
        this.menuLayout = this.menuView.findViewById(ViewIds.layout_menu);
        this.helpLayout = this.menuView.findViewById(ViewIds.layout_help);
        this.toastView = (TextView) this.menuView.findViewById(ViewIds.tv_toast);
        this.rootView = this.menuView.findViewById(ViewIds.layout_root);
        this.strategyButton = (Button) this.menuView.findViewById(ViewIds.btn_strategy);
        this.smobaStrategyButton = (Button) this.menuView.findViewById(ViewIds.btn_strategy_smoba);
        this.moreGameButton = (Button) this.menuView.findViewById(ViewIds.btn_more_game);
        this.showHideConfigButton = (Button) this.menuView.findViewById(ViewIds.btn_show_hide_config);
        this.editConfigButton = (Button) this.menuView.findViewById(ViewIds.btn_edit_config);
        this.importButton = (Button) this.menuView.findViewById(ViewIds.btn_import);
        this.heroConfigButton = (Button) this.menuView.findViewById(ViewIds.btn_hero_config);
        this.normalTextView = (TextView) this.menuView.findViewById(ViewIds.tv_normal);
        this.windowManager = (WindowManager) this.context.getSystemService("window");
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        boolean isXiaomi = Build.MANUFACTURER.toLowerCase().contains("xiaomi");
        int sdkVersion = Build.VERSION.SDK_INT;
        // A manufacturer-string match, SDK below 19 or SDK 25 and up take TYPE_PHONE (2002), which
        // becomes TYPE_SYSTEM_ERROR (2010) with the full-screen flags when AppUtils.isVivoModel()
        // is true; otherwise SDK 19 to 24 take TYPE_TOAST (2005), e.g. SDK 23 without a match gets
        // 2005 and SDK 26 gets 2002.
        if (isXiaomi || sdkVersion < 19 || sdkVersion >= 25) {
            lp.type = 2002;
            if (AppUtils.isVivoModel()) {
                lp.type = 2010;
                lp.flags |= 1024;
                lp.flags |= 256;
            }
        } else {
            lp.type = 2005;
            // FLAG_FULLSCREEN (1024) and FLAG_LAYOUT_IN_SCREEN (256) lay the window out over the
            // whole screen, ignoring decorations.
            lp.flags |= 1024;
            lp.flags |= 256;
        }
        // FLAG_NOT_FOCUSABLE (8) and FLAG_NOT_TOUCH_MODAL (32): the overlay never takes key focus,
        // so key input stays with the window beneath.
        lp.flags |= 8;
        lp.flags |= 32;
        // Centered (17), MATCH_PARENT (-1) in both directions and TRANSLUCENT (-2), so the overlay
        // covers the screen and its transparent parts show what lies beneath.
        lp.gravity = 17;
        lp.width = -1;
        lp.height = -1;
        lp.format = -2;
        this.windowManager.addView(this.menuView, lp);
        bindListeners(handler);
    }

    /**
     * Unlike hideIfEnabled, it ignores enabled and leaves autoHideCountdown as it is.
     */
    public void hideMenu() {
        if (this.menuView != null) {
            this.menuView.setVisibility(View.GONE);
        }
    }

    /**
     * Throws NullPointerException if called before addMenu has assigned the button fields.
     */
    public void bindListeners(Handler handler) {
        this.callbackHandler = handler;
        this.editConfigButton.setOnClickListener(new HelpClickListener(this));
        this.strategyButton.setOnClickListener(new StrategyClickListener2(this));
        this.smobaStrategyButton.setOnClickListener(new SmobaClickListener(this));
        this.showHideConfigButton.setOnClickListener(new MenuToggleClickListener(this));
        this.moreGameButton.setOnClickListener(new ActionClickListener(this));
        this.heroConfigButton.setOnClickListener(new ResetClickListener(this));
        this.importButton.setOnClickListener(new ExtraClickListener(this));
        this.rootView.setOnClickListener(new CloseClickListener(this));
    }

    /**
     * True only while the view exists and is VISIBLE; both INVISIBLE and GONE count as not
     * showing.
     */
    public boolean isMenuShowing() {
        return (this.menuView == null || this.menuView.getVisibility() != View.VISIBLE) ? false : true;
    }

    /**
     * Nulling both fields makes later show, hide and remove calls no-ops, and since addMenu
     * fetches a new WindowManager, the menu can be added again afterwards.
     */
    public void removeMenu() {
        if (this.menuView != null) {
            this.menuView.setVisibility(View.GONE);
            this.windowManager.removeView(this.menuView);
            this.windowManager = null;
            this.menuView = null;
        }
    }

    /**
     * Returns true only on the tick that takes the count from 1 to 0 while the menu is visible:
     * after delayAutoHide sets 6, the sixth tick hides the menu if enabled and restores the helper
     * view. If the menu is not visible then, the count just stays at 0.
     */
    public boolean tickAutoHide() {
        if (this.autoHideCountdown > 0) {
            this.autoHideCountdown--;
            if (this.autoHideCountdown == 0 && this.menuView != null && this.menuView.getVisibility() == View.VISIBLE) {
                hideIfEnabled();
                if (FloatingWindow.instance != null) {
                    FloatingWindow.instance.showHelperView();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * When enabled, hiding restores the helper view and showing pauses it, and either way any
     * pending auto-hide is cancelled.
     */
    public void toggleMenu() {
        if (this.enabled) {
            if (isMenuShowing()) {
                hideIfEnabled();
                if (FloatingWindow.instance != null) {
                    FloatingWindow.instance.showHelperView();
                }
            } else {
                showIfEnabled();
                if (FloatingWindow.instance != null) {
                    FloatingWindow.instance.pauseHelper();
                }
            }
            this.autoHideCountdown = 0;
        }
    }

    /**
     * Restarts the count at 6 on every call, so repeated calls push the hide back; it is ignored
     * before addMenu.
     */
    public void delayAutoHide() {
        if (this.menuView != null) {
            this.autoHideCountdown = 6;
        }
    }

    /**
     * Clearing the count means the shown menu stays up until it is toggled, hidden or given a new
     * delayAutoHide.
     */
    public void showIfEnabled() {
        if (this.enabled) {
            this.autoHideCountdown = 0;
            showMenu();
            resetMenuState();
        }
    }

    /**
     * Needs both enabled and an attached view, and it also cancels any pending auto-hide.
     */
    public void hideIfEnabled() {
        if (this.enabled && this.menuView != null) {
            this.autoHideCountdown = 0;
            this.menuView.setVisibility(View.GONE);
        }
    }

    /**
     * Uses INVISIBLE instead of GONE and, unlike hideIfEnabled, ignores enabled.
     */
    public void makeInvisible() {
        // Also cancels any pending auto-hide; isMenuShowing then reports false, so the next
        // toggleMenu shows the menu again.
        if (this.menuView != null) {
            this.autoHideCountdown = 0;
            this.menuView.setVisibility(View.INVISIBLE);
        }
    }
}
