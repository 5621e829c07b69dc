/*
 * Hosts the three-tab main screen: a ViewPager of my-games, promotion and manager fragments driven
 * by three focusable tab buttons, plus a gamepad status icon, a tutorial overlay and a one-time
 * APEX prompt. initViews wires the views and listeners, then setupPages builds the pages and
 * starts on the promotion tab. onShow and onHide are reached from setUserVisibleHint or
 * onHiddenChanged. They register mainHandler with the activity and start or stop a one-second
 * Timer. updateDeviceState redraws the gamepad icon from the DeviceExtras statics, touching views
 * only when the derived display state changes.
 */
package com.game.motionelf.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.motionelf.GamepadState;
import com.common.helper.AppUtils;
import com.tormeren.broadcast.AppState;
import com.tormeren.broadcast.DeviceExtras;
import com.tormeren.layout.TVRelativeLayout;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.adapter.FragmentTabsAdapter;
import com.game.motionelf.popup.DialogPopup;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Timer;

public class FragmentMainPage extends BaseFragment {
	private static FragmentMainPage instance = null;
	private boolean pendingFlag = false;
	private ImageView loadingImage = null;
	ViewPager viewPager = null;
	private TVRelativeLayout contentLayout = null;
	private ImageView appNameImageOne;
	private ImageView appNameImageTwo;
	private TextView gameNameText = null;
	Button myButton = null;
	Button promotionButton = null;
	Button managerButton = null;
	View deviceManagerLayout = null;
	View searchButton = null;
	View gamepadButton = null;
	View helpButton = null;
	View tutorialLayout = null;
	View gamepadTutorialButton = null;
	Button skipTutorialButton = null;
	private ImageView gamepadImage = null;
	private ImageView gamepadTutorialImage = null;
	private TextView gamepadText = null;
	private TextView gamepadTutorialText = null;
	Context context = null;
	DialogPopup popup = null;
	/**
	 * True until the APEX prompt has been shown. It is set in initViews from the stored flag and
	 * cleared when updateDeviceState shows the prompt.
	 */
	private boolean firstRun = true;
	View rootView = null;
	/**
	 * Tab fragments in ViewPager order: 0 my games, 1 promotion, 2 manager. selectPage, onRefresh
	 * and openManagerPage cast by index, so the order in setupPages must match.
	 */
	ArrayList pages = new ArrayList();
	/**
	 * While true, onShow does not force focus onto the promotion button.
	 */
	private boolean firstResume = true;
	Handler mainHandler = new MainPageHandler(this);
	/**
	 * Tab button that restoreFocus returns focus to. It is set by selectTab, selectMyTab,
	 * selectManagerTab and openManagerPage.
	 */
	private View currentView = null;
	private View.OnFocusChangeListener focusListener = new TabFocusChangeListener(this);
	private View.OnClickListener clickListener = new MainPageClickListener(this);
	public ViewPager.OnPageChangeListener pageChangeListener = new TabPageChangeListener(this);

	/**
	 * Non-null exactly while the refresh task is scheduled; startTimer and stopTimer use it as the
	 * running flag.
	 */
	public Timer timer = null;
	Handler timeHandler = new PageHandler(this);
	RotateAnimation connectingAnim = null;// 加载动画
	RotateAnimation gamepadAnim = null;// 加载游戏手柄动画
	// 0 ，表示手柄未连接； 1，表示未连接状态正在加载； 2，表示处于已连接状态，且连接状态未发生过变化; 3,表示断开状态；
	private int displayState = -1;
	/**
	 * Peripheral type last drawn while in display state 2. Like displayState, it starts at -1, so
	 * the first update after the initial value always redraws.
	 */
	private int lastDeviceType = -1;
	Handler uiHandler = new UpgradeHandler(this);
	
	private View apexLayout = null;
	Button apexGoButton = null;
	View apexCloseButton = null;
	public View.OnClickListener apexClickListener = new ButtonClickListener(this);
	Handler delayHandler = new TutorialHandler(this);
	
