/*
 * Hosts the game hall: one activity that switches among fixed fragment slots, owns the managers,
 * receivers and service bindings, and relays network replies and download events. onCreate resets
 * shared static state, stores itself as the static instance and runs setupActivity, which builds
 * views, managers, cached game data, the promotion splash and the connections in a set order;
 * finish releases them again. Fragment switching keeps a back stack of slot indexes that
 * popFragment walks back. Network requests follow per-request state fields in DeviceModeState,
 * which checkNetworkState reads and handleResponse updates. Dialogs and toasts go out as messages
 * to DialogManager handlers, and other components hear of events by broadcast.
 */
package com.game.motionelf.activity;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.motionelf.ServerManager;
import com.common.helper.AppUtils;
import com.tormeren.android.activity.Activity_Config_Cloud_Sync;
import com.tormeren.android.activity.Activity_Home;
import com.tormeren.android.activity.Activity_User_Login;
import com.tormeren.android.tutorial.floating.FloatingWindowUtils;
import com.tormeren.apex.Apex_Activity_Home;
import com.tormeren.broadcast.AppState;
import com.tormeren.broadcast.DeviceChecks;
import com.tormeren.broadcast.DeviceExtras;
import com.tormeren.broadcast.LogUtil;
import com.tormeren.floating.ActivityX5WebView;
import com.tormeren.floating.FloatingConfig;
import com.tormeren.floating.FloatingWindow;
import com.tormeren.floating.GameJsonConstants;
import com.game.motionelf.R;
import com.game.motionelf.activity.manager.ActivityAndroid8Tips_Huawei;
import com.game.motionelf.activity.manager.ActivityFunction;
import com.game.motionelf.activity.manager.ActivityKillDrive;
import com.game.motionelf.activity.manager.ActivityMiSecuritySetting;
import com.game.motionelf.activity.manager.ActivityService;
import com.game.motionelf.activity.manager.ActivitySgameStartTutorial;
import com.game.motionelf.background.BackgroundTable;
import com.game.motionelf.b.DownloadParams;
import com.game.motionelf.b.GameListParams;
import com.game.motionelf.b.GameProfile;
import com.game.motionelf.b.Result;
import com.game.motionelf.b.StartImage;
import com.game.motionelf.cache.AppManager;
import com.game.motionelf.cache.BehaviorTracker;
import com.game.motionelf.cache.SetupManager;
import com.game.motionelf.callback.Marker;
import com.game.motionelf.callback.MessageCallback;
import com.game.motionelf.config.ConfigStore;
import com.game.motionelf.config.MessageDispatcher;
import com.game.motionelf.config.TimerManager;
import com.game.motionelf.data.GameDataManager;
import com.game.motionelf.dialog.DialogManager;
import com.game.motionelf.downloader.DownloadTask;
import com.game.motionelf.downloader.ServiceDownloader;
import com.game.motionelf.fragment.BaseFragment;
import com.game.motionelf.fragment.CDN;
import com.game.motionelf.fragment.CarouselFragment;
import com.game.motionelf.fragment.FloatingDef;
import com.game.motionelf.fragment.FragmentGameClassification;
import com.game.motionelf.fragment.FragmentGameDetail;
import com.game.motionelf.fragment.FragmentGameManager;
import com.game.motionelf.fragment.FragmentGameSearch;
import com.game.motionelf.fragment.FragmentGameTop;
import com.game.motionelf.fragment.FragmentMainPage;
import com.game.motionelf.network.GameApi;
import com.game.motionelf.update.ServiceUpdate;
import com.game.motionelf.user.UserInfo;
import com.mobile.activity.mobile_activity_common_dialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;

public class ActivityMotionelf extends ActivityFragmentBase implements MessageCallback {
	
	/**
	 * Fragment slots filled by initFragments: 0 main page, 1 game manager, 2 detail, 3 top list, 5
	 * classification, 6 search. Slots 4 and 7 stay null, so every loop over the array skips nulls.
	 * These indexes are what currentFragmentId, the back stack and tabIds refer to.
	 */
	public static BaseFragment[] fragments;
	
	/**
	 * Static handle returned by getInstance. It is set in onCreate before setupActivity, because
	 * hideAllFragments and other calls go through getInstance. finish and onDestroy clear it, so
	 * callers must expect null once the activity ends.
	 */
	private static ActivityMotionelf instance = null;
	/**
	 * Index into fragments of the slot being shown. -1 means none, which lets the next
	 * switchFragment go through even for slot 0.
	 */
	int currentFragmentId = -1;
	private int formerFragmentId = -2;
	MessageDispatcher controller = null;
	private TimerManager deviceManager = null;
	public ConfigStore configStore = null;
	private View rootView = null;
	View rootFragmentView = null;
	
	public boolean resumed = false;
	
	private BluetoothAdapter bluetoothAdapter = null;	
	public boolean active = true;
	private int lastBluetoothState = -1;
	public boolean bleSupported = true;
	/**
	 * Starts at 2, so the first prompt check in tick comes on the fourth call (3, 4, 5, 6) rather
	 * than the sixth.
	 */
	private int tickCounter = 2;
	private Handler tickHandler = new MotionelfRefreshHandler(this);
	public boolean loaded = true;
	public boolean visible = true;
	public boolean hasPending = false;
	private int gameId = -1;
	private String packageName = null;
	private String action = null;
	boolean firstResume = true;
	/**
	 * Rounds left for closeFloatingWindowRetry; onResume sets it back to 5 before each run.
	 */
	private int closeRetries = 5;
	private Handler closeHandler = new Handler();
	private Runnable closeRunnable = new MotionelfDelayedRefreshTask(this);
	public boolean needsRefresh = false;
	public Handler uiHandler = new Handler();
	Handler checkHandler = new Handler();
	
	private DisplayImageOptions imageOptions = null;
	private ImageLoader imageLoader = null;
	private View promotionLayout = null;
	private ImageView promotionImage = null;
	Button skipButton = null;
	private Button goButton = null;
	private String promotionImageUrl = null;
	private String promotionUrl = null;
	
	public Handler delayHandler = new Handler();
	int maxTries = 6;
	public Runnable delayedRunnable = new CountdownRunnable(this);
	public Handler secondaryHandler = new Handler();
	
	/**
	 * Slots that popFragment treats as tabs: leaving one always goes back to the main page.
	 */
	Integer[] tabIds = new Integer[]{5, 4, 3};
	/**
	 * Slot indexes in the order they were shown, held as boxed Integers. switchFragmentWithData
	 * appends to the end and popFragment removes from the end.
	 */
	ArrayList fragmentBackStack = new ArrayList();
	
	Handler fragmentHandler = new FragmentSwitchHandler(this);
	public Handler mainHandler = new ForwardHandler(this);
	public Handler backHandler = new RefreshHandler(this);
	
	
	
	private boolean initialized = false;
	
	/**
	 * Sends an analytics event with device maker, model and app version, tagged as the tutorial
	 * action; onFloatingReady calls it.
	 */
	private void reportFloatingCheck() {
        HashMap<String,String> map = new HashMap<String, String>();
        map.put("factory", Build.MANUFACTURER);
        map.put("model", Build.MODEL);
        map.put("version", com.tormeren.broadcast.AppUtils.getAppVersion());
        map.put("action", "tutorial");
        MobclickAgent.onEvent(this, "FloatingWindowCheck", map);
	}
	
	/**
	 * Puts every DeviceModeState request state back to 0 (not requested), so checkNetworkState
	 * starts all fetches anew. onCreate calls it because these fields are static and outlive an
	 * earlier instance.
	 */
	private void resetFlags() {
		DeviceModeState.userState = 0;
		DeviceModeState.bleState = 0;
		DeviceModeState.gameListState = 0;
		DeviceModeState.videoState = 0;
		DeviceModeState.categoryState = 0;
		DeviceModeState.tvCategoryState = 0;
		DeviceModeState.topState = 0;
	}
	
	public int syncCounter = 0;
	
	/**
	 * Every third call saves the download task list: the counter goes 1, 2, 3, then saves and
	 * resets to 0. Each call also posts an empty message 0 to tickHandler.
	 */
	public void onSyncTick() {
		syncCounter++;
		if (syncCounter >= 3) {
			syncCounter = 0;
			AppManager.getInstance().saveDownloadTasks();
		}
		tickHandler.sendEmptyMessage(0);
	}
	
	// runs every sixth tick and shows at most one pending prompt
	final void tick() {
		
		tickCounter++;
		if (tickCounter >= 6) {
			tickCounter = 0;
			// Prompts wait while the hall is not resumed, but the counter still resets, so a
			// skipped check waits another six ticks. Each prompt needs both its pending and its
			// needed flag. Clearing the pending flag makes a prompt fire once only, and the
			// else-if chain gives the order: permission, BLE connect, retry message, enable
			// request.
			if (isHallResumed()) {
				if (needsPermissionPrompt) {
					needsPermissionPrompt = false;
					AppState.uploadInProgress = true;
				} else if (bleConnectPending && bleConnectNeeded) {
					bleConnectPending = false;
					showBleConnectDialog();
				} else if (exitMessagePending && exitMessageNeeded) {
					exitMessagePending = false;
					showBleRetryMessage();
				} else if (bleEnablePending && bleEnableNeeded) {
					bleEnablePending = false;
					requestBluetoothEnable();
				}
			}
		}
	}
	
