/*
 * Shows a full-screen tutorial overlay driven by numeric states. show inflates the layout, wires
 * one TutorialTouchListener to six views and adds the window. showState then picks which layouts
 * are visible and restarts a 200 ms animation on the visible layout's animation button. While both
 * tutorial states read 0, showState also starts a 30-second countdown that sends message 0 to the
 * handler. Finger-up touches become handler messages, some of which also store tutorial states
 * through AppUtils, and dismiss stops both timers and removes the window.
 */
package com.tormeren.floating;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.tormeren.broadcast.AppUtils;
import com.game.motionelf.Drawable2;
import com.game.motionelf.LayoutIds;
import com.game.motionelf.ViewIds;

/**
 * 教程引导页
 *
 */

public class TutorialFloatingView {

	public WindowManager windowManager = null;

	private View rootView = null;
	private Handler handler = null;
	private View btnStrategyOther = null;
	private View btnStrategyMoba = null;
    private View layoutStrategyCommonFree = null;
	private View btnStrategyCommonFreeIKnow = null;
    private View layoutStrategy = null;
	private View layoutStrategyNew = null;
	private View layoutStrategyOld = null;
	private Button btnStrategy = null;
	private Button animStrategyHero = null;
	private Button animStrategyS1 = null;
	private View layoutHeroCfg = null;
	private Button btnHeroCfg = null;
	private View layoutStrategyCommon = null;
	private Button btnStrategyCommon = null;
	private Button btnStrategyCommonAnim = null;
	private View btnHeroCfgBase = null;
	private View tvNormalBase = null;
	private Button btnStrategyCommonFree = null;
    /**
     * Current animation frame: 0 when stopped, and 1 to 6 while running.
     */
    private int animFrame = 0;
    /**
     * Both Handlers here bind to the looper of the thread that constructs this object, and that is
     * where their runnables run.
     */
    private Handler animHandler = new Handler();
    private Runnable animRunnable = new AnimationTask(this);
    private View.OnTouchListener touchListener = new TutorialTouchListener(this);

    public Context context;
    /**
     * Stays -1 until showState sets it to 30; tickCountdown sends message 0 whenever it runs with
     * a value of 0 or less.
     */
    private int countdown = -1;
    public Handler countdownHandler = new Handler();
    public Runnable countdownRunnable = new CountdownTask(this);

	public TutorialFloatingView(Context context) {
		this.context = context;
	}