	private void showApex(){
		apexLayout.setVisibility(View.VISIBLE);
	}
	
	final void hideApex(){
		apexLayout.setVisibility(View.GONE);
	}

	/**
	 * Animates to the tab at pageIndex and activates its button, first asking that page's fragment
	 * to refresh. Unlike setPage, it scrolls smoothly and touches the fragment. Indexes other than
	 * 0, 1 and 2 do nothing.
	 */
	private void selectPage(int pageIndex){
		if (pageIndex == 0) {
			MyGamesFragment myGames = (MyGamesFragment) pages.get(pageIndex);
			myGames.requestRefresh();
			viewPager.setCurrentItem(0, true);
			updateActivated(myButton);
		} else if (pageIndex == 1) {
			PromotionFragment promotion = (PromotionFragment) pages.get(pageIndex);
			promotion.sendRefreshMessage();
			viewPager.setCurrentItem(1, true);
			updateActivated(promotionButton);
		}else if (pageIndex == 2) {
			ManagerFragment manager = (ManagerFragment) pages.get(pageIndex);
			manager.requestLoad();
			viewPager.setCurrentItem(2, true);
			updateActivated(managerButton);
		}
	}
	
	private void initViews(View rootView) {
		// A stored value of 0 means the APEX prompt has not been shown yet; updateDeviceState
		// consults firstRun.
		firstRun = AppUtils.getFirstApexConnection(context) == 0;
		// This is the class's own one-argument hook, not Fragment.onViewCreated(View, Bundle), and
		// it is empty here.
		onViewCreated(rootView);
		// 头部
		appNameImageOne = (ImageView) rootView.findViewById(R.id.img_app_name_s);
		appNameImageTwo = (ImageView) rootView.findViewById(R.id.img_app_name_q);
		String deviceStatus = AppState.deviceStatus;
		// Only "0" and "1" pick one of the two app name images; any other status leaves both as
		// the layout sets them.
		if (deviceStatus.equals("0")) {
			appNameImageOne.setVisibility(View.VISIBLE);
			appNameImageTwo.setVisibility(View.GONE);
		} else if (deviceStatus.equals("1")) {
			appNameImageOne.setVisibility(View.GONE);
			appNameImageTwo.setVisibility(View.VISIBLE);
		}
		gameNameText = (TextView) rootView.findViewById(R.id.tv_gm_name);
		gameNameText.setText(com.tormeren.broadcast.AppUtils.getAppVersion() + "");
		// viewpager
		loadingImage = (ImageView) rootView.findViewById(R.id.iv_loading);
		viewPager = (ViewPager) rootView.findViewById(R.id.vp_main_page);
		contentLayout = (TVRelativeLayout) rootView.findViewById(R.id.layout_content);
		promotionButton = (Button) rootView.findViewById(R.id.btn_main_page_promotion);
		promotionButton.setOnKeyListener(new DownKeyListener(this));
		// The promotion tab is the one shown first (setupPages selects page 1), so it takes the
		// initial focus.
		promotionButton.requestFocus();
		
		myButton = (Button) rootView.findViewById(R.id.btn_main_page_my);
		managerButton = (Button) rootView.findViewById(R.id.btn_main_page_manager);
		managerButton.setNextFocusDownId(R.id.main_manager_device_manager);
		searchButton = rootView.findViewById(R.id.btn_main_search);
		gamepadButton = rootView.findViewById(R.id.btn_main_keymapping_gamepad);
		gamepadImage = (ImageView) rootView.findViewById(R.id.iv_main_keymapping_gamepad);
		gamepadText = (TextView) rootView.findViewById(R.id.tv_main_keymapping_gamepad);
		helpButton = rootView.findViewById(R.id.btn_main_help);
		tutorialLayout = rootView.findViewById(R.id.layout_tutorial_driver);
		gamepadTutorialButton = (Button) rootView.findViewById(R.id.btn_main_keymapping_gamepad_t);
		skipTutorialButton = (Button) rootView.findViewById(R.id.btn_skip_t);
		gamepadTutorialImage = (ImageView) rootView.findViewById(R.id.iv_main_keymapping_gamepad_t);
		gamepadTutorialText = (TextView) rootView.findViewById(R.id.tv_main_keymapping_gamepad_t);
		deviceManagerLayout = rootView.findViewById(R.id.layout_go_device_manager);
		// Left/right focus runs my → promotion → manager. The outer edges get their own key
		// listeners instead of a next-focus id, and the manager button's down key leads to the
		// device manager entry.
		myButton.setNextFocusRightId(promotionButton.getId());
		myButton.setOnKeyListener(new LeftKeyListener(this));
		promotionButton.setNextFocusLeftId(myButton.getId());
		promotionButton.setNextFocusRightId(managerButton.getId());
		managerButton.setNextFocusLeftId(promotionButton.getId());
		managerButton.setOnKeyListener(new RightKeyListener(this));
		promotionButton.setOnFocusChangeListener(focusListener);
		promotionButton.setOnClickListener(clickListener);

		myButton.setOnFocusChangeListener(focusListener);
		myButton.setOnClickListener(clickListener);

		managerButton.setOnFocusChangeListener(focusListener);
		managerButton.setOnClickListener(clickListener);

		searchButton.setOnClickListener(clickListener);

		gamepadButton.setOnClickListener(clickListener);

		helpButton.setOnClickListener(clickListener);

		gamepadTutorialButton.setOnClickListener(clickListener);

		deviceManagerLayout.setOnClickListener(clickListener);

		skipTutorialButton.setOnClickListener(clickListener);
		// setupPages must follow the button lookups above, because it hands myButton,
		// promotionButton and managerButton to the page fragments as focus anchors.
		setupPages();
		initApex(rootView);
	}
	
