/*
 * Full-screen live video screen: a web view plays the URL passed in the launch intent, and a
 * comment bar sends chat lines over a TCP socket. onCreate builds the views and ChatSocket, asks a
 * web API for the chat server address, registers a network receiver and starts orientation
 * tracking. A good reply stores the host and port and starts the reader; a bad reply hides the
 * comment bar. On each resume the stream loads only for network state 1, or for state 0 once the
 * user chooses to keep watching; state -1 prompts the user to leave.
 */
package com.game.motionelf.cloudvideo;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.common.helper.AppUtils;
import com.tormeren.floating.layout.X5WebView;
import com.game.motionelf.ApplicationApp;
import com.game.motionelf.R;
import com.game.motionelf.cache.AppManager;
import com.mobile.activity.mobile_activity_common_dialog;
import com.tencent.smtt.sdk.WebSettings;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Video_DouYu_Activity extends Activity implements View.OnClickListener, LiveStateListener {

	/**
	 * Static handle set in onCreate to the newest instance, so that network state changes received
	 * outside the activity reach it.
	 */
	public static LiveStateListener instance;

	private X5WebView webView;
	private String url = "";

	// 聊天
	private View bottomLayout;
	/**
	 * Package-visible so the helper classes in this package can read and change these views and
	 * values directly.
	 */
	EditText commentInput;
	TextView sendButton;

	ChatSocket chatClient;

	/**
	 * Defaults used until parseLiveInfo replaces them from the server reply. onCreate sets
	 * userName and userId to the device model and build id.
	 */
	String serverHost = "203.0.113.10";
	int serverPort = 23123;
	String userName = "";
	String userId = "";

	ProgressBar loadingProgress;

	/**
	 * dialogShowing stops stream loading while a prompt is open. watchCancelled is set once the
	 * user leaves the data warning without exiting, which keeps the warning from showing again.
	 * pendingUrlLoad makes the page load at most once.
	 */
	private boolean dialogShowing = false;
	boolean watchCancelled = false;
	private boolean pendingUrlLoad = true;

	private BroadcastReceiver networkReceiver = new NetworkChangeReceiver(this);

	/**
	 * Filled from NetworkUtil in loadStreamIfReady and from onLiveStateChanged; -1 leads to the
	 * no-network dialog and to the socket being dropped.
	 */
	int networkState = -1;

	private Handler networkHandler = new NetworkStateHandler(this);

	private Handler chatHandler = new ChatHandler(this);


	/**
	 * Expects err 0 and action get_live_info, with data.server and data.port. On a match it stores
	 * the address and connects. A missing key, a non-zero status or any other exception falls
	 * through to the maintenance toast. A port that is not a number is only logged, and the
	 * previous port, 23123 at first, stays in use.
	 */
	void parseLiveInfo(JSONObject response) {
		try {
			int statusCode = response.getInt("err");
			String action = response.getString("action");

			if (statusCode == 0 && action.equals("get_live_info")) {
				JSONObject serverInfo = response.getJSONObject("data");
				serverHost = serverInfo.getString("server");
				try {
					serverPort = Integer.parseInt(serverInfo.getString("port"));
				} catch (NumberFormatException e) {
					Log.e("", "acme live port error!");
				}

				// The return skips the toast below, which every other path reaches.
				connectChat();
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		showMaintenanceToast();
	}

	/**
	 * Sends one analytics event with the current time, phone model, system version and app
	 * version.
	 */
	private void reportLiveEvent() {
		String phoneModel = Build.MODEL;
		String systemVersion = AppUtils.getSystemVersion();
		String appVersion = com.tormeren.broadcast.AppUtils.getAppVersion();

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		Date now = new Date();
		String currentTime = dateFormat.format(now);

		HashMap<String, String> eventParams = new HashMap<String, String>();
		eventParams.put("Time", currentTime);
		eventParams.put("Model", phoneModel);
		eventParams.put("System", systemVersion);
		eventParams.put("Version", appVersion);
		MobclickAgent.onEvent(this, "LiveDouYu", eventParams);
	}

	private void registerNetworkReceiver() {
		IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
		this.registerReceiver(networkReceiver, filter);
	}

	/**
	 * unregisterReceiver throws when the receiver is not registered, so a second call is swallowed
	 * here.
	 */
	private void unregisterNetworkReceiver() {
		try {
			this.unregisterReceiver(networkReceiver);
		} catch (Exception e) {
			// Already unregistered.
		}
	}

	/**
	 * Queues the connect on the UI thread; the socket itself is opened by the ReadThread that
	 * connect starts.
	 */
	private void connectChat() {
		runOnUiThread(new ConnectRunnable(this));
	}

	/**
	 * Called from onResume, so every return to the screen checks the network again. A missing URL
	 * or an open dialog stops the check first. Then state -1 asks the user to exit, state 0 shows
	 * the data warning unless it was already accepted, and state 1 loads the page once. For
	 * example, state 0 with watchCancelled false opens the warning, and the dialog result then
	 * loads the URL.
	 */
	private void loadStreamIfReady() {
		if (url == null || url.equals("")) {
			return;
		}

		// 流量提醒对话框显示时不加载直播
		if (dialogShowing) {
			return;
		}

		networkState = NetworkUtil.getNetworkState(this);
		switch (networkState) {
		case -1:
			showNoNetworkDialog();
			break;
		case 0:
			if (!watchCancelled) {
				showDataWarningDialog();
			}
			break;
		case 1:
			if (pendingUrlLoad) {
				pendingUrlLoad = false;
				webView.loadUrl(url);
			}
			break;
		}
	}

	/**
	 * Request code 101; onActivityResult finishes the activity when this dialog returns result 1.
	 */
	private void showNoNetworkDialog() {
		dialogShowing = true;

		Intent intent = new Intent(this, mobile_activity_common_dialog.class);
		intent.putExtra("title", "温馨提示");
		intent.putExtra("desc", "您当前没有网络连接，即将退出。");
		intent.putExtra("confirm", "知道了");
		startActivityForResult(intent, 101);
		this.overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
	}

	/**
	 * Request code 102; result 1 finishes the activity, and any other OK result accepts the data
	 * use and loads the stream.
	 */
	private void showDataWarningDialog() {
		dialogShowing = true;

		Intent intent = new Intent(this, mobile_activity_common_dialog.class);
		intent.putExtra("title", "温馨提示");
		intent.putExtra("desc", "您正在使用流量，继续观看可能产生超额流量费。");
		intent.putExtra("cancel", "继续观看");
		intent.putExtra("confirm", "取消观看");
		intent.putExtra("focus", 1);
		startActivityForResult(intent, 102);
		this.overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
	}

	/**
	 * Must run after setContentView because it looks up views by id. It also creates chatClient,
	 * which the live info callback, onBackPressed and onDestroy all use.
	 */
	private void initViews() {
		webView = (X5WebView) findViewById(R.id.wv);
		loadingProgress = (ProgressBar) findViewById(R.id.loadingProgress);
		bottomLayout = findViewById(R.id.layout_bottom);
		commentInput = (EditText) findViewById(R.id.et_content);
		sendButton = (TextView) findViewById(R.id.tv_send);

		commentInput.addTextChangedListener(new CommentWatcher(this));
		sendButton.setOnClickListener(this);
		chatClient = new ChatSocket(this, chatHandler);

		// 设置webView
		WebSettings webSetting = webView.getSettings();
		webSetting.setAllowFileAccess(true);
		webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSetting.setSupportZoom(true);
		webSetting.setBuiltInZoomControls(true);
		webSetting.setUseWideViewPort(true);
		webSetting.setSupportMultipleWindows(false);
		webSetting.setAppCacheEnabled(true);
		webSetting.setDomStorageEnabled(true);
		webSetting.setJavaScriptEnabled(true);
		webSetting.setGeolocationEnabled(true);
		webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
		webSetting.setAppCachePath(this.getDir("appcache", 0).getPath());
		webSetting.setDatabasePath(this.getDir("databases", 0).getPath());
		webSetting.setGeolocationDatabasePath(this.getDir("geolocation", 0).getPath());
		webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);

		webView.setWebChromeClient(new ProgressWebChromeClient(this));
		webView.setDownloadListener(new MouseSetting(this));

		// Requests portrait and so overrides the landscape request onCreate made before calling
		// this; the orientation listener then follows the device.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	private OrientationEventListener orientationListener;

	/**
	 * The listener stays enabled until onDestroy disables it.
	 */
	private void initOrientationListener() {
		orientationListener = new ScreenOrientationListener(this, this);
		orientationListener.enable();
	}

	/**
	 * Uses the application's shared queue when one exists, and otherwise creates a new queue bound
	 * to this activity. The reply goes to LiveInfoListener, or to LiveInfoErrorListener on
	 * failure.
	 */
	public void requestLiveInfo() {
		ApplicationApp.getInstance();
		RequestQueue queue = ApplicationApp.getRequestQueue();
		if (queue == null) {
			queue = Volley.newRequestQueue(this);
		}
		queue.add(new JsonObjectRequest(Request.Method.GET,
				"http://www.liveapi.example/apiv3_2.php?action=get_live_info",
				(JSONObject) null, new LiveInfoListener(this), new LiveInfoErrorListener(this)));
	}

	/**
	 * May be called from outside through instance. Posting message 0 moves the socket work onto
	 * networkHandler's thread.
	 */
	@Override
	public void onLiveStateChanged(int state) {
		networkState = state;
		networkHandler.sendEmptyMessage(0);
	}

	/**
	 * Hides the whole comment bar, and nothing in this class shows it again.
	 */
	public void showMaintenanceToast() {
		Toast.makeText(this, "服务器维护中，评论功能将无效", Toast.LENGTH_LONG).show();
		bottomLayout.setVisibility(View.GONE);
	}

	/**
	 * Runs the platform finish, then ends the analytics page and drops the network receiver;
	 * onDestroy closes the chat socket later.
	 */
	@Override
	public void finish() {
		super.finish();
		MobclickAgent.onPageEnd("斗鱼直播");
		unregisterNetworkReceiver();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 101:
			// Only result 1 finishes the activity. Any other outcome leaves dialogShowing true,
			// which keeps loadStreamIfReady from loading.
			if (resultCode == RESULT_OK && data != null) {
				int clickedButton = data.getIntExtra("result", -1);
				if (clickedButton == 1) {
					finish();
				}
			}
			break;
		case 102:
			if (resultCode == RESULT_OK && data != null) {
				int clickedButton = data.getIntExtra("result", -1);
				if (clickedButton == 1) {
					finish();
				} else {
					// Clearing dialogShowing and setting watchCancelled keeps the warning from
					// coming back on the next resume. The URL loads here once, guarded by
					// pendingUrlLoad.
					dialogShowing = false;
					watchCancelled = true;
					if (pendingUrlLoad) {
						pendingUrlLoad = false;
						webView.loadUrl(url);
					}
				}
			}
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Closes the socket before leaving so the reader loop stops.
		chatClient.disconnect();

		super.onBackPressed();
	}

	/**
	 * Text that is empty or only spaces shows a toast and sends nothing. Otherwise it hides the
	 * keyboard and sends the trimmed text with the same fields as the join packet in ChatHandler.
	 * The box is cleared only when SendThread posts code 99.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_send:
				String comment = commentInput.getText().toString().trim();
				if (comment.length() == 0) {
					ToastUtil.showToast(this, "评论内容不能为空");
				} else {
					Log.e("评论", commentInput.getText().toString().trim());
					InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);

					if (imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0)) {
						imm.showSoftInput(this.getWindow().getDecorView(), 0);
					}

					JSONObject params = null;
					try {
						params = new JSONObject();
						params.put("userId", userId);
						params.put("userName", userName);
						params.put("message", commentInput.getText().toString().trim());
						params.put("createTime", "0");
						params.put("onlineNumber", "0");
					} catch (JSONException e) {
						e.printStackTrace();
					}

					chatClient.send(params.toString());
				}
				break;
		}
	}

	/**
	 * Order matters here. The URL and user fields are read before initViews, and the views and
	 * chatClient must exist before requestLiveInfo, whose reply uses them. The stream itself waits
	 * for onResume.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		// Set before setup so that state changes received elsewhere reach this instance.
		instance = this;

		Intent intent = getIntent();
		// null when the intent has no url extra, in which case loadStreamIfReady does nothing.
		url = intent.getStringExtra("url");
		userName = android.os.Build.MODEL;
		userId = android.os.Build.ID;

		setContentView(R.layout.cloudvideo_activity_douyu);
		initViews();
		requestLiveInfo();
		registerNetworkReceiver();
		initOrientationListener();

		MobclickAgent.onPageStart("斗鱼直播");
		AppManager.getInstance().onPageStart("斗鱼直播", new String[0]);
		reportLiveEvent();
	}

	/**
	 * Stops the orientation listener and closes the chat socket; the network receiver is dropped
	 * in finish instead.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.e("onDestroy()", "onDestroy()");

		if (orientationListener != null) {
			orientationListener.disable();
		}
		chatClient.disconnect();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.e("onPause()", "onPause()");

		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

		// Checked on every resume, so a network change or a dialog result can trigger the first
		// load.
		loadStreamIfReady();
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.e("onStop()", "onStop()");
	}
}