	/**
	 * Requests the game list only when GameApi is not on its fallback host.
	 */
	private void initGameApi() {
		GameApi api = GameApi.getInstance();
		if (!api.useFallbackHost) {
			api.fetchGameList();
		}
	}
	
	/**
	 * Reads the launch target (game id, package, action) from the starting intent; -1 and null
	 * mean absent. hasGameTarget and bindPromotionViews test these fields, so this must run before
	 * setupActivity.
	 */
	private void readIntentExtras() {
		Intent intent = this.getIntent();
		gameId = intent.getIntExtra("gameid", -1);
		packageName = intent.getStringExtra("pkgname");
		action = intent.getStringExtra("action");
		
		if (AppState.mappingEnabled) {
			Log.e("getExtra", (action != null) ? action : "null");
		}
	}

	/**
	 * Broadcasts a close_floating request on both the floating service and floating server event
	 * actions, then posts closeRunnable 200 ms later. Each send lowers closeRetries. Starting from
	 * 5, a send happens at 5, 4, 3, 2, 1 and 0, which is six rounds. At -1 nothing is sent or
	 * posted and the counter resets to 5. onPause removes a pending closeRunnable.
	 */
	final void closeFloatingWindowRetry() {
	    if (closeRetries >= 0) {
            android.content.Intent intent = new android.content.Intent("tormeren_floating_service_event");
            intent.putExtra("action", "close_floating");
            sendBroadcast(intent);
            android.content.Intent serviceIntent = new android.content.Intent("tormeren_floating_server_event");
            serviceIntent.putExtra("action", "close_floating");
            sendBroadcast(serviceIntent);
		    closeRetries--;
		    closeHandler.postDelayed(closeRunnable, 200L);
		} else {
		    closeRetries = 5;
		}
		
	}
	
	/**
	 * Tells the gamepad service that the app tutorial is closed; setupActivity sends this once,
	 * near its end.
	 */
	private void sendGamepadTutorialClose() {
        Intent intent = new Intent("tormeren_gamepad_service_event");
        intent.putExtra("action", "app_tutorial_close");
        sendBroadcast(intent);
	}
	
	/**
	 * Broadcasts a model check request only when DeviceChecks.isMiAnotherModel() is true. It sends
	 * through getInstance, so the static instance must already be set.
	 */
	private void checkMiAnotherModel() {
	    if(DeviceChecks.isMiAnotherModel()){
	        Intent intent = new Intent("tormeren_floating_service_event");
	        intent.putExtra("action", "check_mi_another_model");
	        getInstance().sendBroadcast(intent);
	    }
	}
	
	/**
	 * The order matters. configStore must exist before loadSystemUrls and showPromotionIfNeeded
	 * read it. The dispatcher is started before anything forwards messages to it. deviceManager
	 * must exist before checkDriverState starts its timer. The singleton getInstance calls create
	 * those managers up front.
	 */
	private void initManagers() {
		configStore = new ConfigStore(this);
		controller = new MessageDispatcher(this);
		controller.start();
		deviceManager = new TimerManager(this);
		GameDataManager.getInstance();
		AppManager.getInstance();
		BehaviorTracker.getInstance().init(this);
	}
	
	/**
	 * Clears the game data and download manager singletons; finish calls it so a later instance
	 * starts empty.
	 */
	private void releaseManagers() {
		GameDataManager.getInstance().clearAll();
		AppManager.getInstance().reset();
	}
	
	/**
	 * Promotion views are bound first because updatePromotion uses them later, and scheduleCheck
	 * posts checkRunnable 500 ms out. showFragmentAt(0) repeats the switch that initFragments
	 * already made, which is a no-op since slot 0 is current, and then calls onShow on the main
	 * page.
	 */
	private void setupViews() {
		bindPromotionViews();
		scheduleCheck();
		initFragments();
		showFragmentAt(0);
	}
	
	/**
	 * The image options keep the promotion image in the disk cache only, decode it as RGB_565 (two
	 * bytes per pixel instead of four) and stretch it to the view. The app logo stays in place
	 * until the remote image arrives. Launching with action active_driver hides the promotion at
	 * once.
	 */
	private void bindPromotionViews() {
		promotionLayout = findViewById(R.id.layout_promotion);
		promotionImage = (ImageView)findViewById(R.id.img_promotion);
		skipButton = (Button)findViewById(R.id.btn_promotion_skip);
		goButton = (Button)findViewById(R.id.btn_promotion_go);
		
		imageLoader = ImageLoader.getInstance();
		imageOptions = new DisplayImageOptions.Builder()
		.cacheInMemory(false)
		.cacheOnDisk(true)
		.considerExifParams(false)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
		
		promotionImage.setImageBitmap(AppUtils.loadRawBitmap(this, R.drawable.app_logo));
		
		goButton.setOnClickListener(new MotionelfClickListener2(this));
		
		skipButton.setOnClickListener(new MotionelfClickListener(this));
		
		if ((action != null) && (action.equals("active_driver"))) {
			hidePromotion();
		}
	}
	
	/**
	 * Posts a MotionelfLaunchTask carrying the launch target after delay ms, on a handler bound to
	 * the calling thread. setupActivity uses 1000 ms and onNewIntent uses 100 ms.
	 */
	final void scheduleStart(int id, String pkg, String act, long delay) {
		new Handler().postDelayed(new MotionelfLaunchTask(this, id, act, pkg, delay), delay);
	}
	
	/**
	 * Keeps both URLs so that openPromotionWebView can use the link later, then loads the image
	 * asynchronously through ImageLoader, with ImageLoadListener as the callback.
	 */
	private void showPromotion(String url, String addr) {
		promotionImageUrl = url;
		promotionUrl = addr;
		imageLoader.displayImage(promotionImageUrl, promotionImage, imageOptions, new ImageLoadListener(this));
	}
	
	final void hidePromotion() {
		promotionLayout.setVisibility(View.GONE);
	}
	
	/**
	 * Opens the stored promotion link in the web view activity with orientation 1. It does nothing
	 * when the link is null or empty.
	 */
	final void openPromotionWebView() {
		if ((promotionUrl == null) || (promotionUrl.equals(""))) {
			return;
		}
		Intent intent = new Intent(ActivityMotionelf.this, ActivityX5WebView.class);
		intent.putExtra("path", promotionUrl);
		intent.putExtra("orientation", 1);
		startActivity(intent);
	}
	