	/**
	 * Marks exactly one tab button as activated. A view that is not one of the three leaves all
	 * three states unchanged.
	 */
	final void updateActivated(View newActiveView){
		if(newActiveView == promotionButton){
			promotionButton.setActivated(true);
			myButton.setActivated(false);
			managerButton.setActivated(false);
		}else if(newActiveView == myButton){
			promotionButton.setActivated(false);
			myButton.setActivated(true);
			managerButton.setActivated(false);
		}else if(newActiveView == managerButton){
			promotionButton.setActivated(false);
			myButton.setActivated(false);
			managerButton.setActivated(true);
		}
	}
	
	private void initApex(View rootView){
		apexLayout = rootView.findViewById(R.id.layout_apex);
		apexCloseButton = rootView.findViewById(R.id.btn_apex_close);
		apexGoButton = (Button) rootView.findViewById(R.id.btn_apex_go);
		apexCloseButton.setOnClickListener(apexClickListener);
		apexGoButton.setOnClickListener(apexClickListener);
	}
	
	private View getCurrentView(){
		return currentView;
	}
	
	/**
	 * Clearing first keeps pages at three entries when initViews runs again after the view was
	 * recreated. Each page is a shared getInstance object that receives mainHandler for messages
	 * back to this fragment.
	 */
	private void setupPages(){
		pages.clear();
		MyGamesFragment myGames = MyGamesFragment.getInstance();
		pages.add(myGames);
		myGames.setMessageHandler(mainHandler);
		myGames.setUpAnchor(myButton);
		PromotionFragment promotion = PromotionFragment.getInstance();
		pages.add(promotion);
		promotion.setMessageHandler(mainHandler);
		promotion.setFirstFocusView(promotionButton);
		ManagerFragment manager = ManagerFragment.getInstance();
		pages.add(manager);
		manager.setMessageHandler(mainHandler);
		manager.setUpAnchor(managerButton);
		FragmentTabsAdapter fragmentTabsAdapter = new FragmentTabsAdapter(getChildFragmentManager(), pages);
		viewPager.setAdapter(fragmentTabsAdapter);
		viewPager.setOnPageChangeListener(pageChangeListener);
		// A limit of 4 exceeds the three pages, so the pager keeps every tab fragment alive
		// instead of destroying off-screen ones.
		viewPager.setOffscreenPageLimit(4);
		selectPage(1);
	}
	