	final void handleTouch(View viewId, MotionEvent event) {
		// Acts only on ACTION_UP and matches the view by identity; any other action, or a view not
		// listed here, is ignored.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// 向上触碰事件才算结束
			if (viewId == btnStrategy) {
				// Both strategy entries store smoba tutorial state 1 along with their message;
				// once read back, that state keeps showState from starting another countdown.
				handler.sendEmptyMessage(11);
				AppUtils.setSmobaTutorialState(this.context, 1);
			} else if (viewId == layoutStrategyOld) {
				handler.sendEmptyMessage(12);
				AppUtils.setSmobaTutorialState(this.context, 1);
			} else if (viewId == btnStrategyCommonFreeIKnow) {
				// The common entries store common tutorial state 1 instead.
				handler.sendEmptyMessage(2);
				AppUtils.setCommonTutorialState(this.context, 1);
			} else if (viewId == btnHeroCfg) {
				// btnHeroCfg and btnStrategyCommonFree send their message without storing any
				// tutorial state.
				handler.sendEmptyMessage(3);
            } else if (viewId == btnStrategyCommon) {
                handler.sendEmptyMessage(4);
                AppUtils.setCommonTutorialState(this.context, 1);
            } else if (viewId == btnStrategyCommonFree) {
                handler.sendEmptyMessage(21);
            }
		}
	}

    /**
     * Runs every 200 ms until stopAnim. The counter goes 1, 2, 3, 4, 5, 6 and then back to 1,
     * because a value above 5 resets to 0 before the increment. Frame 6 matches no case, so the
     * fifth image holds for two ticks and a full cycle takes 1.2 s.
     */
    final void nextAnimFrame() {
        if(this.animFrame > 5) {
            this.animFrame = 0;
        }
        this.animFrame ++;
        Button button = null;
        // Only one button animates: the first visible one among the strategy, hero config and
        // common layouts, in that order. With none visible, the loop still reschedules without
        // drawing.
        if(layoutStrategy.getVisibility() == View.VISIBLE) {
            button = this.animStrategyS1;
        } else if(layoutHeroCfg.getVisibility() == View.VISIBLE) {
            button = this.animStrategyHero;
        } else if(layoutStrategyCommon.getVisibility() == View.VISIBLE) {
            button = this.btnStrategyCommonAnim;
        }
        if(button != null) {
            switch(this.animFrame) {
                case 1:
                    button.setBackgroundResource(Drawable2.sgame_training_anim_1);
                    break;
                case 2:
                    button.setBackgroundResource(Drawable2.sgame_training_anim_2);
                    break;
                case 3:
                    button.setBackgroundResource(Drawable2.sgame_training_anim_3);
                    break;
                case 4:
                    button.setBackgroundResource(Drawable2.sgame_training_anim_4);
                    break;
                case 5:
                    button.setBackgroundResource(Drawable2.sgame_training_anim_5);
                    break;
            }
        }
        // Rescheduled unconditionally, so the loop never ends on its own.
        this.animHandler.postDelayed(this.animRunnable, 200);
    }

    /**
     * Resetting to 0 makes the next nextAnimFrame start again from image 1.
     */
    private void stopAnim() {
        this.animHandler.removeCallbacks(this.animRunnable);
        this.animFrame = 0;
    }

    /**
     * Each run with a positive count decrements it and reschedules in 1 s. Starting from 30,
     * message 0 goes out about 30 seconds after showState, on the run that finds 0.
     */
    final void tickCountdown() {
	    if(this.countdown > 0) {
            this.countdown --;
            this.countdownHandler.postDelayed(this.countdownRunnable, 1000);
        } else {
            this.handler.sendEmptyMessage(0);
        }
    }

	/**
	 * Removing both runnables first keeps the animation and countdown loops from continuing after
	 * the window is gone; a second call finds rootView null and does nothing.
	 */
	public void dismiss() {
		if (rootView != null) {
            this.countdownHandler.removeCallbacks(this.countdownRunnable);
            this.stopAnim();
			rootView.setVisibility(View.GONE);
			windowManager.removeView(rootView);

			rootView = null;
			windowManager = null;
		}
	}

	/**
	 * Requires show first, because rootView and the child views are used without checks.
	 */
	public void showState(int state) {
		rootView.setVisibility(View.VISIBLE);

		// States 10 and 11 both show layoutStrategy. State 10 picks the new page with its
		// animation and an enabled btnStrategy, and 11 the old page with the animation hidden and
		// btnStrategy disabled; an unlisted value only makes the root visible.
		if (state == 10) {
			layoutStrategy.setVisibility(View.VISIBLE);
			layoutStrategyNew.setVisibility(View.VISIBLE);
			layoutStrategyOld.setVisibility(View.GONE);
			layoutStrategyCommonFree.setVisibility(View.GONE);
			layoutHeroCfg.setVisibility(View.GONE);
			layoutStrategyCommon.setVisibility(View.GONE);
			animStrategyS1.setVisibility(View.VISIBLE);
			btnStrategy.setEnabled(true);
			btnStrategyOther.setVisibility(View.GONE);
			btnStrategyMoba.setVisibility(View.VISIBLE);
			btnHeroCfgBase.setVisibility(View.VISIBLE);
			tvNormalBase.setVisibility(View.GONE);
		} else if (state == 11) {
			layoutStrategy.setVisibility(View.VISIBLE);
			layoutStrategyNew.setVisibility(View.GONE);
			layoutStrategyOld.setVisibility(View.VISIBLE);
			layoutStrategyCommonFree.setVisibility(View.GONE);
			layoutHeroCfg.setVisibility(View.GONE);
			layoutStrategyCommon.setVisibility(View.GONE);
			animStrategyS1.setVisibility(View.GONE);
			btnStrategy.setEnabled(false);
			btnStrategyOther.setVisibility(View.GONE);
			btnStrategyMoba.setVisibility(View.VISIBLE);
			btnHeroCfgBase.setVisibility(View.VISIBLE);
			tvNormalBase.setVisibility(View.GONE);
		} else if (state == 2) {
			layoutStrategyCommonFree.setVisibility(View.VISIBLE);
			layoutStrategy.setVisibility(View.GONE);
			layoutHeroCfg.setVisibility(View.GONE);
			layoutStrategyCommon.setVisibility(View.GONE);
			btnStrategyOther.setVisibility(View.VISIBLE);
			btnStrategyMoba.setVisibility(View.GONE);
			btnHeroCfgBase.setVisibility(View.GONE);
			tvNormalBase.setVisibility(View.VISIBLE);
		} else if (state == 3) {
			layoutStrategyCommonFree.setVisibility(View.GONE);
			layoutStrategy.setVisibility(View.GONE);
			layoutHeroCfg.setVisibility(View.VISIBLE);
			layoutStrategyCommon.setVisibility(View.GONE);
			btnStrategyOther.setVisibility(View.GONE);
			btnStrategyMoba.setVisibility(View.VISIBLE);
			btnHeroCfgBase.setVisibility(View.GONE);
			tvNormalBase.setVisibility(View.VISIBLE);
		} else if (state == 4) {
			layoutStrategyCommonFree.setVisibility(View.GONE);
			layoutStrategy.setVisibility(View.GONE);
			layoutHeroCfg.setVisibility(View.GONE);
			layoutStrategyCommon.setVisibility(View.VISIBLE);
			btnStrategyCommon.setEnabled(true);
			btnStrategyCommon.setClickable(true);
			btnStrategyOther.setVisibility(View.VISIBLE);
			btnStrategyMoba.setVisibility(View.GONE);
			btnHeroCfgBase.setVisibility(View.GONE);
			tvNormalBase.setVisibility(View.VISIBLE);
		}

        // When the first two tests are true, the bracketed part is also true whichever way
        // isSgamePackage answers. So the countdown starts exactly when both tutorial states read
        // 0.
        if(AppUtils.getSmobaTutorialState(this.context) == 0 && AppUtils.getCommonTutorialState(this.context) == 0
        && ((AppUtils.getSmobaTutorialState(this.context) == 0 && AppUtils.isSgamePackage(FloatingConfig.currentMode))
        || (AppUtils.getCommonTutorialState(this.context) == 0 && !AppUtils.isSgamePackage(FloatingConfig.currentMode)))) {
            this.countdown = 30;
            this.tickCountdown();
        }

        // Stopping before restarting keeps a single animation chain and starts it at image 1 for
        // the newly visible layout.
        this.stopAnim();
        this.nextAnimFrame();
	}

	/**
	 * Stores the handler used by touches, the countdown and showState. Each call inflates and adds
	 * a new root and replaces the reference, so pair it with dismiss before calling it again.
	 */
	public void show(Handler handler) {
		this.handler = handler;
		rootView = View.inflate(context, LayoutIds.service_floating_sgame_tutorial, null);

		btnStrategyOther = rootView.findViewById(ViewIds.btn_strategy_other);
		btnStrategyMoba = rootView.findViewById(ViewIds.btn_strategy_smoba);
		btnHeroCfgBase = rootView.findViewById(ViewIds.btn_hero_cfg_base);
		tvNormalBase = rootView.findViewById(ViewIds.tv_normal_base);
        layoutStrategyCommonFree = rootView.findViewById(ViewIds.layout_strategy_common_free);
        layoutHeroCfg = rootView.findViewById(ViewIds.layout_hero_cfg);
		layoutStrategy = rootView.findViewById(ViewIds.layout_strategy);
		layoutStrategyNew = rootView
				.findViewById(ViewIds.layout_strategy_new);
		layoutStrategyOld = rootView
				.findViewById(ViewIds.layout_strategy_old);
		layoutStrategyCommon = rootView
				.findViewById(ViewIds.layout_strategy_common);
		btnStrategyCommon = (Button) rootView
				.findViewById(ViewIds.btn_strategy_common);
        btnStrategyCommonFree = (Button) rootView
                .findViewById(ViewIds.btn_strategy_common_free);
        // Six views share touchListener: this one and five more below.
        btnStrategyCommonFree.setOnTouchListener(this.touchListener);
        btnStrategyCommonAnim = (Button) rootView
                .findViewById(ViewIds.anim_strategy_common);
		btnStrategy = (Button) rootView.findViewById(ViewIds.btn_strategy);
		btnStrategyCommonFreeIKnow = rootView.findViewById(ViewIds.btn_strategy_common_free_iknow);
		btnHeroCfg = (Button) rootView.findViewById(ViewIds.btn_hero_cfg);
        animStrategyHero = (Button) rootView.findViewById(ViewIds.anim_hero);
        animStrategyS1 = (Button) rootView.findViewById(ViewIds.anim_strategy);
		btnStrategy.setOnTouchListener(this.touchListener);
		layoutStrategyOld.setOnTouchListener(this.touchListener);
		btnStrategyCommonFreeIKnow.setOnTouchListener(this.touchListener);
		btnHeroCfg.setOnTouchListener(this.touchListener);
		btnStrategyCommon.setOnTouchListener(this.touchListener);

        // Hides three of the four page layouts until showState picks one; layoutStrategyCommon
        // keeps whatever visibility the layout file gives it.
        this.layoutStrategy.setVisibility(View.GONE);
        this.layoutStrategyCommonFree.setVisibility(View.GONE);
        this.layoutHeroCfg.setVisibility(View.GONE);

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		String manufacturerName = Build.MANUFACTURER;
		// Same window-type choice as SocketTestView.createWindow.
		if (!manufacturerName.toLowerCase().contains("xiaomi") && Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 25) {
			params.type = WindowManager.LayoutParams.TYPE_TOAST;
			params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			params.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		} else {
			params.type = WindowManager.LayoutParams.TYPE_PHONE;
			if(AppUtils.isVivoModel()) {
				params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
				params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
				params.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
			}
		}

        // Unlike SocketTestView, this overlay is not focusable, so key input such as Back goes to
        // the window underneath, while NOT_TOUCH_MODAL passes touches outside its bounds through.
        params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;

        params.format = PixelFormat.TRANSPARENT;
        windowManager.addView(rootView, params);

	}

	/**
	 * False after dismiss, and while the root is hidden.
	 */
	public boolean isShowing() {
		return rootView != null && rootView.getVisibility() == View.VISIBLE;
	}
}