	/**
	 * Decides from the start-image JSON in config slot 6 whether to show the promotion. A missing
	 * or unparseable value returns false, so updatePromotion hides the layout. When the stored
	 * date string sorts after the current date string (plain String.compareTo), the image is shown
	 * and the start tick saved. Otherwise the option decides, and the method returns true whenever
	 * the image is non-empty, even when it chose to hide it.
	 */
	private boolean showPromotionIfNeeded() {
		SimpleDateFormat format = new SimpleDateFormat("");
		String dateStr = format.format(new Date(System.currentTimeMillis()));
		String jsonStr = configStore.getValue(6);
		StartImage instance = null;
		if ((jsonStr != null) && (!jsonStr.equals(""))) {
			try {
				instance = new StartImage(jsonStr);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (instance != null) {
			if (instance.getDate().compareTo(dateStr) > 0) {
				if (!instance.getImage().equals(""))
				{
					showPromotion(instance.getImage(), instance.getLink());
					// The show time is written back to slot 6, so that options 0 and 2 can measure
					// from it on later starts.
					instance.setStartTick(System.currentTimeMillis());
					Message msg = new Message();
					msg.what = 6;
					msg.obj = instance.toJson();
					configStore.setValue(6, (String)msg.obj);
					return true;
				}
				// An entry with a later date but no image hides the layout and falls through to
				// return false.
				hidePromotion();
			} else {
				if (!instance.getImage().equals("")) {
					long currentMills = System.currentTimeMillis();
					// show mode: 0 at most once a day, 1 on every start, 2 only the first time
					switch(instance.getOption()) {
					case 0:
						// 24*3600*1000 is 86,400,000 ms. A last show 10 hours ago (36,000,000 ms)
						// keeps the promotion hidden; one 25 hours ago shows it again and saves a
						// new tick.
						if (currentMills - instance.getStartTick() >= 24*3600*1000) {
							instance.setStartTick(currentMills);
							showPromotion(instance.getImage(), instance.getLink());
							Message msg = new Message();
							msg.what = 6;
							msg.obj = instance.toJson();
							configStore.setValue(6, (String)msg.obj);
							break;
						}
						hidePromotion();
						break;
					case 1:
						showPromotion(instance.getImage(), instance.getLink());
						break;
					case 2:
							// A start tick of 0 means the image was never shown. After the first
							// show the saved tick is non-zero, so every later start hides it.
							if (instance.getStartTick() == 0) {
								instance.setStartTick(currentMills);
								showPromotion(instance.getImage(), instance.getLink());
								Message msg2 = new Message();
								msg2.what = 6;
								msg2.obj = instance.toJson();
								configStore.setValue(6, (String)msg2.obj);
							} else {
								hidePromotion();
							}
							break;
					}
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Initialises the user record, then runs checkDriverState, which needs the deviceManager that
	 * initManagers creates.
	 */
	private void initUserState() {
		UserInfo.getInstance().init(this);
		checkDriverState();
	}
	
	/**
	 * Primes GameDataManager from cached replies in config slots 2, 3 and 8, so the pages have
	 * data before any network reply arrives. An empty slot falls back to the bundled JSON
	 * constant, and slot 9 is parsed only when present. A config update check is requested first.
	 */
	private void loadSystemUrls() {
	    GameApi.getInstance().checkConfigUpdate();
		
		String jsonString = configStore.getValue(2);
		if ((jsonString == null) || (jsonString.equals(""))) {
			jsonString = GameJsonConstants.recommendedGamesJson;
		}
		GameDataManager.getInstance().parseResponse(jsonString, true);
		
		jsonString = configStore.getValue(3);
		if ((jsonString == null) || (jsonString.equals(""))) {
			jsonString = GameJsonConstants.categoryInfoJson;
		}
		GameDataManager.getInstance().parseResponse(jsonString, true);
		
		jsonString = configStore.getValue(8);
		if ((jsonString == null) || (jsonString.equals(""))) {
			jsonString = GameJsonConstants.tvGameCategoryJson;
		}
		GameDataManager.getInstance().parseResponse(jsonString, true);
		
		jsonString = configStore.getValue(9);
		if ((jsonString != null) && (!jsonString.equals(""))) {
			GameDataManager.getInstance().parseResponse(jsonString, true);
		}
	}
	
	/**
	 * After the slots are filled, each existing fragment gets fragmentHandler for its messages and
	 * an onRefresh call. hideAllFragments resets currentFragmentId to -1 first, so
	 * switchFragment(0) is not skipped.
	 */
	private void initFragments() {
		fragments = new BaseFragment[8];
		fragments[0] = (BaseFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_main_page);
		fragments[1] = (BaseFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_game_manager);
		fragments[2] = (BaseFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_game_detail);
		fragments[3] = (BaseFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_game_top);
		fragments[5] = (BaseFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_game_classification);
		fragments[6] = (BaseFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_game_search);
		
		
		int i = 0;
		while(i < fragments.length) {
			if (fragments[i] != null) {
				fragments[i].setMessageHandler(fragmentHandler);
				fragments[i].onRefresh();
			}
			i++;
		}
		hideAllFragments();
		switchFragment(0);
	}
	
	/**
	 * Reaches the fragment manager through getInstance, so the static instance must be set.
	 * commitAllowingStateLoss lets the transaction run even after the state was saved.
	 */
	private void hideAllFragments() {
		currentFragmentId = -1;
		FragmentTransaction transaction = getInstance()
				.getSupportFragmentManager().beginTransaction();
		int i = 0;
		while(i < fragments.length) {
			if (fragments[i] != null) {
				transaction.hide(fragments[i]);
			}
			i++;
		}
		transaction.commitAllowingStateLoss();
	}
	
	/**
	 * Opens the common dialog screen with the exit title, text and yes/no labels. Its answer comes
	 * back to onActivityResult as request 999.
	 */
	private void showExitDialog() {
		Intent showDialog = new Intent(this, mobile_activity_common_dialog.class);
		showDialog.putExtra("title", getResources().getString(R.string.str_exit_keymapping));
		showDialog.putExtra("desc", getResources().getString(R.string.str_exit_keymapping_desc));
		showDialog.putExtra("confirm", getResources().getString(R.string.str_button_yes));
		showDialog.putExtra("cancel", getResources().getString(R.string.str_button_no));
		startActivityForResult(showDialog, 999);
		overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
	}
	
	/**
	 * Any failure to open the system settings screen, such as no activity for the action, is
	 * swallowed.
	 */
	private void openSettings() {
		try {
			Intent intent = new Intent("android.settings.SETTINGS");
			startActivity(intent);
		} catch (Exception e) {
		}
	}
	
	private Intent downloaderIntent;
	private Intent updateIntent;
	
	/**
	 * The intents are only built here; registerReceivers binds with them, so this must run before
	 * initConnections.
	 */
	private void initServiceIntents() {
		downloaderIntent = new Intent(this, ServiceDownloader.class);
		if (AppState.mappingEnabled) {
			Log.e("startServiceDownloader", "yes");
		}
		updateIntent = new Intent(this, ServiceUpdate.class);
		if (AppState.mappingEnabled) {
			Log.e("startServiceDownloader", "yes");
		}
	}
	
	/**
	 * Reports a game start for the package that startGameByPackage stored in currentPackage,
	 * together with device, driver type and app version.
	 */
	private void sendGameStartEvent() {
		HashMap<String,String> map = new HashMap<String, String>();
	        map.put("package", currentPackage);
	        map.put("gameName", currentPackage);
	        map.put("model", Build.MODEL);
	        map.put("factory", Build.MANUFACTURER);
	        map.put("driver", AppUtils.formatVersion(DeviceExtras.driverType));
	        map.put("version", com.tormeren.broadcast.AppUtils.getAppVersion());
        MobclickAgent.onEvent(this, "GameStartTutorial", map);
	}
	
	/**
	 * Opens the tips screen only when BackgroundTable.isLoading is raised, then clears the flag,
	 * so the screen shows once per raise. onResume calls it when needsHuaweiTips is set.
	 */
	private void showAndroid8Tips() {
		if (BackgroundTable.isLoading) {
			startActivity(new Intent(this, ActivityAndroid8Tips_Huawei.class));
			BackgroundTable.isLoading = false;
		}
	}
	
	/**
	 * The screen answers as request 103; result 1 leads to resetFloatingServer.
	 */
	final void showMiSecurityDialog() {
		Intent intent = new Intent(this, ActivityMiSecuritySetting.class);
		intent.putExtra("type", 1);
		startActivityForResult(intent, 103);
		overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
	}
	
	/**
	 * Reports an analytics event, asks the floating service to reset its server, prepares
	 * ServerManager and opens the developer settings.
	 */
	private void resetFloatingServer() {
		BehaviorTracker.getInstance().reportEvent("小米USB安全选项", "退出按键映射");
		Intent restartIntent = new Intent("tormeren_floating_service_event");
		restartIntent.putExtra("action", "reset_server");
		sendBroadcast(restartIntent);
		ServerManager.prepare();
		AppUtils.openDeveloperSettings(this);
	}
	
	final void showDriverActivationError() {
		AppUtils.copyToClipboard("", this);
		Intent intent = new Intent(this, mobile_activity_common_dialog.class);
		intent.putExtra("title", getResources().getString(R.string.str_active_driver_err_title));
		intent.putExtra("desc", getResources().getString(R.string.str_active_driver_err_common_desc));
		intent.putExtra("cancel", getResources().getString(R.string.str_button_yes));
		startActivity(intent);
		overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
	}
	
	private void setScenarioNormal() {
		MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
	}
	
	private void configureAnalytics() {
		setScenarioNormal();
	}
	
	/**
	 * Unlike switchFragment, this also calls onShow, so slot id must hold a fragment.
	 */
	private void showFragmentAt(int id) {
		switchFragment(id);
		fragments[id].onShow();
	}
	
	public static ActivityMotionelf getInstance() {
		return instance;
	}
	
	/**
	 * Returns true once for a gameListState of 4 (a reply without success) and puts the state back
	 * to 0, so the next checkNetworkState asks again.
	 */
	public boolean consumeRefreshFlag() {
		boolean refreshed = false;
		if (DeviceModeState.gameListState == 4) {
			DeviceModeState.gameListState = 0;
			refreshed = true;
		}
		return refreshed;
	}
	
	/**
	 * Drives the startup requests from the DeviceModeState fields, which handleResponse sets: 0
	 * not asked, 1 in flight, 2 done, 3 failed, 4 answered without success. Requests go out only
	 * when the previous call, or checkDriverState, saw a network, because AppState.lastResultCode
	 * is updated only at the end. With no user type it posts the user info while userState is 0 or
	 * 3. With a user type, a game list state of 0, 2 or 3 becomes 1 and the recommended games are
	 * requested. A state of 1 or 4 instead requests each category list whose own state is 0, 2 or
	 * 3.
	 */
	public void checkNetworkState() {
		if (AppState.lastResultCode == 1) {
			GameApi webapi = GameApi.getInstance();
			UserInfo account = UserInfo.getInstance();
			if (account.getType() > 0) {
				if ((DeviceModeState.gameListState != 0)
						&& (DeviceModeState.gameListState != 2)
						&& (DeviceModeState.gameListState != 3)) {
					if ((DeviceModeState.categoryState == 0) 
							|| (DeviceModeState.categoryState == 2) 
							|| (DeviceModeState.categoryState == 3)) {
						DeviceModeState.categoryState = 1;
						webapi.getCategoryInfo(account.getType());
					}
					if ((DeviceModeState.tvCategoryState == 0)
							|| (DeviceModeState.tvCategoryState == 2)
							|| (DeviceModeState.tvCategoryState == 3)) {
						DeviceModeState.tvCategoryState = 1;
						webapi.getCategoryDetail(account.getType());
					}
				} else {
					DeviceModeState.gameListState = 1;
					webapi.getRecommendGame(account.getType());
				}
			} else if ((DeviceModeState.userState == 0) 
					|| (DeviceModeState.userState == 3)) {
				DeviceModeState.userState = 1;
				webapi.getRawRequest(account.toJson());
			}
		}
		int state = 0;
		if (AppUtils.isNetworkConnected(this)) {
			state = 1;
		} else {
			state = -1;
		}
		
		// GameApi.init runs once, on the first call that finds the network connected.
		if ((!initialized) && (state == 1)) {
			initialized = true;
			GameApi.getInstance().init(this);
		}
		AppState.lastResultCode = state;
	}
	
	/**
	 * Consumes one BackgroundTable flag per call. isReady refreshes the storages and the local and
	 * installed games; otherwise isRunning refreshes just the two game lists. onStorageChanged
	 * runs either way, but only while AppManager has an activity set.
	 */
	public void applyPendingSettings() {
		if (AppManager.getInstance().activity != null) {
			if (BackgroundTable.isReady) {
				BackgroundTable.isReady = false;
				AppManager.getInstance().refreshStorages();
				AppManager.getInstance().refreshLocalGames();
			    AppManager.getInstance().refreshInstalledGames();
			} else if (BackgroundTable.isRunning) {
				BackgroundTable.isRunning = false;
				AppManager.getInstance().refreshLocalGames();
				AppManager.getInstance().refreshInstalledGames();
			}
			AppManager.getInstance().onStorageChanged();
		}
	}
	
	/**
	 * Relies on startGameByPackage having set currentPackage.
	 */
	public void startGameSession() {
		sendGameStartEvent();
		AppUtils.launchApp(this, currentPackage);
	}
	
	/**
	 * The result returns as request 1700, where choices 1 and 2 pick the tutorial mode and then
	 * start the game.
	 */
	public void startSgameTutorial() {
		Intent tutorialIntent = new Intent(this, ActivitySgameStartTutorial.class);
		startActivityForResult(tutorialIntent, 1700);
		overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
	}
	
	/**
	 * Dialog requests go to DialogManager.dialogHandler as a message whose Bundle holds the texts.
	 * actionid 15 tags this one, the same value that the retry message uses.
	 */
	public void showBleConnectDialog() {
		Resources res = getResources();
		Message msg = new Message();
		Bundle data = new Bundle();
		data.putString("title", res.getString(R.string.str_msg_title));
		data.putString("content", res.getString(R.string.str_ble_sys_connect));
		data.putString("postivebutton", res.getString(R.string.str_button_automatic));
		data.putString("negativebutton", res.getString(R.string.str_button_manually));
		data.putInt("actionid", 15);
		msg.setData(data);
		DialogManager.getInstance().dialogHandler.sendMessage(msg);
	}
	
	public void showBleRetryMessage() {
		DialogManager.getInstance().emptyDialogHandler.sendEmptyMessage(15);
	}

	public void requestBluetoothEnable() {
		Intent intent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
		startActivity(intent);
	}
		
	public void startListening() {
		registerReceivers();
	}
	
	/**
	 * Asks the floating service for a change update; onResume sends this at its start and again at
	 * its end.
	 */
	public void sendRequestChange() {
		Intent intent = new Intent("tormeren_floating_service_event");
		intent.putExtra("action", "request_change");
		sendBroadcast(intent);
	}
	
	/**
	 * Each registration and each binding sits in its own try block, so one failure does not stop
	 * the rest. The gamepad receiver only gets broadcasts from senders holding the app's gamepad
	 * permission. The package filter lists both the package and file schemes, so package added or
	 * removed intents (package: data) and media intents (file: data) both match. The two services
	 * are bound with BIND_AUTO_CREATE through the intents from initServiceIntents.
	 */
	public void registerReceivers() {
		try {
			IntentFilter filter = new IntentFilter("android.bluetooth.device.action.FOUND");
			filter.addAction("android.bluetooth.device.action.ACL_CONNECTED");
			filter.addAction("android.bluetooth.device.action.ACL_DISCONNECT_REQUESTED");
			filter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
			registerReceiver(bluetoothReceiver, filter);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			IntentFilter filter = new IntentFilter("tormeren_gamepad_service_event");
			registerReceiver(gamepadReceiver, filter, com.game.motionelf.ApplicationApp.GAMEPAD_EVENT_PERMISSION, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			IntentFilter filter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
			filter.addAction("android.intent.action.PACKAGE_REMOVED");
			filter.addDataScheme("package");
			filter.addAction("android.intent.action.MEDIA_CHECKING");
			filter.addAction("android.intent.action.MEDIA_MOUNTED");
			filter.addAction("android.intent.action.MEDIA_REMOVED");
			filter.addAction("android.intent.action.MEDIA_BAD_REMOVAL");
			filter.addAction("android.intent.action.MEDIA_EJECT");
			filter.addDataScheme("file");
			registerReceiver(packageReceiver, filter);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			bindService(downloaderIntent, downloaderConnection, Context.BIND_AUTO_CREATE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			bindService(updateIntent, updateConnection, Context.BIND_AUTO_CREATE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Each call is guarded because unregisterReceiver and unbindService throw
	 * IllegalArgumentException when nothing is registered or bound, for example when teardown runs
	 * a second time.
	 */
	public void unregisterReceivers() {
		try {
			unregisterReceiver(gamepadReceiver);
		} catch (Exception ignored)	{				
		}
		
		try {
			unregisterReceiver(packageReceiver);
		} catch (Exception ignored)	{				
		}
		
		try {
			unregisterReceiver(bluetoothReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			unbindService(downloaderConnection);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			unbindService(updateConnection);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Starts the launcher as a new task, so the hall goes to the background without finishing. A
	 * missing home activity is ignored.
	 */
	public void moveToBackground() {
		try	{
		    Intent home = new Intent("android.intent.action.MAIN");
		    home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    home.addCategory("android.intent.category.HOME");
		    startActivity(home);
		    Log.i("TormerenApp", "run in background!");
		}catch (ActivityNotFoundException e){
		}
	}

	/**
	 * Runs for an OK result on request 5: it reports the check and turns the OTG function setting
	 * on.
	 */
	public void onFloatingReady() {
		reportFloatingCheck();
		AppUtils.setFunctionOtg(this, true);
	}
	
	/**
	 * Prompt flags read by tick. The pending flags start true and are cleared when their prompt
	 * shows. The needed flags start false and must be raised before a prompt can appear.
	 */
	private boolean needsPermissionPrompt = false;
	private boolean bleConnectPending = true;
	private boolean bleConnectNeeded = false;
	private boolean bleEnablePending = true;
	boolean bleEnableNeeded = false;
	private boolean exitMessagePending = true;
	private boolean exitMessageNeeded = false;
	public Handler exitHandler = new MotionelfEmptyHandler(this);
	
	public Handler errorHandler = new MotionelfStorageHandler(this);
	public void onIdle() {
		
	}
	
	/**
	 * Same message shape as showBleConnectDialog. actionid 6 marks a cancel-download request, and
	 * bundledata carries the caller's string through to the handler.
	 */
	public void showCancelDownloadDialog(String bundleData) {
		Resources res = getResources();
		Message msg = new Message();
		Bundle data = new Bundle();
		data.putString("title", res.getString(R.string.str_msg_title));
		data.putString("content", res.getString(R.string.str_cancel_download));
		data.putString("postivebutton", res.getString(R.string.str_button_yes));
		data.putString("negativebutton", res.getString(R.string.str_button_no));
		data.putInt("actionid", 6);
		data.putString("bundledata", bundleData);
		msg.setData(data);
		DialogManager.getInstance().dialogHandler.sendMessage(msg);
	}
	
	/**
	 * actionid 5 marks an uninstall request, with the caller's data passed on in bundledata.
	 */
	public void showUninstallDialog(String bundleData) {
		Resources res = getResources();
		Message msg = new Message();
		Bundle data = new Bundle();
		data.putString("title", res.getString(R.string.str_msg_title));
		data.putString("content", res.getString(R.string.str_uninstall));
		data.putString("postivebutton", res.getString(R.string.str_button_yes));
		data.putString("negativebutton", res.getString(R.string.str_button_no));
		data.putInt("actionid", 5);
		data.putString("bundledata", bundleData);
		msg.setData(data);
		DialogManager.getInstance().dialogHandler.sendMessage(msg);
	}
	
	/**
	 * actionid 4 marks a request to delete the downloaded package file, with the caller's data in
	 * bundledata.
	 */
	public void showDeleteApkDialog(String bundleData) {
		Resources res = getResources();
		Message msg = new Message();
		Bundle data = new Bundle();
		data.putString("title", res.getString(R.string.str_msg_title));
		data.putString("content", res.getString(R.string.str_delete_apk));
		data.putString("postivebutton", res.getString(R.string.str_button_yes));
		data.putString("negativebutton", res.getString(R.string.str_button_no));
		data.putInt("actionid", 4);
		data.putString("bundledata", bundleData);
		msg.setData(data);
		DialogManager.getInstance().dialogHandler.sendMessage(msg);
	}

	/**
	 * Clears stored data through SetupManager, passing keepSetting on, then shows a toast.
	 * MotionelfStartupTask is posted one second later, so the toast is seen first.
	 */
	public void clearDataAndRestart(boolean keepSetting) {
		SetupManager.clearData(this, keepSetting);
		Toast.makeText(this, "数据清除完成，请重新打开大厅", Toast.LENGTH_LONG).show();
		uiHandler.postDelayed(new MotionelfStartupTask(this), 1000L);
	}

	public void openHome() {
    	startActivity(new Intent(getInstance(), Activity_Home.class));
	}
	
    /**
     * Menu ids 0 to 9, 11 and 12 are handled; any other id, 10 included, does nothing. The waiting
     * string is used only by id 9.
     */
    public void handleMenuAction(int menuId) {
    	String msg = getResources().getString(R.string.dialog_function_waiting);
    	switch (menuId) {
    		case 0: {
	    		// Asks mainHandler (what 1) to show slot 1, the game manager, with its menu open.
	    		Bundle data = new Bundle();
	    		data.putInt("fragment", 1);
	    		data.putBoolean("showmenu", true);
	    		Message message = new Message();
	    		message.what = 1;
	    		message.obj = data;
	    		getInstance().mainHandler.sendMessage(message);
	    		break;
    		}
    		case 1:
    			openHome();
    			break;
    		case 2:
    	    	startActivity(new Intent(this, ActivityFunction.class));
    			break;
    		case 3:
    			// A logged-in user opens cloud sync; without one, the login screen opens.
    			if (AppState.currentUser != null) {
    				startActivity(new Intent(getApplicationContext(), Activity_Config_Cloud_Sync.class));
    			} else {
    				startActivity(new Intent(getApplicationContext(), Activity_User_Login.class));
    			}
    			break;
    		case 4: {
    			Intent intent = new Intent(this, ActivityX5WebView.class);
    			intent.putExtra("path", "http://www.tormeren.com/chanpin/");
    			intent.putExtra("orientation", 1);
    			startActivity(intent);
    			break;
    		}
    		case 5:
    			AppUtils.openForumWebView(this);
    			break;
    		case 6:
    			AppUtils.openX5WebPortal(this);
    			break;
    		case 7: {
    			Intent intent = new Intent(this, ActivityX5WebView.class);
    			intent.putExtra("path", "");
    			intent.putExtra("orientation", 1);
    			startActivity(intent);
    			break;
    		}
    		case 8:
    			startActivity(new Intent(this, ActivityService.class));
    			break;
    		case 9:
    			DialogManager.getInstance().showLoadingDialog(msg);
    			break;
    		case 11: {
    			Intent intent = new Intent(this, ActivityX5WebView.class);
    			intent.putExtra("path", "http://next.tormeren.com/class.php?id=strategy&game=smoba");
    			intent.putExtra("orientation", 1);
    			startActivity(intent);
    			break;
    		}
    		case 12:
    			startActivity(new Intent(this, Apex_Activity_Home.class));
    			AppManager.getInstance().reportHelpClick(0);
    			break;
    	}
    }
	
	/**
	 * Handles download events. Code 1 finishes the package and 100 shows a hint toast. Codes 200
	 * to 700 report "package/code" together with the task's URL, or "" when no task matches, and
	 * then toast, pause the task, or both. 40000 and 50000 go on to exitHandler as what 5 and 6
	 * with the same payload.
	 */
	@Override
	public void onMessage(Message message) {
		if (message.what == 1) {
			String packageName = (String) message.obj;
			AppManager.getInstance().finishDownload(packageName);
		} else if (message.what == 100) {
			Message toastMessage = new Message();
			toastMessage.obj = getResources().getString(R.string.str_download_hint4);
			DialogManager.getInstance().toastHandler.sendMessage(toastMessage);
		} else if (message.what == 200) {
			String pkg = (String)message.obj;
			DownloadTask task = AppManager.getInstance().findTaskByPackage(pkg);
			String url = (task != null) ? task.url : "";
			BehaviorTracker.getInstance().reportPackageUrl(pkg + "/200", url);
			Message toastMessage = new Message();
			toastMessage.obj = getResources().getString(R.string.str_io_exception);
			DialogManager.getInstance().toastHandler.sendMessage(toastMessage);
			if (AppState.mappingEnabled) {
				Log.e("mHandlerMsg", "200");
			}
			// Error 200 also raises BackgroundTable.isReady, so the next applyPendingSettings
			// refreshes the storages and game lists.
			BackgroundTable.isReady = true;
		} else if (message.what == 300) {
			String pkg = (String)message.obj;
			DownloadTask task = AppManager.getInstance().findTaskByPackage(pkg);
			String url = (task != null) ? task.url : "";
			BehaviorTracker.getInstance().reportPackageUrl(pkg + "/300", url);
			Message toastMessage = new Message();
			toastMessage.obj = getResources().getString(R.string.str_download_hint5);
			DialogManager.getInstance().toastHandler.sendMessage(toastMessage);
		} else if (message.what == 400) {
			String pkg = (String)message.obj;
			DownloadTask task = AppManager.getInstance().findTaskByPackage(pkg);
			String url = (task != null) ? task.url : "";
			BehaviorTracker.getInstance().reportPackageUrl(pkg + "/400", url);
			AppManager.getInstance().pauseTask((String)message.obj);
		} else if (message.what == 500) {
			String pkg = (String)message.obj;
			DownloadTask task = AppManager.getInstance().findTaskByPackage(pkg);
			String url = (task != null) ? task.url : "";
			BehaviorTracker.getInstance().reportPackageUrl(pkg + "/500", url);
			AppManager.getInstance().pauseTask((String)message.obj);
			Message toastMessage = new Message();
			toastMessage.obj = getResources().getString(R.string.str_io_exception);
			DialogManager.getInstance().toastHandler.sendMessage(toastMessage);
			if (AppState.mappingEnabled) {
				Log.e("mHandlerMsg", "500");
			}
		} else if (message.what == 600) {
			String pkg = (String)message.obj;
			DownloadTask task = AppManager.getInstance().findTaskByPackage(pkg);
			String url = (task != null) ? task.url : "";
			BehaviorTracker.getInstance().reportPackageUrl(pkg + "/600", url);
			Message toastMessage = new Message();
			toastMessage.obj = getResources().getString(R.string.str_write_permission_denied);
			DialogManager.getInstance().toastHandler.sendMessage(toastMessage);
			if (AppState.mappingEnabled) {
				Log.e("mHandlerMsg", "600");
			}
		} else if (message.what == 700) {
			String pkg = (String)message.obj;
			DownloadTask task = AppManager.getInstance().findTaskByPackage(pkg);
			String url = (task != null) ? task.url : "";
			BehaviorTracker.getInstance().reportPackageUrl(pkg + "/700", url);
			AppManager.getInstance().pauseTask((String)message.obj);
			Message toastMessage = new Message();
			toastMessage.obj = getResources().getString(R.string.str_download_url_disable);
			DialogManager.getInstance().toastHandler.sendMessage(toastMessage);
			if (AppState.mappingEnabled) {
				Log.e("mHandlerMsg", "700");
			}
		} else if (message.what == 40000) {
			Message toastMsg = new Message();
			toastMsg.what = 5;
			toastMsg.obj = message.obj;
			exitHandler.sendMessage(toastMsg);
		}  else if (message.what == 50000) {
			Message toastMsg = new Message();
			toastMsg.what = 6;
			toastMsg.obj = message.obj;
			exitHandler.sendMessage(toastMsg);
		}
	}
	
	/**
	 * There is no null check, so call this only between initManagers and finish, while controller
	 * exists.
	 */
	public void setMessageHandler(Handler msgHandler) {
		controller.setHandler(msgHandler);
	}
	
	public void forwardMessage(Message message) {
		if (controller != null) {
			controller.postToThread(message);
		}
	}
	
	/**
	 * Routes each API reply by its title. For the status titles a non-zero code sets the
	 * DeviceModeState field to 3; a zero code sets it to 2 with success or 4 without, and the
	 * result then goes to the dispatcher's handler as what 10. A successful user post sets
	 * userState to 2 and runs checkNetworkState again, which moves on to the game requests.
	 * Replies with a null title are dropped and start-image replies are ignored. List replies go
	 * to the classification fragment in slot 5, and any other title is forwarded as what 10.
	 */
	public void handleResponse(Result result) {
		if (result.getTitle() != null) {
			if (result.getTitle().equals("post_userinfo")) {
				if (result.getCode() == 0) {
					DeviceModeState.userState = 2;
					checkNetworkState();
				} else {
					DeviceModeState.userState = 3;
				}
				return;
			}
			if (result.getTitle().equals("get_all_games")) {
				Message msg = new Message();
				msg.what = 10;
				msg.obj = result;
				controller.sendToHandler(msg);
				return;
			}
			if (result.getTitle().equals("get_re_games")) {
				if (result.getCode() != 0) {
					DeviceModeState.gameListState = 3;
				} else {
					if (result.isSuccess()) {
						DeviceModeState.gameListState = 2;
					} else {
						DeviceModeState.gameListState = 4;
					}
					Message msg = new Message();
					msg.what = 10;
					msg.obj = result;
					controller.sendToHandler(msg);
				}
				return;
			}
			// A video reply with a non-zero code leaves videoState as it is and is not forwarded.
			if (result.getTitle().equals("get_re_videos")) {
				if (result.getCode() == 0) {
					if (result.isSuccess()) {
						DeviceModeState.videoState = 2;
					} else {
						DeviceModeState.videoState = 4;
					}
					Message msg = new Message();
					msg.what = 10;
					msg.obj = result;
					controller.sendToHandler(msg);
				}
				return;
			}
			if (result.getTitle().equals("get_category_info")) {
				if (result.getCode() != 0) {
					DeviceModeState.categoryState = 3;
				} else {
					if (result.isSuccess()) {
						DeviceModeState.categoryState = 2;
					} else {
						DeviceModeState.categoryState = 4;
					}
					Message msg = new Message();
					msg.what = 10;
					msg.obj = result;
					controller.sendToHandler(msg);
				}
				return;
			}
			if (result.getTitle().equals("get_category_tvgames")) {
				if (result.getCode() != 0) {
					DeviceModeState.tvCategoryState = 3;
				} else {
					if (result.isSuccess()) {
						DeviceModeState.tvCategoryState = 2;
					} else {
						DeviceModeState.tvCategoryState = 4;
					}
					Message msg = new Message();
					msg.what = 10;
					msg.obj = result;
					controller.sendToHandler(msg);
				}
				return;
			}
			if (result.getTitle().equals("get_new_start_image")) {
				return;
			}
			if ((result.getTitle().equals("get_game_list")) || (result.getTitle().equals("get_tvgames_list"))) {
				((FragmentGameClassification)fragments[5]).postListEvent(result);
				return;
			}
			Message msg = new Message();
			msg.what = 10;
			msg.obj = result;
			controller.sendToHandler(msg);
		}
	}
	
	/**
	 * commit writes synchronously, so the value is stored before the broadcast goes out.
	 */
	public void saveFunctionSetting(String data) {
		SharedPreferences.Editor editor = getSharedPreferences("Settings", MODE_PRIVATE).edit();
		editor.putString("FunctionSetting", data);
		editor.commit(); 
		sendFunctionSettingEvent();
	}
	
	/**
	 * Posts delayedRunnable once, one second later.
	 */
	public void startCountdown() {
		delayHandler.postDelayed(delayedRunnable, 1000L);
	}
	
	public String getFunctionSetting() {
		return getSharedPreferences("Settings", MODE_PRIVATE).getString("FunctionSetting", "");
	}
	
	/**
	 * Runs only when the user has a type above 0; otherwise nothing is sent, and unknown actions
	 * are ignored too. data must match the action: GameListParams for the list and collection-info
	 * actions, an Integer for the detail and a String for the search. A wrong type throws
	 * ClassCastException.
	 */
	public void dispatchFragmentData(String action, Object data) {
		GameApi webApi = GameApi.getInstance();
		UserInfo info = UserInfo.getInstance();
		if (info.getType() > 0) {
			if (action.equals("get_game_list")) {
				GameListParams param = (GameListParams)data;
				webApi.getGameList(info.getType(), param.category, param.filter,  
						param.order, param.page, param.size);
			} else if (action.equals("get_tvgames_list")) {
				GameListParams param = (GameListParams)data;
				webApi.getGameListByType(info.getType(), param.category, param.filter,  
						param.order, param.page, param.size);
			} else if (action.equals("get_game_detail")) {
				int gameId = (Integer) data;
				webApi.getGameDetail(info.getType(), gameId);
			} else if (action.equals("get_collection_list")) {
				webApi.getCollectionList(info.getType());
			} else if (action.equals("get_top_list")) {
				webApi.getTopList(info.getType());
			} else if (action.equals("get_search_game")) {
				webApi.getSearchGame(info.getType(), (String)data);
			} else if (action.equals("get_hot_search")) {
				webApi.getHotSearch(info.getType());
			} else if (action.equals("get_collection_info")) {
				GameListParams param = (GameListParams)data;
				webApi.getCollectionInfo(info.getType(), param.category, param.page, param.size);
			}
		}
	}
	
	// Requests of the game detail page: download or update a game (state = GameProfile, cdn = the
	// chosen channel, else the profile's own link), pause or resume its download.
	public void dispatchMessage(int what, Bundle data) {
		if (data == null) {
			return;
		}
		GameProfile profile = (GameProfile) data.getParcelable("state");
		if (profile == null) {
			return;
		}
		if ((what == FloatingDef.ACTIVITY_MSG_DOWNLOAD) || (what == FloatingDef.ACTIVITY_MSG_UPDATE)) {
			CDN cdn = (CDN) data.getParcelable("cdn");
			String url = (cdn != null) ? cdn.getDownloadUrl() : profile.getSummary();
			DownloadParams params = new DownloadParams(profile.getId(), profile.getName(),
					profile.getAuthor(), url, profile.getDescription());
			AppManager.getInstance().startDownloadWithPage(profile.getId(), 0, profile.getScore(), params, profile.getTheme());
		} else if (what == FloatingDef.ACTIVITY_MSG_STOP) {
			AppManager.getInstance().stopTask(profile.getDescription());
		} else if (what == FloatingDef.ACTIVITY_MSG_RESUME) {
			AppManager.getInstance().resumeTask(profile.getDescription());
		}
	}
	
	// The detail page's quit entry: ends the game the key mapping runs for.
	public void dispatchAbortMessage(int what) {
		if (what == FloatingDef.ACTIVITY_MSG_KILLGAME) {
			String pkg = FloatingConfig.currentMode;
			// Skips a null or empty mode and the test_keymapping mode. killBackgroundProcesses
			// needs the KILL_BACKGROUND_PROCESSES permission and only ends processes that are in
			// the background.
			if ((pkg != null) && (!pkg.equals("")) && (!pkg.equals("test_keymapping"))) {
				((ActivityManager) getSystemService(ACTIVITY_SERVICE)).killBackgroundProcesses(pkg);
			}
		}
	}
	
	/**
	 * Reports origin as an event, then passes the package and its name to AppManager.
	 */
	public void recordGameStart(String pkg, String appName, String origin) {
		BehaviorTracker.getInstance().reportEvent("", origin);
		AppManager.getInstance().onApkFound(pkg, appName);
	}
	
	/**
	 * A full exit stops the floating service by broadcast and, when the floating window object
	 * lives in this process, shuts it down directly. Both paths end in finish, which does the
	 * teardown.
	 */
	public void exitApp(boolean full) {
		if (full) {
			Intent intent = new Intent("tormeren_floating_service_event");
			intent.putExtra("action", "stop_service");
			sendBroadcast(intent);
			if (FloatingWindow.instance != null) {
				LogUtil.logDebug("com.tormeren.qiji Remote exit");
				FloatingWindow.instance.shutdownService();
			}
		}
		finish();
	}
	
	/**
	 * Up to API 17 the default adapter is used; from API 18 the adapter comes from
	 * BluetoothManager. Either a missing manager or a null adapter clears bleSupported.
	 */
	public void initBluetooth() {
		if (Build.VERSION.SDK_INT <= 17) {
			bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		} else if (Build.VERSION.SDK_INT >= 18) {
			BluetoothManager bluetoothManager = 
				(BluetoothManager)getSystemService("bluetooth");
			if (bluetoothManager == null) {
				Log.e("initBluetooth", "Ble not support!");
				bleSupported = false;
				return;
			}
			bluetoothAdapter = bluetoothManager.getAdapter();
		}
		if (bluetoothAdapter == null) {
			Log.e("initBluetooth", "Ble not support!");
			bleSupported = false;
		}
	}
	
	private String currentPackage = "";
	
	/**
	 * Marks the tutorial as started in the settings, then tells the floating server which mode (1
	 * or 2, from request 1700) to run.
	 */
	public void sendSgameTutorialStart(int value) {
		AppUtils.setSmobaStartTutorial(this, 1);
		Intent intent = new Intent("tormeren_floating_server_event");
		intent.putExtra("action", "tutorial_sgame_start");
		intent.putExtra("extra", value);
		sendBroadcast(intent);
	}
	
	/**
	 * Package kept for request 100; an OK result there starts it through startGameByPackage.
	 */
	public String pendingPackage = "";
	
	/**
	 * Stores pkg in currentPackage for the session and its event. The tutorial screen opens only
	 * when x9tyType and x9Type are both 1, pkg starts with the given prefix and the tutorial flag
	 * is 0. Every other case launches the game directly.
	 */
	public void startGameByPackage(String pkg) {
		currentPackage = pkg;
		if (DeviceExtras.x9tyType == 1 && pkg.startsWith("com.tencent.tmgp.sgame")) {
			if (AppUtils.getSmobaStartTutorial(this) == 0) {
				if (DeviceExtras.x9Type == 1) {
					startSgameTutorial();
				} else {
					startGameSession();
				}
			} else {
				startGameSession();
				
			}
		} else {
			startGameSession();
		}
	}
	
	private BroadcastReceiver gamepadReceiver = new MotionelfActionReceiver(this);
	private BroadcastReceiver packageReceiver = new MotionelfPackageReceiver(this);


	/**
	 * Clears only the static handle; the managers are released in finish.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		instance = null;
		if (AppState.mappingEnabled) {
			Log.e("MotionElf", "onDestroy");
		}
	}
	

	Runnable checkRunnable = new MotionelfCheckTask(this);
	
	boolean needsHuaweiTips = false;
	
	/**
	 * Back goes to handleBack and Menu is swallowed, and both return true. Other keys go to the
	 * superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBack();
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {

		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
	
	public String getBannerUrl() {
		return configStore.getValue(4);
	}
	
	public String getPromotionUrl() {
		return configStore.getValue(5);
	}
	
	/**
	 * Sets AppState.lastResultCode from connectivity, 1 or -1. When offline it posts
	 * SendMessageRunnable after two seconds. In both cases it starts the device timer and the key
	 * mapping.
	 */
	public void checkDriverState() {
		if (AppUtils.isNetworkConnected(this)) {
			AppState.lastResultCode = 1;
	    } else {
	    	AppState.lastResultCode = -1;
	    }
		if (AppState.lastResultCode == -1) {
			new Handler().postDelayed(new SendMessageRunnable(this), 2000L);
			AppState.lastResultCode = -1;
		} else {
			AppState.lastResultCode = 1;
		}
		deviceManager.startTimer();
		com.tormeren.broadcast.AppUtils.startKeyMapping();
	}

	/**
	 * Copies the new launch target into the fields, puts the same values back on the passed
	 * intent, and schedules the launch 100 ms out, shorter than the 1000 ms used at creation.
	 */
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		gameId = intent.getIntExtra("gameid", -1);
		packageName = intent.getStringExtra("pkgname");
		action = intent.getStringExtra("action");

		intent.putExtra("gameid", gameId);
		intent.putExtra("pkgname", packageName);
		intent.putExtra("action", action);
		if (AppState.mappingEnabled) {
			Log.e("onNewIntent", (action != null) ? action : "null");
		}
		
		scheduleStart(gameId, packageName, action, 100L);
		
		if (AppState.mappingEnabled) {
			Log.i("ActivityMotionelf", "onNewIntent");
		}
	}

	/**
	 * Clearing resumed holds the tick prompts, and any pending close round is cancelled.
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		DialogManager.getInstance().pauseDialog();
		resumed = false;
		closeHandler.removeCallbacks(closeRunnable);
		if (AppState.mappingEnabled) {
			Log.e("MotionElf", "onPause");
		}
	}
	
	/**
	 * Every resume sends the change request, the tutorial-closed and USB host broadcasts, and
	 * raises BackgroundTable.isReady. The first resume after onCreate returns early, because
	 * initFragments has just refreshed the fragments. That skips the slot refresh, the
	 * close-floating rounds, the model check and the second change request for that resume.
	 */
	@Override
	public void onResume() {
		super.onResume();
		
		sendRequestChange();
		FloatingWindowUtils.sendTutorialClosedBroadcast(this);
		MobclickAgent.onResume(this);
		sendUsbHostEvent();
		BackgroundTable.isReady = true;
		resumed = true;
		if ((fragments != null) && (fragments.length > 0)) {
			if (firstResume) {
				firstResume = false;
				return;
			}
			if (needsHuaweiTips) {
				showAndroid8Tips();
				needsHuaweiTips = false;
			}
			// Refreshes only the slot being shown; slot 4 holds no fragment, so nothing happens
			// there. The casts follow the fixed slot layout.
			if (currentFragmentId == 0) {
				((FragmentMainPage)fragments[currentFragmentId]).updateDeviceState();
				((FragmentMainPage)fragments[currentFragmentId]).onRefresh();
			} else if (currentFragmentId == 1) {
				((FragmentGameManager)fragments[currentFragmentId]).restartRefresh();
			} else if (currentFragmentId == 2) {
				((FragmentGameDetail)fragments[currentFragmentId]).refreshDetail();
			} else if (currentFragmentId == 3) {
				((FragmentGameTop)fragments[currentFragmentId]).refreshRanks();
			} else if (currentFragmentId == 4) {
			} else if (currentFragmentId == 5) {
				((FragmentGameClassification)fragments[currentFragmentId]).reloadCategory();
			} else if (currentFragmentId == 6) {
				((FragmentGameSearch)fragments[currentFragmentId]).refreshSearch();
			}
		}
	    // Resets the counter so that each resume gets the full six close rounds.
	    closeRetries = 5;
	    closeFloatingWindowRetry();
		checkMiAnotherModel();
		sendRequestChange();
	}
	
	@Override
	public void onStop() {
		super.onStop();
		if (AppState.mappingEnabled) {
			Log.e("MotionElf", "onStop");
		}
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		LogUtil.logInfo("onWindowFocusChanged:" + hasFocus);
	}
	
	/**
	 * A resultCode of 0xffffffff is -1, which is Activity.RESULT_OK. Request 4 is the exit choice:
	 * 1 exits, 10 also turns off the exit tip and exits, 20 only turns it off. 5 is floating
	 * ready, 100 starts pendingPackage, 101 opens settings, 102 refreshes the main page games, 103
	 * resets the server, and 201 goes to the detail fragment. 1700 is the tutorial mode, 998
	 * reopens the exit dialog and 999 is the exit dialog's answer. Any other request opens the web
	 * portal when result is 0, and its default of 1 means no action.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == 0xffffffff) {
			if (requestCode == 4) {
				int opId = data.getIntExtra("result", 0);
				
				if (opId != 0) {
    				if (opId == 1) {
    					exitApp(true);
    				} else if (opId == 10) {
    					AppUtils.setTipAppExit(this, false);
    					exitApp(true);
    				} else if (opId == 20) {
    					AppUtils.setTipAppExit(this, false);
    				}
				}
			} else if (requestCode == 5) {
				needsRefresh = true;
				onFloatingReady();
			} else if (requestCode == 100) {
				startGameByPackage(pendingPackage);
			} else if (requestCode == 101) {
				int opId = data.getIntExtra("result", 0);
				if (opId == 1) {
					openSettings();
				}
			} else if (requestCode == 102) {
				int opId = data.getIntExtra("result", 0);
				if (opId == 1) {
					FragmentMainPage mainPage = (FragmentMainPage)fragments[0];
					if (mainPage != null) {
						mainPage.refreshGames();
					}
				}
			} else if (requestCode == 103) {
				int opId = data.getIntExtra("result", 0);
				if (opId == 1) {
					resetFloatingServer();
				}
			} else if (requestCode == 201) {
				((FragmentGameDetail)fragments[2]).onActivityResult(requestCode, resultCode, data);
			} else if (requestCode == 1700) {
				int opId = data.getIntExtra("result", 0);
				if (opId != 0) {
					if (opId == 1) {
						sendSgameTutorialStart(1);
						startGameSession();
					} else if (opId == 2) {
						sendSgameTutorialStart(2);
						startGameSession();
					}
				}
			} else if (requestCode == 998) {
				showExitDialog();
			} else if (requestCode == 999) {
				int opId = data.getIntExtra("result", 0);
				// Answer 2 opens the driver kill screen, whose return (998) reopens this dialog;
				// answer 1 stops the key mapping service.
				if (opId == 2) {
					startActivityForResult(new Intent(getApplicationContext(), ActivityKillDrive.class), 998);
				} else if (opId == 1) {
					AppUtils.stopKeyMappingService("");
				}
			} else {
				int opId = data.getIntExtra("result", 1);
				if (opId == 0) {
					AppUtils.openX5WebPortal(this);
				}
			}
		} else {
			// a screen left with Back (the Mi USB-security prompt, the login) gives no data
			int opId = (data != null) ? data.getIntExtra("result", 1) : 1;
			if (opId == 0) {
				AppUtils.openX5WebPortal(this);
			}
		}
	}
	
	
	/**
	 * setContentView comes first, because every findViewById and DialogManager.init need the
	 * layout. updatePromotion needs the views bound in setupViews, and initServiceIntents must
	 * precede initConnections. With a launch target, the fragment area stays invisible for a
	 * second until MotionelfShowViewTask runs.
	 */
	public void setupActivity() {
		BackgroundTable.isReady = true;
		setContentView(R.layout.activity_motionelf);
		rootView = findViewById(R.id.rootView);
		rootFragmentView = findViewById(R.id.rootFragmentView);
		DialogManager.getInstance().init(this, rootView);
		initManagers();
		loadSystemUrls();
		initUserState();
		setupViews();
        initServiceIntents();
        initGameApi();
        
        if (hasGameTarget()) {
        	rootFragmentView.setVisibility(View.INVISIBLE);
        	new Handler().postDelayed(new MotionelfShowViewTask(this), 1000L);
        } else {
        	rootFragmentView.setVisibility(View.VISIBLE);
        }
		
		updatePromotion();
		initConnections();
		configureAnalytics();
	    sendGamepadTutorialClose();
	    scheduleStart(gameId, packageName, action, 1000L);
	}
	
	/**
	 * True when the intent gave a game id other than -1 or a non-empty package name.
	 */
	public boolean hasGameTarget() {
		return ((gameId != -1) || ((packageName != null) && (!packageName.equals(""))));
	}
	
	/**
	 * super.onCreate gets null, so the fragment manager restores nothing from a saved state and
	 * initFragments finds the fragments from the layout. Static AppState and DeviceModeState
	 * values are reset first, and instance is set before setupActivity needs it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(null);
		AppState.lastResultCode = -1;
		resetFlags();
		active = false;
		instance = this;
		readIntentExtras();
		setupActivity();
        AppUtils.setDeviceTypeDetect(this, AppState.maxRetryCount);
        LogUtil.logInfo("onSystemUiVisibilityChange:000");
        getWindow().getDecorView();
	}
	
	/**
	 * Teardown happens here rather than in onDestroy, so anything that finishes the hall releases
	 * the config store, receivers, bindings, dispatcher, timer and managers, and resets the driver
	 * fields. Each release is null-guarded and the field nulled afterwards. MotionelfExitTask runs
	 * 500 ms later on uiHandler.
	 */
	@Override
	public void finish() {
		super.finish();
		if (AppState.mappingEnabled) {
			Log.e("MotionElf", "finish");
		}
		AppState.mappingTesting = true;
		if (configStore != null) {
			configStore.close();
		}
		unregisterReceivers();
		if (controller != null) {
			controller.release();
			controller = null;
		}
		if (deviceManager != null) {
			deviceManager.stopTimer();
			deviceManager = null;
		}
		releaseManagers();
		DeviceExtras.connectState = false;
		DeviceExtras.driverType = -1; 
		DeviceExtras.x9tyType = -1;
		
		instance = null;
		uiHandler.postDelayed(new MotionelfExitTask(this), 500L);
	}
	
	/**
	 * Follows onResume and onPause; tick uses it to hold prompts while the hall is hidden.
	 */
	public boolean isHallResumed() {
		return resumed;
	}
	
	/**
	 * Shows a toast, then posts MotionelfStartupRetryTask one second later.
	 */
	public void showExitToast() {
		Toast.makeText(this, "即将退出大厅", Toast.LENGTH_LONG).show();
		uiHandler.postDelayed(new MotionelfStartupRetryTask(this), 1000L);
	}
	
	/**
	 * Clears active before the full exit.
	 */
	public void closeWithoutFloating() {
		active = false;
		exitApp(true);
	}

	/**
	 * Runs checkRunnable once, 500 ms later.
	 */
	public void scheduleCheck() {
		checkHandler.postDelayed(checkRunnable, 500L);
	}

	/**
	 * Registers the receivers and binds the services, then sets up Bluetooth; it always returns
	 * false.
	 */
	public boolean initConnections() {
		startListening();
		initBluetooth();
		return false;
	}
	
	/**
	 * Requests a fresh start image from the server, then decides from the cached value in slot 6
	 * whether this start shows the promotion.
	 */
	public void updatePromotion() {
			GameApi.getInstance().getStartImage(UserInfo.getInstance().getType());
			if (!showPromotionIfNeeded()) {
				promotionLayout.setVisibility(View.GONE);
			}
	}

	/**
	 * On the main page, Back first closes the tutorial overlay. Otherwise it opens the exit prompt
	 * when page 1 is showing, or returns to the main tab. On any other slot it posts message 0 to
	 * backHandler.
	 */
	public void handleBack() {
		if (currentFragmentId == 0) {
			if ((((FragmentMainPage) fragments[currentFragmentId]).isTutorialVisible())) {
				((FragmentMainPage) fragments[currentFragmentId]).hideTutorial();
				return;
			}
			if (((FragmentMainPage) fragments[currentFragmentId]).currentPage() == 1) {
				DialogManager.getInstance().showExitPrompt();
			} else {
				((FragmentMainPage) fragments[currentFragmentId]).showMainTab();
			}
		} else {
			backHandler.sendEmptyMessage(0);
		}
	}

	/**
	 * Casts the current slot to FragmentMainPage, so call this, and the two methods below, only
	 * while slot 0 is shown.
	 */
	public void mainPageAction() {
		((FragmentMainPage)fragments[currentFragmentId]).showMainTab();
	}

	public void mainPageAction2() {
		((FragmentMainPage)fragments[currentFragmentId]).selectMyTab();
	}
	
	public void mainPageAction3() {
		((FragmentMainPage)fragments[currentFragmentId]).selectManagerTab();
	}

	public void switchFragment(int id) {
		switchFragmentWithData(id, null);
	}
	
	/**
	 * A request for the slot already shown does nothing, and its data is not delivered. Otherwise
	 * the slot is pushed on the back stack and given data through onData when its type takes it.
	 * It is marked visibleState 2 and shown, and every other slot is hidden, all in one faded
	 * transaction.
	 */
	public void switchFragmentWithData(int id, Object data) {
		if (AppState.mappingEnabled) {
			Log.e("swithchFragment1", "mFormerFragmentId :  " + formerFragmentId + "   mCurrentFragmentId : " + currentFragmentId);
		}
		if (id != currentFragmentId) {
			currentFragmentId = id;
			fragmentBackStack.add(currentFragmentId);
			FragmentTransaction transaction = getSupportFragmentManager()
					.beginTransaction().setCustomAnimations(
							android.R.anim.fade_in, android.R.anim.fade_out);
			int i = 0;
			while (true) {
				if (i < fragments.length) {
					if (fragments[i] != null) {
						if (i == currentFragmentId) {
							if (fragments[i] instanceof FragmentGameDetail) {
								((FragmentGameDetail) fragments[i])
										.onData(data);
							} else if (fragments[i] instanceof CarouselFragment) {
								((CarouselFragment) fragments[i])
										.onData(data);
							} else if (fragments[i] instanceof FragmentGameClassification) {
								((FragmentGameClassification) fragments[i])
										.onData(data);
							} else if (fragments[i] instanceof FragmentGameManager) {
								((FragmentGameManager) fragments[i])
										.onData(data);
							} else if (fragments[i] instanceof FragmentMainPage) {
								((FragmentMainPage) fragments[i])
										.onData(data);
							}
							fragments[i].visibleState = 2;
							transaction.show(fragments[i]);
						} else {
							transaction.hide(fragments[i]);
						}
					}
					i++;
					continue;
				}
				transaction.commitAllowingStateLoss();
				break;
			}
		}
		
		if ( AppState.mappingEnabled) {
			Log.e("swithchFragment2", "mFormerFragmentId :  " + formerFragmentId + "   mCurrentFragmentId : " + currentFragmentId);
		}
	}

	/**
	 * Needs at least two stack entries. Leaving a tab slot first rebuilds the stack as [0,
	 * current]: [0, 2, 5] with 5 shown becomes [0, 5], then 0 is shown, 5 hidden, and [0] is left
	 * with 0 current. A non-tab slot just steps back: [0, 5, 2] shows 5 with visibleState 1, hides
	 * 2 and leaves [0, 5]. The (int) casts unbox the stored Integers.
	 */
	public void popFragment() {
		if (fragmentBackStack.size() - 2 >= 0) {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
					.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
			
			int i = 0;
			while (i < tabIds.length) {
				if (currentFragmentId == tabIds[i]) {
					fragmentBackStack.clear();
					fragmentBackStack.add(0);
					fragmentBackStack.add(currentFragmentId);
				}
				i++;
			}
			fragments[(int) fragmentBackStack
				.get(fragmentBackStack.size() - 2)].visibleState = 1;
			transaction.show(fragments[(int) fragmentBackStack
					.get(fragmentBackStack.size() - 2)]);
			transaction.hide(fragments[(int) fragmentBackStack
					.get(fragmentBackStack.size() - 1)]);
			transaction.commitAllowingStateLoss();
			fragmentBackStack.remove(fragmentBackStack.size() - 1);
			currentFragmentId = (int) fragmentBackStack.get(fragmentBackStack
					.size() - 1);
			if (AppState.mappingEnabled) {
				Log.e("swithchFragment", "FragmentUILevelList :  "
					+ fragmentBackStack.toString());
			}
		}
	}

	/**
	 * Lets the next switchFragment go through even for the slot already shown.
	 */
	public void resetFragmentId() {
		currentFragmentId = -1;
	}
	
	/**
	 * Tells the floating service the function setting changed; saveFunctionSetting sends it after
	 * storing the value.
	 */
	public void sendFunctionSettingEvent() {
		Intent intent = new Intent("tormeren_floating_service_event");
		intent.putExtra("action", "function_setting_event");
		sendBroadcast(intent);
	}
	
	public void onPackageChanged(String pkg) {
		startGameByPackage(pkg);
	}

	private BroadcastReceiver bluetoothReceiver = new MotionelfBluetoothReceiver(this);
	
	/**
	 * Sent on every resume.
	 */
	public void sendUsbHostEvent() {
		Intent intent = new Intent("tormeren_floating_service_event");
		intent.putExtra("action", "usb_host_event");
		sendBroadcast(intent);
	}
	
	
	ServiceDownloader downloaderService = null;
	ServiceUpdate updateService = null;

	/**
	 * The same connection objects must be passed to bindService in registerReceivers and to
	 * unbindService in unregisterReceivers.
	 */
	private ServiceConnection downloaderConnection = new DownloadServiceConnection(this);
	private ServiceConnection updateConnection = new UpdateServiceConnection(this);
	private Marker bleListener = null;

}