	/**
	 * Posts the runnable two seconds later on a Handler bound to the calling thread's Looper, so
	 * this must run on a thread that has one, such as the UI thread.
	 */
	private void showDelayedTutorial(){
		Handler handler = new Handler();
		handler.postDelayed(new MappingVersionDialogRunnable(this), 2000L);
	}

	/**
	 * Nulling the field makes a second call a no-op.
	 */
	final void dismissPopup() {
		if (popup != null) {
			popup.dismiss();
			popup = null;
		}
	}
	
	/**
	 * Short-circuit order matters: the activity is null-checked before its resumed flag is read.
	 * The prompt qualifies only while the activity is resumed, the tutorial overlay is hidden and
	 * the gamepad name contains APEX.
	 */
	private boolean shouldShowApex() {
		return ActivityMotionelf.getInstance() != null	&&
				ActivityMotionelf.getInstance().resumed && 
				!isTutorialVisible() && 
				DeviceExtras.gamepadName.contains("APEX");
	}
	
	@Override
	public void onShow() {
		if (visibleState == 1) {
			restoreFocus();
		} else{
			if(!firstResume)
				AppUtils.requestFocusForce(promotionButton);
		}
		if(ActivityMotionelf.getInstance() != null){
			ActivityMotionelf.getInstance().setMessageHandler(mainHandler);
		}
        syncPage();
        startTimer();
    }

    /**
     * Jumps without animation and records the button for restoreFocus. Unlike selectPage, it does
     * not ask the page fragment to refresh. Unknown ids are ignored.
     */
    public void selectTab(int pageId){
        if(pageId == 1){
            setPage(1);
            setCurrentView(promotionButton);
        }else if(pageId == 0){
            setPage(0);
            setCurrentView(myButton);
        }else if(pageId == 2){
            setPage(2);
            setCurrentView(managerButton);
        }
    }

    public void setCurrentView(View view){
        currentView = view;
    }
	
	@Override
	public void onData(Object object){
		if (object != null) {
			Bundle bundle = (Bundle) object;
			int pageIndex = bundle.getInt("fragment");
			if (pageIndex >= 0) {
				selectPage(pageIndex);
			}
		}
	}
	
	/**
	 * Reports through AppUtils.reportUpdateKeymapping with the driver version formatted by
	 * formatVersionParts and the given URI string.
	 */
	public void openUrl(final String uriString){
		String driverString = AppUtils.formatVersionParts(DeviceExtras.driverType);
		if(GamepadState.isX86Emulator()){
			AppUtils.reportUpdateKeymapping(context, driverString, "",  uriString);
		}else{
			if(Build.VERSION.SDK_INT >= 21){
				AppUtils.reportUpdateKeymapping(context, driverString, "",  uriString);
			}else{
				AppUtils.reportUpdateKeymapping(context, driverString, "",  uriString);
			}
		}
	}

	@Override
	public void onHide() {
        stopTimer();
	}
	
	/**
	 * The null check allows calls before initViews has created the pager; passing false makes the
	 * switch immediate instead of animated.
	 */
	public void setPage(int pageIndex){
		if(viewPager != null){
			viewPager.setCurrentItem(pageIndex, false);
		}
	}
	
	public void onViewCreated(View rootView){
		
	}
	
	@Override
	public void onRefresh(){
		// Index 1 is the promotion page; the size check covers the list before setupPages has
		// filled it.
		if(pages.size() > 1){
			PromotionFragment promotion = (PromotionFragment) pages.get(1);
			promotion.onRefresh();
		}
	}
	
	/**
	 * Acts only once a secondary handler has been set through setSecondaryHandler and a tab has
	 * been recorded in currentView; otherwise focus stays where it is.
	 */
	public void restoreFocus() {
		if(AppState.mappingEnabled)
			Log.e("isFromBack","isFromBack = :" + this.toString() + visibleState);
        if (childHandler != null) {
            View firstView = getCurrentView();
            if (firstView != null) {
                AppUtils.requestFocusForce(firstView);
            }
        }
	}
	
	/**
	 * Only the promotion page (index 1) is told it is showing; other pages are left alone.
	 */
	public void syncPage(){
		int pageIndex = viewPager.getCurrentItem();
		switch(pageIndex){
			case 1:
				PromotionFragment pointFragement = (PromotionFragment)PromotionFragment.getInstance();
				pointFragement.onShow();
				break;
			default:
				break;
		}
	}
	
	/**
	 * Runs PageSelectRunnable half a second later on the calling thread's Looper.
	 */
	public void delayedAction(){
		Handler handler = new Handler();
		Runnable runnable = new PageSelectRunnable(this);
		handler.postDelayed(runnable, 500);
	}
	
	public void showTutorial(){
		tutorialLayout.setVisibility(View.VISIBLE);
	}
	
	public void hideTutorial(){
		tutorialLayout.setVisibility(View.GONE);
	}
	
	public int currentPage(){
		return viewPager != null ? viewPager.getCurrentItem() : 0;
	}
	
	
	/**
	 * Does nothing while the tutorial overlay is up. Otherwise it jumps to the promotion tab and
	 * focuses its button.
	 */
	public void showMainTab(){
		if(tutorialLayout.getVisibility() != View.VISIBLE){
			viewPager.setCurrentItem(1, false);
			focusCurrentButton();
		}
	}
	
	public boolean isTutorialVisible(){
		return tutorialLayout.getVisibility() == View.VISIBLE;
	}
	
	public int getDefaultPage(){
		return 0;
	}
	
	public void restoreFocusPage(){
		focusCurrentButton();
	}
	
	public void selectMyTab(){
		setPage(0);
		setCurrentView(myButton);
	}
	
	public void selectManagerTab(){
		setPage(2);
		setCurrentView(managerButton);
	}
	
	public void refreshGames(){
		MyGamesFragment.getInstance().requestGameInfo();
	}

    /**
     * Maps the pager index to its tab button: 0 my, 1 promotion, 2 manager. Any other index moves
     * no focus.
     */
    public void focusCurrentButton(){
		int currentIndex = viewPager.getCurrentItem();
		if(currentIndex == 0){
			AppUtils.requestFocusForce(myButton);
		}else if(currentIndex == 1){
			AppUtils.requestFocusForce(promotionButton);
		}else if(currentIndex == 2){
			AppUtils.requestFocusForce(managerButton);
		}
    }
	
	/**
	 * The task runs immediately and then every 1000 ms on the Timer's own background thread, not
	 * the UI thread. The null check keeps repeated onShow calls from stacking timers.
	 */
	public void startTimer(){
		if(timer == null){
			timer = new Timer("TIME_UPDATE");
			timer.scheduleAtFixedRate(new RefreshTimerTask(this), 0, 1000);
		}
	}
	
	/**
	 * A cancelled Timer cannot take new tasks, so the field is cleared to let startTimer build a
	 * fresh one.
	 */
	public void stopTimer(){
		if(timer != null){
			timer.cancel();
			timer = null;
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		if (isVisibleToUser)
			onShow();
		else
			onHide();
		super.setUserVisibleHint(isVisibleToUser);
	}
	
	/**
	 * Derives a display state from DeviceExtras.driverType. Below 0 gives 0 (off icon, spinners
	 * stopped), and 0 gives 1 (connecting icon spinning). Above 0 gives 2 when x9Type is 1, and 3
	 * otherwise. Views are redrawn only when the state differs from displayState. Example:
	 * driverType -1, -1, 0, 5 with x9Type 1 redraws for state 0, skips the repeat, redraws for
	 * state 1, then shows connected.
	 */
	public void updateDeviceState() {
		// 当前手柄未连接
		if (DeviceExtras.driverType < 0) {
			if (displayState != 0) {
				displayState = 0;
				if (connectingAnim != null) {
					gamepadImage.clearAnimation();
					connectingAnim.cancel();
					connectingAnim = null;
				}
				if (gamepadAnim != null) {
					gamepadTutorialImage.clearAnimation();
					gamepadAnim.cancel();
					gamepadAnim = null;
				}
				gamepadText.setText("");
				gamepadTutorialText.setText("");
				gamepadImage.setImageResource(R.drawable.icon_main_keymappingoff);
				gamepadTutorialImage.setImageResource(R.drawable.icon_main_keymappingoff);
			}
		} else if (DeviceExtras.driverType == 0) {
			if (displayState != 1) {
				displayState = 1;
				gamepadText.setText("");
				gamepadTutorialText.setText("");
				gamepadImage.setImageResource(R.drawable.icon_main_connecting);
				gamepadTutorialImage.setImageResource(R.drawable.icon_main_connecting);
				if (connectingAnim == null) {
					// One full turn per second around the image centre, repeated until a later
					// state cancels it.
					connectingAnim = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
							RotateAnimation.RELATIVE_TO_SELF, 0.5f);
					connectingAnim.setDuration(1000);
					connectingAnim.setRepeatCount(RotateAnimation.INFINITE);
					connectingAnim.setFillAfter(false);
					gamepadImage.startAnimation(connectingAnim);
				}
				// The tutorial copy spins only if it is visible at the moment state 1 is entered;
				// it is not started later if the overlay appears afterwards.
				if (gamepadTutorialImage.getVisibility() == View.VISIBLE) {
					if (gamepadAnim == null) {
						gamepadAnim = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
								RotateAnimation.RELATIVE_TO_SELF, 0.5f);
						gamepadAnim.setDuration(1000);
						gamepadAnim.setRepeatCount(RotateAnimation.INFINITE);
						gamepadAnim.setFillAfter(false);
						gamepadTutorialImage.startAnimation(gamepadAnim);
					}
				}
			}
		} else {
			// Any positive driver type stops both spinners before connected or disconnected is
			// chosen.
			if (connectingAnim != null) {
				gamepadImage.clearAnimation();
				connectingAnim.cancel();
				connectingAnim = null;
			}
			if (gamepadAnim != null) {
				gamepadTutorialImage.clearAnimation();
				gamepadAnim.cancel();
				gamepadAnim = null;
			}
			// The tutorial check runs only while the overlay is hidden and x9Enabled is set.
			// x9Enabled is cleared afterwards whatever the outcome, so the check runs once per
			// setting.
			if (tutorialLayout.getVisibility() != View.VISIBLE) {
				if (GamepadState.x9Enabled) {
					String driverString = AppUtils.formatVersionParts(DeviceExtras.driverType);
					boolean isQualified = false;
					if(GamepadState.isX86Emulator()){
						if(!driverString.equals("7.0.4.5")){
							isQualified = true;
						}
					}else{
						if(Build.VERSION.SDK_INT >= 21){
							if(!driverString.equals("7.0.4.5")){
								isQualified = true;
							}
						}else{
							if(!driverString.equals("7.0.4.5")){
								isQualified = true;
							}
						}
					}
					// driverType is positive in this branch, so the condition reduces to
					// isQualified and AppUtils.isVersionBelowTarget returning false.
					if(isQualified && (DeviceExtras.driverType <= 0 || !AppUtils.isVersionBelowTarget(DeviceExtras.driverType)))
						showDelayedTutorial();
					GamepadState.x9Enabled = false;
				}
			}
			// driverType > 0 always holds here, so x9Type alone decides between connected and
			// disconnected.
			if (DeviceExtras.driverType > 0 && DeviceExtras.x9Type == 1) {
				// firstRun is cleared and the flag stored only when shouldShowApex passes, so a
				// failed check is retried on the next call.
				if(firstRun){
					if(shouldShowApex()){
						firstRun = false;
						AppUtils.setFirstApexConnection(context, 1);
						showApex();
					}
				}
				// Entering state 2 redraws without updating lastDeviceType. A later call while
				// lastDeviceType differs from peripheralType redraws once more and records the
				// type.
				if (displayState != 2) {
					displayState = 2;
					if (DeviceExtras.peripheralType == 0) {
						gamepadText.setText("");
						gamepadTutorialText.setText("");
					} else {
						gamepadText.setText("");
						gamepadTutorialText.setText("");
					}
					gamepadImage.setImageResource(R.drawable.icon_main_connected);
					gamepadTutorialImage.setImageResource(R.drawable.icon_main_connected);
				} else if (lastDeviceType != DeviceExtras.peripheralType) {
					lastDeviceType = DeviceExtras.peripheralType;
					if (DeviceExtras.peripheralType == 0) {
						gamepadText.setText("");
						gamepadTutorialText.setText("");
					} else {
						gamepadText.setText("");
						gamepadTutorialText.setText("");
					}
					gamepadImage.setImageResource(R.drawable.icon_main_connected);
					gamepadTutorialImage.setImageResource(R.drawable.icon_main_connected);
				}
			} else {
				if (displayState != 3) {
					displayState = 3;
					gamepadText.setText("");
					gamepadImage.setImageResource(R.drawable.icon_main_disconnect);
					gamepadTutorialImage.setImageResource(R.drawable.icon_main_disconnect);
					gamepadTutorialText.setText("");
				}
			}
		}
	}

	/**
	 * Jumps to the manager tab, records its button for restoreFocus and asks the manager page to
	 * load. The cast of index 2 requires setupPages to have run.
	 */
	public void openManagerPage(){
		setPage(2);
		setCurrentView(managerButton);
		((ManagerFragment) pages.get(2)).requestLoad();
	}

	@Override
	public void onAttach(Activity activity) {
		context = activity;
		super.onAttach(activity);
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		// Inflation and initViews happen only while rootView is null, which holds at first and
		// again after onDestroyView clears it.
		if(rootView == null){
			rootView = inflater.inflate(R.layout.fragment_main_page, container, false);
			initViews(rootView);
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		stopTimer();
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The root is detached from its old parent and dropped, so the next onCreateView inflates
		// a new layout and reruns initViews, including setupPages.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			parent.removeView(rootView);
			rootView = null;
		}
	}
	
	@Override
	public void onDetach(){
		super.onDetach();
		// Sets the support Fragment's private mChildFragmentManager field to null by reflection.
		// If the field is missing or inaccessible, detach throws a RuntimeException.
		try {
			Field markState = Fragment.class.getDeclaredField("mChildFragmentManager");
			markState.setAccessible(true);
			markState.set(this, null);
		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		if (!hidden) {
			if(AppState.mappingEnabled)
				Log.e("FragmentMainPage", "onFragmentResume");
			onShow();
		} else {
			if(AppState.mappingEnabled)
				Log.e("FragmentMainPage", "onFragmentPause");
			onHide();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// A tutorial step of -1 shows the overlay; any other value hides it. Its visibility gates
		// showMainTab, shouldShowApex and the tutorial check in updateDeviceState.
		if(AppUtils.getDmTutorialStep(context) == -1){
			showTutorial();
		}else{
			hideTutorial();
		}
	}
}
